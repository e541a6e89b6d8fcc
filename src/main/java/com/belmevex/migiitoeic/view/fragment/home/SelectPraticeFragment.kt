/*
 * Shows one skill's practice screen: a list of practice parts with the user's answered and correct
 * counts, plus a progress summary. The skill comes from the POS argument (0 listen, 1 read, 2
 * speak, 3 write). On view creation and on every resume, the fragment either asks the server for
 * question counts, when a network is up and the user is signed in, or builds the list at once from
 * a bundled asset file through populateItems. populateItems refills the shared practiceItems list
 * and builds a new adapter over it, and callbackItem reads that same list by row position to open
 * a part's description screen.
 */
package com.belmevex.migiitoeic.view.fragment.home

import adapter.KindTypeHomeAdapter
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.ui.binding.FragmentMireNorEventBinding
import com.bumptech.glide.c_2
import androidx.navigation.Navigation
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.DataJSONObject
import com.belmevex.migiitoeic.model.practice.ItemKindTypeHomeObj
import com.belmevex.migiitoeic.model.practice.NumberQuestionJSONObject
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import decoration.SpacesItemDecoration
import app.dialog.CallbackDispatcher
import app.home.SelectPracticeAction
import nh.f_2
import handler.PracticeResponseHandler
import app.theory.adapter.ViewClickListener
import app.network.ApiClient
import app.language.ApiResponseCallback as ResponseCallback
import app.viewmodel.AppEventViewModel
import java.io.IOException

/**
 * The binding is kept in a field and never cleared here, so a return to this fragment hands back
 * the same view tree instead of inflating a new one.
 */
class SelectPraticeFragment : BaseFragment() {

    companion object {
        const val ACTION_DEFAULT = 0
    }

    private var viewBinding: FragmentMireNorEventBinding? = null
    private var practiceAdapter: KindTypeHomeAdapter? = null
    /**
     * Skill index read from the POS argument in onCreate; it stays 0 when no arguments are set,
     * and getInt also yields 0 when the key is absent.
     */
    private var typePosition = 0
    @JvmField var isPendingReload = false
    var isShowingDialog = false
    private var hasRequestedData = false
    private var isItemDecorationAdded = false
    @JvmField var isInitialized = false

    /**
     * Scoped to the hosting activity, so the same instance is shared with the activity and any
     * other fragment that asks for it there.
     */
    val viewModel by activityViewModels<AppEventViewModel>()

    /**
     * The same list instance is handed to every adapter built in populateItems, and callbackItem
     * indexes into it, so row positions and list entries must stay in step.
     */
    private val practiceItems: ArrayList<ItemKindTypeHomeObj> = ArrayList()
    /**
     * API tag for the current skill, set from typePosition before each fetch; it stays empty until
     * a position from 0 to 3 is mapped.
     */
    private var skillType: String = ""

    private val clickHandler = CallbackDispatcher(15, this)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { bundle ->
            typePosition = bundle.getInt("POS")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // On the first call the layout is inflated and bound; on later calls the kept root is
        // removed from its old parent, because Android rejects adding a view that already has a
        // parent.
        val currentBinding = viewBinding
        if (currentBinding == null) {
            val rootView = inflater.inflate(R.layout.fragment_select_pratice, container, false)
            // Id of the view being looked up, reported if it is missing
            var missingId = R.id.app_bar
            viewBinding = run bind@{
                // A null lookup ends the run block with null, which falls through to the throw
                // below.
                val appBar = c_2.e(rootView, missingId) as AppBarLayout? ?: return@bind null
                missingId = R.id.ic_back
                val icBack = c_2.e(rootView, missingId) as ImageView? ?: return@bind null
                missingId = R.id.iv_type
                val ivType = c_2.e(rootView, missingId) as ImageView? ?: return@bind null
                missingId = R.id.layout_section_progress
                val layoutSectionProgress = c_2.e(rootView, missingId) as RelativeLayout? ?: return@bind null
                missingId = R.id.pb_complete
                val pbComplete = c_2.e(rootView, missingId) as ProgressBar? ?: return@bind null
                missingId = R.id.progress_bar
                val progressBar = c_2.e(rootView, missingId) as ProgressBar? ?: return@bind null
                missingId = R.id.recycler_view
                val recyclerView = c_2.e(rootView, missingId) as RecyclerView? ?: return@bind null
                missingId = R.id.tool_bar
                val toolBar = c_2.e(rootView, missingId) as Toolbar? ?: return@bind null
                missingId = R.id.tv_complete
                val tvComplete = c_2.e(rootView, missingId) as TextView? ?: return@bind null
                missingId = R.id.tv_title
                val tvTitle = c_2.e(rootView, missingId) as TextView? ?: return@bind null
                missingId = R.id.tv_total_correct
                val tvTotalCorrect = c_2.e(rootView, missingId) as TextView? ?: return@bind null
                missingId = R.id.tv_total_correct_title
                val tvTotalCorrectTitle = c_2.e(rootView, missingId) as TextView? ?: return@bind null
                missingId = R.id.tv_total_ques
                val tvTotalQues = c_2.e(rootView, missingId) as TextView? ?: return@bind null
                missingId = R.id.tv_total_ques_title
                val tvTotalQuesTitle = c_2.e(rootView, missingId) as TextView? ?: return@bind null
                // The layout's root must be a ConstraintLayout, or this cast throws.
                FragmentMireNorEventBinding(
                    (rootView as ConstraintLayout),
                    appBar,
                    icBack,
                    ivType,
                    layoutSectionProgress,
                    pbComplete,
                    progressBar,
                    recyclerView,
                    toolBar,
                    tvComplete,
                    tvTitle,
                    tvTotalCorrect,
                    tvTotalCorrectTitle,
                    tvTotalQues,
                    tvTotalQuesTitle,
                )
            } ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
            )
        } else {
            (currentBinding.root.parent as? ViewGroup)?.removeView(currentBinding.root)
        }

