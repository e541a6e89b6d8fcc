/*
 * Shows the screen that comes before a practice. It displays the part's name and description from
 * a bundled asset, lets the user choose a question count (capped at maxQuestions and stored per
 * kind), and offers a timer switch. It requests questions through ApiClient, with loadHandler
 * receiving the result. PrepareLoadHandler and PrepareClickHandler read and write this fragment's
 * public fields (binding, practice, questionCount, routeHolder, startListener) directly, so those
 * fields form the state the screen and its handlers share.
 */
package app.practice.prepare

import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.base.BaseFragment
import app.exam.callback2.CheckChangeDispatcher
import app.language.AppUtils
import app.network.ApiClient
import app.spinner.SpinnerListener
import app.banner.events.DoubleTapListener
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.databinding.FragmentPreparePracticeRouteBinding
import com.belmevex.migiitoeic.model.DataJSONObject
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import speaking.BackgroundFactory
import html.HtmlUtils

class PreparePracticeFragment : BaseFragment(), SpinnerListener {

    /**
     * The binding is kept across view recreation, and onCreateView reuses it instead of inflating
     * again.
     */
    var binding: FragmentPreparePracticeRouteBinding? = null
    /**
     * Holds the requested count until a load succeeds; loadHandler then overwrites it with the
     * returned size, and the error helpers use it to restore the spinner.
     */
    var questionCount: Int = 0
    var routeHolder: PracticeCallback? = null
    var practice: PracticeJSONObject? = null
    var kind = ""
    val maxQuestions = 30
    var startListener: DoubleTapListener? = null
    var selectedQuestion = 0
    /**
     * Kind 3 sends its double-tap to the progress-state branch; it is passed to fetchPractice
     * together with loadHandler.
     */
    val clickHandler = PrepareClickHandler(this, 3)
    val loadHandler = PrepareLoadHandler(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing argument gives null, and toString turns that into the string "null".
            kind = it.getString("KIND_PRACTICE").toString()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A reused root may still be attached to its old container, so it is detached first;
        // adding a view that still has a parent throws IllegalStateException.
        if (binding == null) {
            binding = FragmentPreparePracticeRouteBinding.inflate(inflater, container, false)
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The reused binding already holds its listeners and content, so the setup below runs only
        // on the first call.
        if (isReady) return
        isReady = true

        if (prefs.statusBarHeight > 0) {
            val params = binding!!.btnBack.layoutParams as RelativeLayout.LayoutParams
            params.setMargins(0, prefs.statusBarHeight, 0, 0)
        }

        Log.d("load_data", "a1 = " + prefs.getNumberQuestionStart(kind))
        // A stored count of zero or less is replaced with 10, and that default is saved. A stored
        // 45 is then capped to 30 for this screen, while the stored value stays 45.
        questionCount = if (prefs.getNumberQuestionStart(kind) > 0) {
            prefs.getNumberQuestionStart(kind)
        } else {
            prefs.setNumberQuestionStart(10, kind)
            10
        }

        if (questionCount > maxQuestions) questionCount = maxQuestions

        // A theme value of 0 selects the light resources; any other value selects the night ones.
        val themeValue = prefs.themeValue

        binding!!.apply {
            ContextCompat.getDrawable(
                requireContext(),
                if (themeValue == 0) R.drawable.ic_arrow else R.drawable.ic_arrow_night
            )?.let { spQuestion.setArrowIcon(it) }
            spQuestion.setBackgroundMPopupWindow(
                BackgroundFactory.createBackground(
                    requireContext(),
                    if (themeValue == 0) R.color.colorWhite else R.color.colorBlack_5,
                    if (themeValue == 0) R.color.colorGray_2 else R.color.colorBlack_5,
                    1f,
                    4f
                )
            )

            cardStart.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_green_v2)

            btnBack.setOnClickListener(FocusShape(this@PreparePracticeFragment, 0))

            cardStart.setOnClickListener(FocusShape(this@PreparePracticeFragment, 1))

            scCountTime.setOnCheckedChangeListener(
                CheckChangeDispatcher(7, this@PreparePracticeFragment)
            )

            val bgRed = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_red_30)

            cardReload.background = bgRed
            cardReload.setOnClickListener(FocusShape(this@PreparePracticeFragment, 2))


            val data = AppUtils.readAssetFile(requireActivity(), requireActivity().getString(R.string.data_migii))
            // If the asset is empty or is not valid JSON, the part texts are skipped without any
            // message, because the parse error is swallowed.
            if (!data.isEmpty()) {
                var dataObj: DataJSONObject? = null
                try {
                    dataObj = Gson().fromJson(data, DataJSONObject::class.java)
                } catch (_: JsonSyntaxException) { }

                if (dataObj != null) {
                    val partGroup = AppUtils.getPartGroup(kind)
                    // Group 0 skips the part lookup; groups 1 to 3 map to Listening, Reading and
                    // Speaking, and any other nonzero value maps to Writing.
                    if (partGroup != 0) {
                        val parts = when (partGroup) {
                            1 -> dataObj.Listening
                            2 -> dataObj.Reading
                            3 -> dataObj.Speaking
                            else -> dataObj.Writing
                        }
                        // A null group list throws here; if no part matches the kind, the text
                        // views keep their current content.
                        parts!!.find { it?.kind == kind }?.let { part ->
                            tvQuestion.text = part.name
                            tvQuestionDescEn.text = part.description_en

                            // In English the English description is already shown, so the
                            // localized one is hidden.
                            val isEnglish = getString(R.string.language) == "en"
                            tvQuestionDesc.visibility = if (isEnglish) View.GONE else View.VISIBLE
                            if (!isEnglish) tvQuestionDesc.text = part.description
                        }
                    }
                }
            }

            tvKind.text = HtmlUtils.fromHtml("<u>" + getString(R.string.question) + "</u>",
                Html.FROM_HTML_MODE_COMPACT)

            loadQuestions(questionCount)
        }
    }

    override fun onItemSelected(position: Int, text: String, value: String) {
        // A label that is not a number falls back to the position plus one, so position 4 gives 5.
        selectedQuestion = try { value.toInt() } catch (e: NumberFormatException) { position + 1 }
        binding!!.spQuestion.selectItemWithTitle(position, value)
        // The choice is saved before reloading, so the next visit opens with this count.
        prefs.setNumberQuestionStart(selectedQuestion, kind)
        loadQuestions(selectedQuestion)
    }

    fun loadQuestions(i: Int) {
        if (!isValidState()) return

        // Signed-in users with a stored id use that id; everyone else gets "android_" followed by
        // the device's Android id.
        val userId = if (prefs.statusSignIn != 0 && prefs.userIdString.isNotEmpty())
            prefs.userIdString
        else
            "android_" + prefs.androidId

        ApiClient().fetchPractice(i,loadHandler,clickHandler,kind,userId)
    }

    /**
     * The first flag shows the count, timer and start controls; when it is false the start card
     * turns INVISIBLE, so it keeps its space. The second flag shows the progress bar. The error
     * text and reload card are always hidden, and the time appears only when controls are shown
     * and the timer switch is on.
     */
    fun setLoading(loading: Boolean, error: Boolean) {
        val binding = this.binding!!
        binding.apply {
            layoutCountTime.visibility = if (loading) View.VISIBLE else View.GONE
            layoutNumber.visibility = if (loading) View.VISIBLE else View.GONE
            cardStart.visibility = if (loading) View.VISIBLE else View.INVISIBLE

            tvError.visibility = View.GONE
            cardReload.visibility = View.GONE
            pbLoading.visibility = if (error) View.VISIBLE else View.GONE
            tvTime.visibility = if (loading && binding.scCountTime.isChecked) View.VISIBLE else View.GONE
        }
    }

    companion object {
        const val STATE_IDLE = 0

        /**
         * Both helpers re-enable the controls, move the spinner back to questionCount − 1 (index 9
         * for a count of 10) and show a toast; they differ only in the message.
         */
        fun showLoadingError(fragment: PreparePracticeFragment) {
            fragment.apply {
                if (!isValidState()) return
                setLoading(true, false)
                binding!!.spQuestion.selectItem(questionCount - 1)
                Toast.makeText(requireContext(), getString(R.string.loadingError), Toast.LENGTH_SHORT).show()
            }
        }

        fun showNoConnection(fragment: PreparePracticeFragment) {
            fragment.apply {
                if (!isValidState()) return
                setLoading(true, false)
                binding!!.spQuestion.selectItem(questionCount - 1)
                Toast.makeText(requireContext(), getString(R.string.no_connect), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
