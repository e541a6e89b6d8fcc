/*
 * Shows the description screen for one practice part, decoded from the JSON_DATA argument, and
 * lets the user choose how many questions to practise before starting. onViewCreated sets up the
 * views once and picks one of two flows. The normal flow requests questions through loadQuestion
 * and ApiClient().fetchPractice. The wrong-question flow, chosen when KIND_QUES_WRONG is
 * "practice_wrong", goes through fetchQuestions and fetchByTag. onPracticeLoaded,
 * onWrongPracticeLoaded, onLoadError and onNoConnection handle the outcomes and switch the visible
 * group of views through setViewState. The spinner's entries and selection are tied to
 * totalQuestions, currentQuestion and selectedNumber, and every pick in onItemSelected requests
 * the questions again.
 */
package com.belmevex.migiitoeic.view.fragment.part

import app.base.BaseFragment
import app.home.LayoutCallback
import databinding.FragmentPartDescriptionBinding
import app.part.questions.EmptyLayoutListener
import description.PartActionCallback
import description.PartCheckedListener
import description.PartClickListener
import description.PartLayoutListener
import app.part.questions.PartQuestionsFallbackCallback
import html.HtmlUtils
import app.notebook.listener.DispatchTask
import app.network.ApiClient
import app.language.AppUtils
import speaking.BackgroundFactory
import app.spinner.SpinnerAdapter
import app.spinner.SpinnerListener
import app.tutorial.spotlight.GuideAlignment as Alignment
import app.tutorial.spotlight.FocusShape
import app.tutorial.spotlight.SpotlightGuide
import app.viewmodel.AppEventViewModel
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.DataJSONObject
import com.belmevex.migiitoeic.model.practice.NumberQuestionJSONObject
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject
import com.belmevex.migiitoeic.view.custom_view.spinner.SpinnerTextView
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import androidx.navigation.Navigation

/**
 * Implements SpinnerListener so the question-count spinner reports each pick to onItemSelected,
 * which drives the next request.
 */
class PartDescriptionFragment : BaseFragment(), SpinnerListener {
    /**
     * Built only when null in onCreateView and reused afterwards, so views and listeners set up
     * once in onViewCreated survive view recreation.
     */
    var binding: FragmentPartDescriptionBinding? = null
    /**
     * Decoded from the JSON_DATA argument in onViewCreated. Its kind selects the request, the time
     * per question, the preference keys and whether the guide link shows.
     */
    var part: DataJSONObject.Part? = null
    /**
     * In the normal flow this is the question count of the last loaded practice. In the wrong flow
     * it is the start number chosen in onViewCreated. Both flows use it to pick the spinner entry
     * to select.
     */
    var currentQuestion: Int = 0
    /**
     * The last number picked in the spinner. onPracticeLoaded compares it with the loaded size to
     * notice when the server returned fewer questions than were asked for.
     */
    var selectedNumber: Int = 0
    /**
     * Number of spinner entries. 0 means the spinner has not been built yet, and the error
     * handlers then show the full error screen instead of a toast.
     */
    var totalQuestions: Int = 0
    /**
     * Set when a load returns fewer questions than selected. It forces the spinner to be rebuilt
     * with exactly that many entries and is cleared once the rebuild starts.
     */
    var questionCountChanged = false
    /**
     * Read from SUM_QUESTION_WRONG and clamped to 10..30 in the wrong-question flow, where it is
     * the last spinner entry.
     */
    var sumQuestionWrong: Int = 0
    val viewModel by activityViewModels<AppEventViewModel>()
    /**
     * "practice_wrong" selects the wrong-question flow in onViewCreated and onItemSelected, and
     * keeps tvTime hidden in setViewState.
     */
    var wrongKind = ""

    /**
     * One callback instance shared by fetchPractice and fetchByTag requests.
     */
    val resultCallback: PartActionCallback = PartActionCallback(3, this)
    /**
     * Passed only to fetchPractice, in the normal flow.
     */
    val pageCallback: PartQuestionsFallbackCallback = PartQuestionsFallbackCallback(this)

