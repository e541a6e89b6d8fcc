/*
 * Shows three grids of exams (full tests, mini tests, and speaking and writing tests), each with a
 * see-more link and a no-data label. After the view is first created, cached JSON lists are parsed
 * from preferences. loadExams then either fills the grids from that cache when there is no
 * network, or sends three server requests whose callback objects hold this fragment. The show
 * methods turn item lists into four-column grid adapters, and onResume refreshes the full-test
 * adapter's premium flag. The binding and parsed lists outlive the view, and setup in
 * onViewCreated is guarded by isReady.
 */
package app.home

import html.HtmlUtils

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseFragment
import app.exam.ExamAdapter
import app.language.ApiResponseCallback
import app.network.ApiClient
import app.ui.binding.ExamListBinding
import app.viewmodel.AppEventViewModel
import app.banner.events.DoubleTapListener as MyCallback
import decoration.SpacesItemDecoration as GridSpacingItemDecoration
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.exam.ExamListJSONObject
import com.belmevex.migiitoeic.model.home.ExamItem
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import androidx.navigation.Navigation

class TestFragment : BaseFragment() {

    /**
     * Created on the first onCreateView and then kept, so later calls hand back the same view
     * tree; it is null before that, which is why views are reached through safe calls.
     */
    @JvmField var binding: ExamListBinding? = null
    /**
     * Stays null until showFullTests receives a non-empty list, so the refresh in onResume does
     * nothing before then.
     */
    private var fullTestAdapter: ExamAdapter? = null
    private var miniTestAdapter: ExamAdapter? = null
    private var speakingWritingAdapter: ExamAdapter? = null

    /**
     * Parsed from cached preference JSON in onViewCreated and left null when the JSON is
     * malformed; the offline path of loadExams skips any null section.
     */
    @JvmField var fullTests: ExamListJSONObject? = null
    @JvmField var miniTests: ExamListJSONObject? = null
    @JvmField var speakingWritingTests: ExamListJSONObject? = null
    @JvmField var hasLoadedData = false
    @JvmField var isLoading = false

    /**
     * Filled from the cached lists on the offline path of loadExams and then passed to the
     * matching show method.
     */
    @JvmField val fullTestItems: ArrayList<ExamItem> = ArrayList()
    @JvmField val miniTestItems: ArrayList<ExamItem> = ArrayList()
    @JvmField val speakingWritingItems: ArrayList<ExamItem> = ArrayList()