        // Never null here: the first branch either sets viewBinding or throws, and the second
        // branch only runs when it is already set.
        return viewBinding!!.root
    }

    override fun onResume() {
        super.onResume()
        // Positions outside 0..3 leave skillType as it was.
        when (typePosition) {
            0 -> skillType = "listen"
            1 -> skillType = "read"
            2 -> skillType = "speak"
            3 -> skillType = "write"
        }
        // A null activeNetworkInfo counts as offline, since the comparison with true is then
        // false.
        val statusNetwork =
            (requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnectedOrConnecting == true
        // Remote data is only requested when online and the stored sign-in status is non-zero;
        // otherwise the list comes from the local asset with mode 0.
        if (statusNetwork && prefs.getStatusSignIn() != 0) {
            fetchRemoteData()
        } else {
            populateItems(0)
        }
        // Refreshes the current adapter, which is bound to practiceItems, after a resume.
        practiceAdapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Returns early once isReady is set, so the navigation, margin and click setup below runs
        // only once even when the kept view is attached again.
        if (isReady) return
        isReady = true

        setNavController(Navigation.findNavController(view))

        // Pushes the toolbar below the status bar by the stored height, only when a positive
        // height has been recorded.
        if (prefs.getStatusBarHeight() > 0) {
            (viewBinding!!.toolbar.layoutParams as AppBarLayout.LayoutParams).setMargins(
                0, prefs.getStatusBarHeight(), 0, 0
            )
        }

        when (typePosition) {
            0 -> skillType = "listen"
            1 -> skillType = "read"
            2 -> skillType = "speak"
            3 -> skillType = "write"
        }

        val statusNetwork =
            (requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnectedOrConnecting == true
        // Same choice as in onResume, made here for the first display.
        if (statusNetwork && prefs.getStatusSignIn() != 0) {
            fetchRemoteData()
        } else {
            populateItems(0)
        }

        viewBinding?.apply {
            // The back icon's click goes through a listener built with code 27 and this fragment.
            ic_back.setOnClickListener(ViewClickListener(27, this@SelectPraticeFragment))
        }
    }

    fun populateItems(uiMode: Int) {
        // The method calls getString and requireContext, which need the fragment to be attached,
        // so it does nothing when detached.
        if (!isAdded) {
            return
        }

        val items = practiceItems
        viewBinding?.let { binding ->
            val dataString = try {
                // A missing context or an IOException yields an empty string, which skips
                // rebuilding the list and leaves practiceItems as it was.
                if (context != null) {
                    val fileName = getString(R.string.data_migii)
                    utils.readAssetFile(requireActivity(), fileName)
                } else {
                    ""
                }
            } catch (e: IOException) {
                ""
            }
            if (dataString.isNotEmpty()) {
                val dataObj = try {
                    Gson().fromJson(dataString, DataJSONObject::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
                // The list is cleared only after the asset parses into an object, so malformed
                // JSON keeps the previous rows.
                if (dataObj != null) {
                    items.clear()
                    when (typePosition) {
                        0 -> {
                            binding.tv_title.text = getString(R.string.listening_practice)
                            binding.iv_type.setImageResource(R.drawable.ic_part_4)
                            var totalQuestions = 0
                            var totalCorrect = 0
                            dataObj.Listening?.let { listening ->
                                listening.forEach { part ->
                                    addPartItem(items, part, { totalQuestions += it }, { totalCorrect += it })
                                }
                                // The wrong-answer row is appended after the parts, for listening
                                // and reading only, and only when that skill's part list is
                                // present.
                                items.add(buildWrongItem(uiMode, "listen", "ic_part_4"))
                            }
                            // Integer percentage of correct over answered; for example 7 correct
                            // out of 20 gives 700 / 20 = 35, 2 out of 3 gives 66, and 0 answered
                            // gives 0 rather than a division by zero.
                            val progress = if (totalQuestions != 0) (totalCorrect * 100) / totalQuestions else 0
                            binding.progress_bar.progress = progress
                            binding.tv_complete.text = totalQuestions.toString()
                            binding.tv_total_correct.text = totalCorrect.toString()
                        }

                        1 -> {
                            binding.tv_title.text = getString(R.string.reading_practice)
                            binding.iv_type.setImageResource(R.drawable.ic_part_7)
                            var totalQuestions = 0
                            var totalCorrect = 0
                            dataObj.Reading?.let { reading ->
                                reading.forEach { part ->
                                    addPartItem(items, part, { totalQuestions += it }, { totalCorrect += it })
                                }
                                items.add(buildWrongItem(uiMode, "read", "ic_part_7"))
                            }
                            val progress = if (totalQuestions != 0) (totalCorrect * 100) / totalQuestions else 0
                            binding.progress_bar.progress = progress
                            binding.tv_complete.text = totalQuestions.toString()
                            binding.tv_total_correct.text = totalCorrect.toString()
                        }

                        2 -> {
                            binding.tv_title.text = getString(R.string.speaking_practice)
                            binding.iv_type.setImageResource(R.drawable.ic_speaking)
                            // Speaking and writing hide the correct-answer label and value, though
                            // the value is still written below.
                            binding.tv_total_correct_title.visibility = View.GONE
                            binding.tv_total_correct.visibility = View.GONE
                            var totalQuestions = 0
                            var totalCorrect = 0
                            dataObj.Speaking?.forEach { part ->
                                addPartItem(items, part, { totalQuestions += it }, { totalCorrect += it })
                            }
                            val progress = if (totalQuestions != 0) (totalCorrect * 100) / totalQuestions else 0
                            binding.progress_bar.progress = progress
                            binding.tv_complete.text = totalQuestions.toString()
                            binding.tv_total_correct.text = totalCorrect.toString()
                        }

                        3 -> {
                            binding.tv_title.text = getString(R.string.writing_practice)
                            binding.iv_type.setImageResource(R.drawable.ic_practice_writing)
                            binding.tv_total_correct_title.visibility = View.GONE
                            binding.tv_total_correct.visibility = View.GONE
                            var totalQuestions = 0
                            var totalCorrect = 0
                            dataObj.Writing?.forEach { part ->
                                addPartItem(items, part, { totalQuestions += it }, { totalCorrect += it })
                            }
                            val progress = if (totalQuestions != 0) (totalCorrect * 100) / totalQuestions else 0
                            binding.progress_bar.progress = progress
                            binding.tv_complete.text = totalQuestions.toString()
                            binding.tv_total_correct.text = totalCorrect.toString()
                        }
                    }
                }
            }
        }

        // Malformed stored JSON gives a null object, which is passed to the adapter as is.
        val numberQuestion = try {
            Gson().fromJson(prefs.getNumberQuestionJson(), NumberQuestionJSONObject::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
        val isPremium = prefs.isPremium()
        val position = typePosition
        val statusNetwork =
            (requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnectedOrConnecting == true
        val language = prefs.getUserInfo(2)
        // A new adapter is built on each call over the same practiceItems list; the lambda casts
        // its five untyped arguments to nullable types and forwards them to callbackItem.
        practiceAdapter = KindTypeHomeAdapter(
            items,
            isPremium,
            position,
            numberQuestion,
            prefs,
            uiMode,
            statusNetwork,
            language,
            utils,
            f_2 { position, locked, kind, index, extra ->
                callbackItem(position as Int?, locked as Boolean?, kind as String?, index as Int?, extra as String?)
            }
        )
        viewBinding?.let { binding ->
            val recyclerView = binding.recycler_view
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = practiceAdapter
            // The spacing decoration is added only once
            if (isItemDecorationAdded) {
                // This return leaves populateItems, which is already at its end, so it only skips
                // adding the decoration again on later calls.
                return
            }
            isItemDecorationAdded = true
            recyclerView.addItemDecoration(SpacesItemDecoration(utils.dpToPx(requireContext(), 14)))
        }
    }

    private fun fetchRemoteData() {
        // Does nothing when no view is bound.
        val binding = viewBinding ?: return

        // Hides the summary and list and shows the loading view while the request is pending.
        binding.layout_section_progress.visibility = View.GONE
        binding.recycler_view.visibility = View.GONE
        binding.progress_view.visibility = View.VISIBLE

        // The request sends the skill tag and the user's language setting; the response goes to a
        // handler built with this binding and fragment.
        val apiClient = ApiClient()
        val tag = skillType
        val language = prefs.getUserInfo(2)
        val responseHandler = PracticeResponseHandler(binding, 0, this)
        val call = apiClient
            .getApiService()
            .getQuestionQuantityIncorrect(tag, language)

        call.enqueue(ResponseCallback(16, responseHandler))
    }

    /**
     * A row's tap (KindClickListener, IntroTextAnimator): a locked row offers premium once, any
     * other row opens its part's description screen with the part as JSON_DATA; the wrong-answer
     * row also hands on its kind and its count of wrong questions (index).
     */
    fun callbackItem(position: Int?, locked: Boolean?, kind: String?, index: Int?, extra: String?) {
        // Ignores calls with a null position or lock flag, or a position outside practiceItems.
        if (position == null || locked == null || position !in practiceItems.indices) return
        if (locked) {
            SelectPracticeAction(this, 0).onDoubleTap()
            return
        }
        // The bundle carries the row's part JSON, the kind passed in, and the wrong-question
        // count, which falls back to 0 when index is null.
        navController.navigate(R.id.start_part_description_screen, Bundle().apply { putString("JSON_DATA", practiceItems[position].jsonItem); putString("KIND_QUES_WRONG", kind); putInt("SUM_QUESTION_WRONG", index ?: 0) })
    }

    private fun addPartItem(
        list: ArrayList<ItemKindTypeHomeObj>,
        part: DataJSONObject.Part?,
        addCount: (Int) -> Unit,
        addCorrect: (Int) -> Unit
    ) {
        // Both counts are read from preferences under the part's kind, with an empty key when part
        // or kind is null.
        val kindId = part?.kind ?: ""
        val totalStr = prefs.getQuesDidTotal(kindId).toString()
        val correctStr = prefs.getQuesDidTrue(part?.kind ?: "").toString()
        // The strings come from toString on the stored values, so they are normally non-empty and
        // parse back to the same numbers added to the totals.
        if (totalStr.isNotEmpty()) addCount(Integer.parseInt(totalStr))
        if (correctStr.isNotEmpty()) addCorrect(Integer.parseInt(correctStr))
        // The part must have a non-null kind, or the !! below throws; a row reads like "Part 3 -
        // name" with a subtitle such as "  4/10", correct before total.
        list.add(
            ItemKindTypeHomeObj(
                part?.kind!!,
                getString(R.string.part) + " ${part.part} - ${part.name}",
                getString(R.string.right_answer) + "  ${correctStr}/${totalStr}",
                Gson().toJson(part),
                totalStr,
                correctStr
            )
        )
    }

    private fun buildWrongItem(uiMode: Int, skill: String, icon: String): ItemKindTypeHomeObj {
        // The wrong-answer part carries the skill name and the uiMode passed to populateItems,
        // along with the given icon name.
        val part = DataJSONObject.Part(
            8,
            skill,
            uiMode,
            getString(R.string.wrong_answer_practice),
            getString(R.string.description_wrong_answer),
            "Lexora will randomly recommend questions you do wrong during Practice.",
            icon
        )
        // Uses the fixed kind "practice_wrong" and empty title, subtitle and counts; only the JSON
        // holds the part built above.
        return ItemKindTypeHomeObj(
            "practice_wrong",
            "",
            "",
            Gson().toJson(part),
            "",
            ""
        )
    }
}