    /**
     * Requires both questions and questionsList to be non-null; the !! operators throw otherwise.
     * The method fills the time estimate, shows content, sizes the spinner, and saves the practice
     * to a file.
     */
    fun onPracticeLoaded(practice: PracticeJSONObject) {
        val questionsList = practice.questions!!.questionsList!!
        val size = questionsList.size
        // Falls back to "" as the kind when part or its kind is null.
        val secondsPerQuestion = utils.getTimePerQuestion(part?.kind ?: "")
        // Estimated time of the set; reading comprehension counts every content item
        val totalSeconds = when (part?.kind) {
            null -> 0
            "reading comprehension" -> {
                var seconds = 0
                for (question in questionsList) {
                    // Each question adds its content count times the per-question time, and null
                    // content adds nothing. For example, 3 questions with 4, 4 and 5 items at 30 s
                    // each give 13 × 30 = 390 s.
                    question.content?.let { seconds += it.size * secondsPerQuestion }
                }
                seconds
            }
            else -> size * secondsPerQuestion
        }
        // Example: 3725 s gives hours 1, rest 125 and minutes 2, so the text is "1h 2m 5s ". Hours
        // and minutes are dropped when zero, but seconds always appear, so 3600 s gives "1h 0s ".
        val hours = totalSeconds / 3600
        val hourText = if (hours > 0) "${hours}h " else ""
        val rest = totalSeconds % 3600
        val minutes = rest / 60
        val timeText = (if (minutes > 0) "$hourText${minutes}m " else hourText) + (rest % 60) + "s "
        binding!!.tvTime.text = timeText
        showContent()
        // From here currentQuestion holds the count just loaded, which the spinner selection and
        // error handlers use.
        currentQuestion = size
        // Fewer questions came back than were picked, so the spinner must shrink to what exists.
        if (size < selectedNumber) {
            questionCountChanged = true
        }
        // The spinner is built on the first successful load, and again only after a shrink.
        // Otherwise later loads leave its entries and selection alone.
        if (totalQuestions == 0 || questionCountChanged) {
            // On the first load the spinner offers up to three times the loaded count, so 10
            // loaded questions give 30 entries. After a shrink it offers exactly the loaded count.
            totalQuestions = if (!questionCountChanged) size * 3 else size
            // A stored config that Gson cannot parse becomes null, and no cap is applied.
            val numberConfig = try {
                Gson().fromJson(prefs.getNumberQuestionJson(), NumberQuestionJSONObject::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
            // Picks the first config entry whose kind matches this part's kind, with null kinds
            // compared as "".
            val kindConfig = numberConfig?.questions?.kind?.firstOrNull { (it.kind ?: "") == (part?.kind ?: "") }
            // A missing entry or a detail of 0 means no cap. For example, with 30 entries and a
            // detail of 20, the spinner is cut to 20.
            val maxQuestions = kindConfig?.detail ?: 0
            // The configured maximum for this kind caps the spinner
            if (maxQuestions > 0 && maxQuestions < totalQuestions) {
                totalQuestions = maxQuestions
            }
            if (questionCountChanged) {
                questionCountChanged = false
            }
            val adapter = SpinnerAdapter(0, true)
            adapter.setListener(this)
            val list = ArrayList<String>()
            // Entries are "1" to totalQuestions, so entry n sits at index n - 1. onItemSelected
            // relies on this when the value is not numeric.
            for (i in 1..totalQuestions) { list.add(i.toString()) }
            adapter.replaceItems(list)
            val spinner = binding!!.spQuestion
            spinner.setAdapter(adapter)
            // Example: currentQuestion 10 and totalQuestions 30 select index 9, titled "10". An
            // empty load gives -1, and the selection is skipped.
            val selectIndex = minOf(currentQuestion, totalQuestions) - 1
            if (selectIndex >= 0) {
                spinner.selectItemWithTitle(selectIndex, adapter.items[selectIndex] as String)
            }
        }
        // Both loaded handlers write the same file name, so the most recent practice replaces any
        // earlier one.
        utils.saveToFile(requireActivity(), "jsonQuestionPractice.txt", Gson().toJson(practice))
        // Posted on the main looper with a 300 ms delay, so it runs only after this method and the
        // view changes above have returned.
        if (prefs.isTutorialViewed("descScreen")) {
            Handler(Looper.getMainLooper()).postDelayed(DispatchTask(2, this), 300L)
        }
    }

    /**
     * Shows content and stores the practice but leaves the time and spinner alone. The
     * wrong-question spinner is built up front in onViewCreated.
     */
    fun onWrongPracticeLoaded(practice: PracticeJSONObject) {
        showContent()
        utils.saveToFile(requireActivity(), "jsonQuestionPractice.txt", Gson().toJson(practice))
    }

    /**
     * Without a spinner (totalQuestions 0), the error text and reload card replace the content.
     * Otherwise the content stays, the spinner goes back to the loaded count, for example
     * minOf(10, 30) - 1 = 9, and only a toast reports the failure.
     */
    fun onLoadError() {
        if (totalQuestions == 0) {
            binding!!.tvError.text = getString(R.string.loadingError)
            setViewState(false, true, false)
        } else {
            showContent()
            binding!!.spQuestion.selectItem(minOf(currentQuestion, totalQuestions) - 1)
            Toast.makeText(context, getString(R.string.loadingError), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Same branching as onLoadError, with the no-connection message instead.
     */
    fun onNoConnection() {
        if (totalQuestions == 0) {
            binding!!.tvError.text = getString(R.string.no_connect)
            setViewState(false, true, false)
        } else {
            showContent()
            binding!!.spQuestion.selectItem(minOf(currentQuestion, totalQuestions) - 1)
            Toast.makeText(context, getString(R.string.no_connect), Toast.LENGTH_SHORT).show()
        }
    }

    fun showContent() {
        setViewState(true, false, false)
    }

    /**
     * page is the question count to request: a spinner pick, or number_ques from onViewCreated,
     * which is -1 when number_ques is null. The request carries either the signed-in user id or an
     * id built from the Android id.
     */
    fun loadQuestion(page: Int) {
        (if(isAdded) page else return).let{
            // Without a kind there is nothing to request, so the screen reports an error and
            // leaves through navController.popBackStack().
            if (part?.kind == null) {
                Toast.makeText(requireContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show()
                navController.popBackStack()
                return
            }
            // Uses the stored user id only when the sign-in status is non-zero and the id is
            // non-empty. Otherwise it builds "android_" plus the device's Android id.
            val accessToken = if (prefs.getStatusSignIn() != 0 && prefs.getUserIdString().isNotEmpty()) {
                prefs.getUserIdString()
            } else {
                "android_" + prefs.getAndroidId()
            }
            ApiClient().fetchPractice(
                page, pageCallback, resultCallback, part!!.kind!!, accessToken
            )
        }
    }

    /**
     * Requests questions for the wrong-question flow by the part's kind, with page given to
     * LayoutCallback. A null kind gives a toast and leaves the screen, like loadQuestion.
     */
    fun fetchQuestions(page: Int) {
        if (isValidState()) {
            part?.kind ?: let {
                Toast.makeText(requireContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show()
                navController.popBackStack()
                return
            }
            // part!!.kind!! cannot throw here because the elvis branch above returns when kind is
            // null.
            ApiClient().fetchByTag(part!!.kind!!, prefs.getUserInfo(2), resultCallback, LayoutCallback(page, this))
        }
        if (!isAdded) return
        part?.kind ?: let {
            Toast.makeText(requireContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show()
            navController.popBackStack()
            return
        }
    }

    /**
     * Content views turn INVISIBLE and keep their space, while the error, reload and loading views
     * turn GONE. setViewState(false, true, false) is therefore the full error screen.
     */
    fun setViewState(showContent: Boolean, showError: Boolean, showLoading: Boolean,) {
        with(binding!!) {
            layoutNumber.visibility = if (showContent) View.VISIBLE else View.INVISIBLE
            layoutCountTime.visibility = if (showContent) View.VISIBLE else View.INVISIBLE
            cardStart.visibility = if (showContent) View.VISIBLE else View.INVISIBLE
            tvError.visibility = if (showError) View.VISIBLE else View.GONE
            cardReload.visibility = if (showError) View.VISIBLE else View.GONE
            pbLoading.visibility = if (showLoading) View.VISIBLE else View.GONE
            // The time estimate shows only outside the wrong-question flow, with content visible
            // and the timer switch on.
            tvTime.visibility = if (wrongKind == "practice_wrong") View.GONE else if (showContent && scCountTime.isChecked) View.VISIBLE else View.GONE
        }
    }

    /**
     * Loading layout: the number and timer controls stay visible, the start card is hidden but
     * keeps its space, and the progress bar shows.
     */
    fun showDefaultLayout(){
        binding!!.layoutNumber.visibility = View.VISIBLE
        binding!!.layoutCountTime.visibility = View.VISIBLE
        binding!!.cardStart.visibility = View.INVISIBLE
        binding!!.tvError.visibility = View.GONE
        binding!!.cardReload.visibility = View.GONE
        binding!!.pbLoading.visibility = View.VISIBLE
    }

    /**
     * Steps 0 to 4 each spotlight one view, from the progress section and scroll view to the
     * number picker, timer row and start card. Each step passes PartActionCallback the index of
     * the following step, with step 4 passing 0. Any other type returns without showing anything.
     */
    fun showGuide(type: Int) {
        if (!isAdded) { return }
        // A 4 dp padding converted to pixels, shared by every guide step's layout listener.
        val padding = utils.toDensityPixels(requireContext(), 4)
        val spotlightGuide = when (type) {
            0 -> SpotlightGuide(
                requireActivity(), binding!!.layoutSectionProgress, -1, -1, -1, 1.0, R.layout.layout_empty,
                EmptyLayoutListener(this, padding, 0),
                true, true, FocusShape.ROUNDED_RECTANGLE, PartActionCallback(1, this),
                true, 20, 1, getString(R.string.close_guide), Alignment.LEFT, 0, 0, 0
            )
            1 -> SpotlightGuide(
                requireActivity(), binding!!.nestedScrollView, -1, -1, -1, 1.0, R.layout.layout_empty,
                EmptyLayoutListener(this, padding, 1),
                true, true, FocusShape.ROUNDED_RECTANGLE, PartActionCallback(2, this),
                true, 20, 1, getString(R.string.close_guide), Alignment.LEFT, 0, 0, 0
            )
            2 -> SpotlightGuide(
                requireActivity(), binding!!.layoutNumber, -1, -1, -1, 1.0, R.layout.layout_empty,
                EmptyLayoutListener(this, padding, 2),
                true, true, FocusShape.ROUNDED_RECTANGLE, PartActionCallback(3, this),
                true, 20, 1, getString(R.string.close_guide), Alignment.LEFT, 0, 0, 0
            )
            3 -> SpotlightGuide(
                requireActivity(), binding!!.layoutCountTime, -1, -1, -1, 1.0, R.layout.layout_empty,
                EmptyLayoutListener(this, padding, 3),
                true, true, FocusShape.ROUNDED_RECTANGLE, PartActionCallback(4, this),
                true, 20, 1, getString(R.string.close_guide), Alignment.LEFT, 0, 0, 0
            )
            4 -> SpotlightGuide(
                requireActivity(), binding!!.cardStart, -1, -1, -1, 1.0, R.layout.layout_empty,
                EmptyLayoutListener(this, padding, 4),
                true, true, FocusShape.ROUNDED_RECTANGLE, PartActionCallback(0, this),
                true, 20, 1, getString(R.string.close_guide), Alignment.LEFT, 0, 0, 0
            )
            else -> return
        }
        spotlightGuide.show()
    }

    /**
     * Inflates the layout and wraps it only on the first call. Later calls detach the kept root
     * from its old parent before returning it, because Android refuses to add a view that already
     * has a parent.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (binding == null){
            val view = inflater.inflate(R.layout.fragment_part_description, container, false)
            // Fails like a generated view binding when a required child is missing
            fun <T : View> requireChild(id: Int): T {
                val found: View? = com.bumptech.glide.c_2.e(view, id)
                @Suppress("UNCHECKED_CAST")
                return found as T?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            // Children whose result is discarded are still looked up, so a missing one fails here
            // instead of later.
            requireChild<AppBarLayout>(R.id.app_bar)
            val btnBack = requireChild<ImageView>(R.id.btn_back)
            val cardReload = requireChild<CardView>(R.id.card_reload)
            requireChild<CardView>(R.id.card_spin)
            val cardStart = requireChild<CardView>(R.id.card_start)
            requireChild<ImageView>(R.id.iv_idea)
            val ivType = requireChild<ImageView>(R.id.iv_type)
            val layoutCountTime = requireChild<LinearLayout>(R.id.layout_count_time)
            val layoutDesc = requireChild<CardView>(R.id.layout_desc)
            val layoutNumber = requireChild<RelativeLayout>(R.id.layout_number)
            val layoutSectionProgress = requireChild<RelativeLayout>(R.id.layout_section_progress)
            val layoutToolBar = requireChild<RelativeLayout>(R.id.layout_tool_bar)
            val nestedScrollView = requireChild<NestedScrollView>(R.id.nested_scroll_view)
            val pbComplete = requireChild<ProgressBar>(R.id.pb_complete)
            val pbLoading = requireChild<ProgressBar>(R.id.pb_loading)
            requireChild<LinearLayout>(R.id.relative_option)
            // The root itself must be a RelativeLayout. It is passed to the binding twice, as the
            // root and as rootLayout.
            val rootLayout = view as RelativeLayout
            val scCountTime = requireChild<SwitchCompat>(R.id.sc_count_time)
            val spQuestion = requireChild<SpinnerTextView<*>>(R.id.sp_question)
            requireChild<Toolbar>(R.id.tool_bar)
            requireChild<TextView>(R.id.tv_complete)
            val tvError = requireChild<TextView>(R.id.tv_error)
            val tvGuide = requireChild<TextView>(R.id.tv_guide)
            val tvQuestion = requireChild<TextView>(R.id.tv_question)
            val tvQuestionDesc = requireChild<TextView>(R.id.tv_question_desc)
            val tvQuestionDescEn = requireChild<TextView>(R.id.tv_question_desc_en)
            val tvTime = requireChild<TextView>(R.id.tv_time)
            val tvTitle = requireChild<TextView>(R.id.tv_title)
            val tvTitleUpdate = requireChild<TextView>(R.id.tv_title_update)
            val tvTotalCorrect = requireChild<TextView>(R.id.tv_total_correct)
            requireChild<TextView>(R.id.tv_total_correct_title)
            val tvTotalDid = requireChild<TextView>(R.id.tv_total_did)
            requireChild<TextView>(R.id.tv_total_ques_title)
            val viewGuide = requireChild<LinearLayoutCompat>(R.id.view_guide)
            binding = FragmentPartDescriptionBinding(
                rootLayout,
                btnBack,
                cardReload,
                cardStart,
                ivType,
                layoutCountTime,
                layoutDesc,
                layoutNumber,
                layoutSectionProgress,
                layoutToolBar,
                nestedScrollView,
                pbComplete,
                pbLoading,
                rootLayout,
                scCountTime,
                spQuestion,
                tvError,
                tvGuide,
                tvQuestion,
                tvQuestionDesc,
                tvQuestionDescEn,
                tvTime,
                tvTitle,
                tvTitleUpdate,
                tvTotalCorrect,
                tvTotalDid,
                viewGuide
            )
        }else{
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    /**
     * isReady makes this setup run once per fragment instance. A reused binding keeps its
     * listeners and text when the view is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!this.isReady) {
            this.isReady = true
            this.navController = Navigation.findNavController(view)
            // Requires fragment arguments; the !! throws when there are none. A missing key reads
            // as 0.
            sumQuestionWrong = arguments?.getInt("SUM_QUESTION_WRONG", 0)!!
            wrongKind = arguments?.getString("KIND_QUES_WRONG", "").toString()
            val data = arguments?.getString("JSON_DATA", "")
            // Missing or empty JSON ends the screen at once, with a toast only while a context
            // exists.
            if (data.isNullOrEmpty()) {
                if (context != null) { Toast.makeText(requireContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show() }
                navController.popBackStack()
                return
            }
            // Malformed JSON becomes null and leaves through the same exit below.
            part = try {
                Gson().fromJson(data, DataJSONObject.Part::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
            val partInfo = part
            if (partInfo == null) {
                if (context != null) { Toast.makeText(requireContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show() }
                navController.popBackStack()
                return
            }
            // A positive start number stored for this kind overrides number_ques, so the first
            // request uses the user's last pick.
            partInfo.kind?.let { partKind ->
                val numberStart = prefs.getNumberQuestionStart(partKind)
                if (numberStart > 0) { partInfo.number_ques = numberStart }
            }
            // Pushes the toolbar down by the stored status bar height when one is recorded.
            if (prefs.getStatusBarHeight() > 0) { (binding!!.layoutToolBar.layoutParams as Toolbar.LayoutParams).setMargins(0, prefs.getStatusBarHeight(), 0, 0) }
            // Normal flow: the setup below runs and the first request goes out, and the return
            // skips the wrong-question setup.
            if (wrongKind != "practice_wrong") {
                if (context == null || !isAdded) return
                // Listener index 0 here and 1 in the wrong-question flow keep the two flows'
                // layout handling apart.
                binding!!.rootLayout.viewTreeObserver.addOnGlobalLayoutListener(PartLayoutListener(0, this))
                // Tablets left-align the timer row with 36 dp of start padding, and phones centre
                // it.
                if (requireContext().resources.getBoolean(R.bool.isTablet)) {
                    binding!!.layoutCountTime.gravity = Gravity.START
                    binding!!.layoutCountTime.setPadding(utils.toDensityPixels(requireContext(), 36), 0, 0, 0)
                } else { binding!!.layoutCountTime.gravity = Gravity.CENTER }
                // Non-premium users see the upgrade text with its links wired to
                // PartActionCallback(0, this).
                if (prefs.isPremium()) {
                    binding!!.tvTitleUpdate.visibility = View.GONE
                } else {
                    binding!!.tvTitleUpdate.visibility = View.VISIBLE
                    AppUtils.setHtmlTextWithLinks(binding!!.tvTitleUpdate, getString(R.string.title_update), PartActionCallback(0, this))
                }
                val theme = prefs.getThemeValue()
                // Theme value 0 picks the plain arrow and popup colours, and any other value picks
                // the night variants.
                val arrowIcon = ContextCompat.getDrawable(requireContext(), if (theme == 0) R.drawable.ic_arrow else R.drawable.ic_arrow_night)
                if (arrowIcon != null) { binding!!.spQuestion.setArrowIcon(arrowIcon) }
                binding!!.spQuestion.setBackgroundMPopupWindow(BackgroundFactory.createRoundedBackground(requireContext(), if(theme == 0) R.color.colorWhite else R.color.colorBlack_5, if(theme == 0) R.color.colorGray_2 else R.color.colorBlack_5, 1f, 4f))
                binding!!.cardStart.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_green_v2)
                binding!!.btnBack.setOnClickListener(PartClickListener(0, this))
                binding!!.cardStart.setOnClickListener(PartClickListener(1, this))
                binding!!.scCountTime.setOnCheckedChangeListener(PartCheckedListener(0, this))
                binding!!.cardReload.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_red_30)
                binding!!.cardReload.setOnClickListener(PartClickListener(2, this))
                binding!!.tvTitle.text = part!!.name
                binding!!.ivType.setImageResource(resources.getIdentifier(part!!.icon, "drawable", requireContext().packageName))
                binding!!.tvTotalDid.text = prefs.getQuesDidTotal(part!!.kind ?: "").toString()
                binding!!.tvTotalCorrect.text = prefs.getQuesDidTrue(part!!.kind ?: "").toString()
                val totalNumber = prefs.getNumberQuestionDetail(part!!.kind ?: "")
                val totalDid = prefs.getQuesDidTotal(part!!.kind ?: "")
                // Whole-number percent done. For example, 45 done of 150 gives 30. A total of 0
                // gives 0, which avoids dividing by zero.
                val process = if (totalNumber == 0) 0 else totalDid * 100 / totalNumber
                binding!!.pbComplete.progress = process
                binding!!.tvQuestion.text = HtmlUtils.fromHtml("<u>" + getString(R.string.question) + "</u>", 63)
                binding!!.tvQuestionDescEn.text = part!!.description_en
                // For "en" the English description alone suffices, so the second description is
                // hidden.
                if (getString(R.string.language) == "en") { binding!!.tvQuestionDesc.visibility = View.GONE } else { binding!!.tvQuestionDesc.visibility = View.VISIBLE; binding!!.tvQuestionDesc.text = part!!.description }
                binding!!.tvGuide.text = HtmlUtils.fromHtml("<u>" + getString(R.string.guide) + "</u>", 63)
                // The guide link turns visible only for the listed kinds. For other kinds its
                // visibility is left as it was.
                when (part?.kind) {
                    "respond to questions (1)", "respond to questions (2)", "express an opinion", "respond a request", "propose a solution", "describe a picture", "write an opinion essay" -> { binding!!.viewGuide.visibility = View.VISIBLE }
                    else -> {}
                }
                binding!!.viewGuide.setOnClickListener(PartClickListener(3, this))
                // The first request uses number_ques, already overridden by any stored start, or
                // -1 when it is null.
                loadQuestion(part?.number_ques ?: -1)
                return
            }
            // Wrong-question flow: needs a non-null kind, because the !! on the next line throws
            // otherwise.
            if (context == null || !isAdded) return
            val numberStart = prefs.getNumberQuestionStart(part!!.kind!!)
            // The wrong-question spinner never lists more than 30, and always its first entry 10
            // (with fewer wrong questions, 10 asks for all of them).
            if (sumQuestionWrong > 30) { sumQuestionWrong = 30 }
            if (sumQuestionWrong < 10) { sumQuestionWrong = 10 }
            // Examples: 7 wrong questions clamp to 10. A stored start of 15 with 20 wrong is kept,
            // while a stored start of 25 with 20 wrong falls back to 10.
            currentQuestion = if (numberStart in 1..sumQuestionWrong) { numberStart } else { 10 }
            val list = ArrayList<String>()
            // The list starts at 10, so 30 wrong questions give 21 entries, "10" to "30", and
            // entry n sits at index n - 10.
            for (i in 10..sumQuestionWrong) { list.add(i.toString()) }
            val adapter = SpinnerAdapter(0, true)
            adapter.setListener(this)
            adapter.replaceItems(list)
            binding!!.spQuestion.setAdapter(adapter)
            // The index is currentQuestion minus 10 because the list starts at 10. For example, 15
            // selects index 5, titled "15".
            binding!!.spQuestion.selectItemWithTitle(currentQuestion - 10, adapter.items[currentQuestion - 10] as String)
            // The completion progress section is hidden in this flow.
            binding?.layoutSectionProgress?.visibility = View.GONE
            binding!!.rootLayout.viewTreeObserver.addOnGlobalLayoutListener(PartLayoutListener(1, this))
            if (requireContext().resources.getBoolean(R.bool.isTablet)) {
                binding!!.layoutCountTime.gravity = Gravity.START
                binding!!.layoutCountTime.setPadding(utils.toDensityPixels(requireContext(), 36), 0, 0, 0)
            } else { binding!!.layoutCountTime.gravity = Gravity.CENTER }
            if (prefs.isPremium()) {
                binding!!.tvTitleUpdate.visibility = View.GONE
            } else {
                binding!!.tvTitleUpdate.visibility = View.VISIBLE
                AppUtils.setHtmlTextWithLinks(binding!!.tvTitleUpdate, getString(R.string.title_update), PartActionCallback(1, this))
            }
            val theme = prefs.getThemeValue()
            val arrowIcon = ContextCompat.getDrawable(requireContext(), if (theme == 0) R.drawable.ic_arrow else R.drawable.ic_arrow_night)
            if (arrowIcon != null) { binding!!.spQuestion.setArrowIcon(arrowIcon) }
            binding!!.spQuestion.setBackgroundMPopupWindow(BackgroundFactory.createRoundedBackground(requireContext(), if(theme == 0) R.color.colorWhite else R.color.colorBlack_5, if(theme == 0) R.color.colorGray_2 else R.color.colorBlack_5, 1f, 4f))
            binding!!.cardStart.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_green_v2)
            // Listener indices 4 to 7 in this flow differ from 0 to 3 in the normal flow, so the
            // handlers can tell which flow was set up.
            binding!!.btnBack.setOnClickListener(PartClickListener(4, this))
            binding!!.cardStart.setOnClickListener(PartClickListener(5, this))
            binding!!.scCountTime.setOnCheckedChangeListener(PartCheckedListener(1, this))
            binding!!.cardReload.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_red_30)
            binding!!.cardReload.setOnClickListener(PartClickListener(6, this))
            binding!!.tvTitle.text = part!!.name
            binding!!.ivType.setImageResource(resources.getIdentifier(part!!.icon, "drawable", requireContext().packageName))
            binding!!.tvTotalDid.text = prefs.getQuesDidTotal(part!!.kind ?: "").toString()
            binding!!.tvTotalCorrect.text = prefs.getQuesDidTrue(part!!.kind ?: "").toString()
            val totalNumber = prefs.getNumberQuestionDetail(part!!.kind ?: "")
            val totalDid = prefs.getQuesDidTotal(part!!.kind ?: "")
            val process = if (totalNumber == 0) 0 else totalDid * 100 / totalNumber
            binding!!.pbComplete.progress = process
            binding!!.tvQuestion.text = HtmlUtils.fromHtml("<u>" + getString(R.string.question) + "</u>", 63)
            binding!!.tvQuestionDescEn.text = part!!.description_en
            if (getString(R.string.language) == "en") { binding!!.tvQuestionDesc.visibility = View.GONE } else { binding!!.tvQuestionDesc.visibility = View.VISIBLE; binding!!.tvQuestionDesc.text = part!!.description }
            binding!!.tvGuide.text = HtmlUtils.fromHtml("<u>" + getString(R.string.guide) + "</u>", 63)
            when (part?.kind) {
                "respond to questions (1)", "respond to questions (2)", "express an opinion", "respond a request", "propose a solution", "describe a picture", "write an opinion essay" -> { binding!!.viewGuide.visibility = View.VISIBLE }
                else -> {}
            }
            binding!!.viewGuide.setOnClickListener(PartClickListener(7, this))
            // The first wrong-question request uses the start number chosen above.
            fetchQuestions(currentQuestion)
        }
    }

    /**
     * Parses the picked value, falling back to position + 1 when it is not numeric, which matches
     * the normal list where entry n sits at n - 1. Picks of 10 or more are saved as this kind's
     * start number. The method then requests again through the flow set by wrongKind.
     */
    override fun onItemSelected(position: Int, title: String, value: String) {
        selectedNumber = try {
            value.toInt()
        } catch (e: NumberFormatException) {
            position + 1
        }
        // Re-applies the selection so the spinner's title shows the picked entry.
        binding!!.spQuestion.selectItemWithTitle(position, value)
        // Only picks of 10 or more are saved, which always holds in the wrong-question list that
        // starts at 10.
        if (selectedNumber >= 10) {
            part?.let {
                part?.kind?.let { partKind -> prefs.setNumberQuestionStart(selectedNumber, partKind) }
            }
        }
        if (wrongKind == "practice_wrong") {
            fetchQuestions(selectedNumber)
        } else {
            loadQuestion(selectedNumber)
        }
    }
}