    /**
     * Scoped to the host activity, so other fragments of that activity share this instance.
     */
    val viewModel: AppEventViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The first call inflates and binds. Later calls reuse the kept root after detaching it
        // from its previous parent, since Android will not add a view that still has a parent to
        // another container.
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_test, container, false)
            // Every child view of the layout is required
            fun <T : View> requireChild(id: Int): T =
                view.findViewById<T>(id) ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
            // Arguments follow the binding constructor's order, and the root must be a
            // ConstraintLayout. requireChild throws a NullPointerException naming the missing
            // resource, so a layout without any one of these ids fails here instead of leaving a
            // null view.
            binding = ExamListBinding(
                view as ConstraintLayout,
                requireChild(R.id.btn_reload),
                requireChild(R.id.pb_full_test),
                requireChild(R.id.pb_mini_test),
                requireChild(R.id.pb_speaking_writing),
                requireChild(R.id.rcl_full_test),
                requireChild(R.id.rcl_mini_test),
                requireChild(R.id.rcl_speaking_writing),
                requireChild(R.id.tv_full_test),
                requireChild(R.id.tv_mini_test),
                requireChild(R.id.tv_more_full_test),
                requireChild(R.id.tv_more_mini_test),
                requireChild(R.id.tv_more_speaking_writing),
                requireChild(R.id.tv_no_data_full_test),
                requireChild(R.id.tv_no_data_mini_test),
                requireChild(R.id.tv_no_data_speaking_writing),
                requireChild(R.id.tv_no_internet),
                requireChild(R.id.tv_speaking_writing),
                requireChild(R.id.view_full_test),
                requireChild(R.id.view_mini_test),
                requireChild(R.id.view_no_internet),
                requireChild(R.id.view_speaking_writing)
            )
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // Runs only for a signed-in user (status above zero) with active premium, so the flag
        // assigned below is always true here. Only the full-test adapter is refreshed, and
        // notifyDataSetChanged rebinds every item with the new flag.
        if (prefs.getStatusSignIn() > 0 && prefs.isPremiumActive()) {
            fullTestAdapter?.apply {
                premium = prefs.isPremiumActive()
                notifyDataSetChanged()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Parsing, loading and listener setup happen only while isReady is false, because
        // onCreateView may return the same view again.
        if (!isReady) {
            isReady = true
            navController = Navigation.findNavController(view)
            // A single type serves all three lists, since each is parsed as ExamListJSONObject.
            val type = object : TypeToken<ExamListJSONObject>() {}.type
            // Malformed cached JSON is caught and treated as no cache, leaving that section null
            // instead of crashing.
            try {
                fullTests = Gson().fromJson(prefs.getExamListJson(), type)
            } catch (e: JsonSyntaxException) {
                fullTests = null
            }
            try {
                miniTests = Gson().fromJson(prefs.getMiniExamListJson(), type)
            } catch (e: JsonSyntaxException) {
                miniTests = null
            }
            try {
                // Read straight from the preferences with an empty-string default, while the other
                // two lists come from their own getters.
                speakingWritingTests = Gson().fromJson(
                    prefs.preferences.getString("toeic_speaking_writing_list_json", "") ?: "",
                    type
                )
            } catch (e: JsonSyntaxException) {
                speakingWritingTests = null
            }

            // Called after parsing because the offline branch of loadExams reads the three list
            // fields set above.
            loadExams()

            // All four clickable views get the same listener type with their own index: 0 to 2 for
            // the three see-more links and 3 for the reload button.
            binding?.tvMoreFullTest?.setOnClickListener(ExamSectionClickListener(this, 0))

            binding?.tvMoreMiniTest?.setOnClickListener(ExamSectionClickListener(this, 1))

            binding?.tvMoreSpeakingWriting?.setOnClickListener(ExamSectionClickListener(this, 2))

            binding?.btnReload?.setOnClickListener(ExamSectionClickListener(this, 3))
        }
    }

    fun loadExams() {
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // A missing active network, or one that is neither connected nor connecting, is treated as
        // offline and served from the parsed cache.
        if (networkInfo == null || !networkInfo.isConnectedOrConnecting) {
            binding?.apply {
                // Each section is filled only when its cached list parsed, and any present section
                // hides the no-internet view.
                fullTests?.let {
                    viewNoInternet.visibility = View.GONE
                    tvFullTest.visibility = View.VISIBLE
                    tvMiniTest.visibility = View.VISIBLE
                    tvSpeakingWriting.visibility = View.VISIBLE

                    // Only the first eight cached full tests become grid cells, while the title
                    // shows the total. For example, 20 cached tests give eight cells and append "
                    // | 20" to the title text.
                    it.questions?.let { questions ->
                        for (question in questions.take(8)) {
                            // A null entry still yields an item, with an empty title and hidden
                            // title.
                            val examItem = ExamItem(
                                R.drawable.ic_exam_v2,
                                question?.title ?: "",
                                question?.hiddenTitle ?: ""
                            )
                            fullTestItems.add(examItem)
                        }
                        showFullTests(fullTestItems)
                        tvFullTest.text =
                            tvFullTest.text.toString() + " | " + questions.size
                    }
                }

                // Mini tests, and below them speaking and writing tests, show at most four cells
                // each and append their total count the same way.
                miniTests?.let {
                    viewNoInternet.visibility = View.GONE
                    it.questions?.let { questions ->
                        for (question in questions.take(4)) {
                            val examItem = ExamItem(
                                R.drawable.ic_exam_v2,
                                question?.title ?: "",
                                question?.hiddenTitle ?: ""
                            )
                            miniTestItems.add(examItem)
                        }
                        showMiniTests(miniTestItems)
                        tvMiniTest.text =
                            tvMiniTest.text.toString() + " | " + questions.size
                    }
                }

                speakingWritingTests?.let {
                    viewNoInternet.visibility = View.GONE
                    it.questions?.let { questions ->
                        for (question in questions.take(4)) {
                            val examItem = ExamItem(
                                R.drawable.ic_exam_v2,
                                question?.title ?: "",
                                question?.hiddenTitle ?: ""
                            )
                            speakingWritingItems.add(examItem)
                        }
                        showSpeakingWritingTests(speakingWritingItems)
                        tvSpeakingWriting.text =
                            tvSpeakingWriting.text.toString() + " | " + questions.size
                    }
                }

                // Only when none of the three lists parsed are the section titles hidden and the
                // no-internet view shown.
                if (fullTests == null && miniTests == null && speakingWritingTests == null) {
                    tvFullTest.visibility = View.GONE
                    tvMiniTest.visibility = View.GONE
                    tvSpeakingWriting.visibility = View.GONE
                    viewNoInternet.visibility = View.VISIBLE
                }
            }
        } else {
            // The three requests complete independently, so the callbacks can arrive in any order.
            // Full tests, mini tests, then speaking and writing tests.
            ApiClient().requestSearch("0", null, onExamsLoadedStart)

            // The mini-test list comes from a direct service call whose response goes through
            // ApiResponseCallback with code 11 and onExamsLoadedResult. The callback objects used
            // here are property initializers, which run when the fragment is constructed, so they
            // already exist when this branch runs.
            val call = ApiClient().getApiService()
                .getMiniExamList()
            call.enqueue(ApiResponseCallback(11, onExamsLoadedResult))

            ApiClient().requestSearch("1", null, onExamsLoadedEnd)
        }
    }

    // Define onExamsLoadedStart as an instance variable
    private val onExamsLoadedStart = ExamListCallback(this)

    /**
     * An empty list shows the no-data label and hides the see-more link, and no adapter is
     * created. A non-empty list gets a new adapter in a four-column grid, spaced by the value
     * utils.toDensityPixels returns for 13.
     */
    fun showFullTests(mList: ArrayList<ExamItem>) {
        binding?.apply {
            tvMoreFullTest.text =
                HtmlUtils.formatHtml("<u>" + getString(R.string.see_more) + "</u>", 63)
            if (mList.size == 0) {
                tvNoDataFullTest.visibility = View.VISIBLE
                tvMoreFullTest.visibility = View.GONE
            } else {
                val language = prefs.getLanguageDevice()
                // The adapter starts from isPremium, while onResume later applies isPremiumActive
                // to this same adapter.
                val isPremium = prefs.isPremium()
                fullTestAdapter =
                    ExamAdapter(mList, language, "full_test", isPremium, fullTestClickListener)
                rclFullTest.layoutManager = GridLayoutManager(requireContext(), 4)
                val spacing = utils.toDensityPixels(requireContext(), 13)
                rclFullTest.addItemDecoration(GridSpacingItemDecoration(spacing))
                rclFullTest.adapter = fullTestAdapter
            }
        }
    }

    // Define onExamsLoadedResult as an instance variable
    private val onExamsLoadedResult = ExamListResponseHandler(this)

    // Define onExamsLoadedEnd as an instance variable
    private val onExamsLoadedEnd = SpeakingWritingListCallback(this)

    /**
     * Follows the same flow as showFullTests for the mini-test grid, reaching each view through
     * its own safe call instead of one binding block.
     */
    fun showMiniTests(mList: ArrayList<ExamItem>) {
        binding?.tvMoreMiniTest?.text =
            HtmlUtils.formatHtml("<u>" + getString(R.string.see_more) + "</u>", 63)
        if (mList.size == 0) {
            binding?.tvNoDataMiniTest?.visibility = View.VISIBLE
            binding?.tvMoreMiniTest?.visibility = View.GONE
        } else {
            val language = prefs.getLanguageDevice()
            val isPremium = prefs.isPremium()
            miniTestAdapter =
                ExamAdapter(mList, language, "mini_test", isPremium, miniTestClickListener)
            binding?.rclMiniTest?.layoutManager = GridLayoutManager(requireContext(), 4)
            binding?.rclMiniTest?.let {
                val spacing = utils.toDensityPixels(requireContext(), 13)
                it.addItemDecoration(GridSpacingItemDecoration(spacing))
            }
            binding?.rclMiniTest?.adapter = miniTestAdapter
        }
    }

    /**
     * Follows the same flow again for the speaking and writing grid, tagging the adapter with
     * speaking_writing_test.
     */
    fun showSpeakingWritingTests(mList: ArrayList<ExamItem>) {
        binding?.tvMoreSpeakingWriting?.text =
            HtmlUtils.formatHtml("<u>" + getString(R.string.see_more) + "</u>", 63)
        if (mList.size == 0) {
            binding?.tvNoDataSpeakingWriting?.visibility = View.VISIBLE
            binding?.tvMoreSpeakingWriting?.visibility = View.GONE
        } else {
            val language = prefs.getLanguageDevice()
            val isPremium = prefs.isPremium()
            speakingWritingAdapter = ExamAdapter(
                mList,
                language,
                "speaking_writing_test",
                isPremium,
                speakingWritingClickListener
            )
            binding?.rclSpeakingWriting?.layoutManager = GridLayoutManager(requireContext(), 4)
            binding?.rclSpeakingWriting?.let {
                val spacing = utils.toDensityPixels(requireContext(), 13)
                it.addItemDecoration(
                    GridSpacingItemDecoration(
                        spacing
                    )
                )
            }
            binding?.rclSpeakingWriting?.adapter = speakingWritingAdapter
        }
    }

    /**
     * A tapped test opens its prepare screen (sign-in and premium checked first).
     */
    private val fullTestClickListener = FullTestStartCallback(this)

    /**
     * Click listeners are kept as properties, so every adapter built for a section is given the
     * same listener instance.
     */
    private val miniTestClickListener = MiniExamStartCallback(this)

    private val speakingWritingClickListener = SpeakingWritingStartCallback(this)

    /**
     * Reloads only while a binding exists, so a tap arriving before the view is created does
     * nothing.
     */
    @JvmField val reloadClickListener = MyCallback {
        binding?.let {
            loadExams()
        }
    }
}
