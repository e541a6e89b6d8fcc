/*
 * Shows a screen that prepares a practice session: it reads the practice kind, question count and
 * time from the fragment arguments, builds its view once and keeps it, then asks the API for
 * questions of that kind. While the request runs, and after it fails, an included loading layout
 * covers the prepare layout; setLoadingVisibility switches between the loading, error and content
 * states. Setup in onViewCreated runs only while isReady is false, so a reused view is not
 * configured twice. Background image sizing follows the screen orientation both at setup and on
 * every configuration change.
 */
package app.lanrodex

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.DownloadManager
import app.base.BaseFragment
import app.banner.events.DoubleTapListener
import app.banner.events.ValueCallback2
import speaking.BackgroundFactory as GradientFactory
import app.language.ApiResponseCallback
import app.network.ApiClient
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject
import com.belmevex.migiitoeic.model.user.UserProfileJSONObject
import com.google.android.gms.internal.ads.ut
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

class PrepareFragment : BaseFragment() {
    /**
     * Reads kind and numberOfQuestions when it runs, not when the fragment is built, so it repeats
     * the request with the values current at that time.
     */
    private val retryAction = {
        getPractice(kind, numberOfQuestions)
    }
    var binding: DownloadManager? = null
    var navigator: DoubleTapListener? = null

    var kind: String = ""
    var numberOfQuestions = 0
    var practiceTime = 0
    var settingsStore: ValueCallback2? = null

    var practice: PracticeJSONObject? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Missing arguments leave an empty kind and zero counts; an empty kind later makes
            // onViewCreated show the error state instead of making a request.
            kind = it.getString("KIND_PRACTICE", "")
            numberOfQuestions = it.getInt("NUMBER_QUESTION", 0)
            practiceTime = it.getInt("TIME_PRACTICE", 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is built once and kept across view recreation, so the views, their state and
        // their listeners survive.
        if (binding == null) {
            val root = inflater.inflate(R.layout.fragment_prepare_evaluate, container, false)
            val bgBottom = requireChildView(root, R.id.bg_bottom) as ImageView
            val bgTop = requireChildView(root, R.id.bg_top) as ImageView
            val btnClose = requireChildView(root, R.id.btn_close) as ImageView
            val btnStart = requireChildView(root, R.id.btn_start) as CardView
            val layoutPrepare = requireChildView(root, R.id.layout_prepare) as ConstraintLayout
            val tvKind = requireChildView(root, R.id.tv_kind) as TextView
            val tvNumberQues = requireChildView(root, R.id.tv_number_ques) as TextView
            val tvTime = requireChildView(root, R.id.tv_time) as TextView
            val tvTitle = requireChildView(root, R.id.tv_title) as TextView
            val loadingView = requireChildView(root, R.id.view_include_loading)
            val loadingClose = requireChildView(loadingView, R.id.btn_close) as ImageView
            val ivBackground = requireChildView(loadingView, R.id.iv_background) as ImageView
            val ivCharacter = requireChildView(loadingView, R.id.iv_character) as ImageView
            val loadingRoot = loadingView as RelativeLayout
            val pbLoading = requireChildView(loadingView, R.id.pb_loading) as ProgressBar
            val tvContent = requireChildView(loadingView, R.id.tv_content) as TextView
            val tvLoading = requireChildView(loadingView, R.id.tv_loading) as TextView
            val tvLoadingTitle = requireChildView(loadingView, R.id.tv_title) as TextView
            // Every lookup above goes through requireChildView, so a layout without one of these
            // ids fails here with a NullPointerException naming the missing id, not later at the
            // cast.
            binding = DownloadManager(
                root as RelativeLayout,
                bgBottom,
                bgTop,
                btnClose,
                btnStart,
                layoutPrepare,
                tvKind,
                tvNumberQues,
                tvTime,
                tvTitle,
                ut(
                    loadingRoot,
                    loadingClose,
                    ivBackground,
                    ivCharacter,
                    loadingRoot,
                    pbLoading,
                    tvContent,
                    tvLoading,
                    tvLoadingTitle,
                    12
                )
            )
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }

        // A reused root is first removed from its old parent in the else branch, because Android
        // throws IllegalStateException when a view that still has a parent is added to another
        // one.
        return binding!!.root
    }

    // Looks the view up among the parent's children and fails like a generated view binding when it is absent.
    private fun requireChildView(parent: View, id: Int): View {
        // A null result means the id was not found under parent.
        val view: View? = com.bumptech.glide.c_2.e(parent, id)
        return view
            ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // isReady is set before any other step, so this block runs once for the fragment even when
        // onCreateView hands back the kept view again.
        if (!isReady) {
            isReady = true
            // With a known status bar height, the close buttons are moved down by that height and
            // get an end margin of 4 passed through utils.toDensityPixels, so they sit below the
            // status bar.
            if (prefs.getStatusBarHeight() > 0) {
                val endMargin = utils.toDensityPixels(requireContext(), 4)
                val btnCloseParams =
                    binding!!.btnClose.layoutParams as ConstraintLayout.LayoutParams
                btnCloseParams.setMargins(0, prefs.getStatusBarHeight(), endMargin, 0)
                val navigationParams =
                    (binding!!.loadingBinding.P as ImageView).layoutParams as RelativeLayout.LayoutParams
                navigationParams.setMargins(0, prefs.getStatusBarHeight(), endMargin, 0)
                val loadingParams =
                    (binding!!.loadingBinding.S as RelativeLayout).layoutParams as RelativeLayout.LayoutParams
                loadingParams.setMargins(0, 0, 0, 0)
            }

            // Theme value 0 gives a white rounded start button and any other value gives
            // colorBlack_5; 30f is passed with the color.
            binding!!.btnStart.background = GradientFactory.createRoundedBackground(
                requireContext(),
                if (prefs.getThemeValue() == 0) R.color.colorWhite else R.color.colorBlack_5, 30f
            )

            applyImageScale(resources.configuration.orientation)

            // The request runs only while the fragment is attached, because getPractice calls
            // getString and its callback works on this fragment.
            if (isAdded) {
                if (kind.isNotEmpty()) {
                    getPractice(kind, numberOfQuestions)
                } else {
                    // The flags (false, true, false) pick the error branch of
                    // setLoadingVisibility, so the user sees the error layout at once.
                    setLoadingVisibility(false, true, false)
                }
            }

            // Both close controls call the same navigator, and nothing happens while navigator is
            // still null.
            binding?.let { b ->
                b.btnClose.setOnClickListener {
                    navigator?.onDoubleTap()
                }

                (b.loadingBinding.P as ImageView).setOnClickListener {
                    navigator?.onDoubleTap()
                }

                b.btnStart.setOnClickListener(DialogButtonClickListener(this@PrepareFragment, 2))
            }
        }
    }

    /**
     * Starts a question request for kindPractice with at most limit questions in the app's
     * language string and the stored user's access token.
     */
    private fun getPractice(kindPractice: String, limit: Int) {
        val nativeLanguage = getString(R.string.language)
        val apiClient = ApiClient()
        var profile: UserProfileJSONObject? = null
        try {
            profile = Gson().fromJson(prefs.getProfileUserJson(), UserProfileJSONObject::class.java)
        } catch (e: JsonSyntaxException) {
            // A malformed stored profile is treated as signed out.
        }
        // A missing profile, user or token gives an empty token, and the request is still sent.
        val accessToken = profile?.user?.accessToken?.toString() ?: ""
        // The loading state is shown before enqueue, so it is visible even if the callback arrives
        // very quickly.
        setLoadingVisibility(true, isError = false, isShowContent = true)
        apiClient.getApiService().getEvaluateQuestions(
            nativeLanguage,
            kindPractice,
            limit,
            accessToken
        ).enqueue(ApiResponseCallback(19, dispatch.CallbackDispatcher(this, 7)))
    }

    /**
     * The new orientation is applied here, so the images follow rotation while the fragment keeps
     * its view.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyImageScale(newConfig.orientation)
    }

    /**
     * Only portrait and landscape change anything; any other orientation value leaves the images
     * as they are.
     */
    private fun applyImageScale(orientation: Int) {
        when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                // In portrait both images span the parent width and keep their aspect ratio, with
                // height taken from the scaled image.
                binding?.let { binding ->
                    binding.bgBottom.run {
                        scaleType = ImageView.ScaleType.FIT_CENTER
                        adjustViewBounds = true
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                    binding.bgTop.run {
                        scaleType = ImageView.ScaleType.FIT_CENTER
                        adjustViewBounds = true
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                }
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                // For example a stored screen width of 1080 gives each image a width of 360
                // pixels, stretched with FIT_XY and so not kept in proportion.
                val desiredWidth = prefs.getWidthScreen() / 3

                binding?.let {
                    it.bgBottom.run {
                        scaleType = ImageView.ScaleType.FIT_XY
                        adjustViewBounds = false
                        layoutParams.width = desiredWidth
                    }
                    it.bgTop.run {
                        scaleType = ImageView.ScaleType.FIT_XY
                        adjustViewBounds = false
                        layoutParams.width = desiredWidth
                    }
                }
            }
        }
    }

    /**
     * The flags are checked in order: isLoading wins over isError, and isError wins over
     * isShowContent. When all three are false nothing changes, and a null binding makes every call
     * a no-op.
     */
    fun setLoadingVisibility(isLoading: Boolean, isError: Boolean, isShowContent: Boolean) {
        if (isLoading) {
            binding?.let {
                it.layoutPrepare.visibility = View.GONE
                (it.loadingBinding.S as RelativeLayout).visibility = View.VISIBLE
                (it.loadingBinding.Q as ImageView).visibility = View.GONE
                (it.loadingBinding.U as TextView).visibility = View.GONE
                (it.loadingBinding.W as TextView).visibility = View.GONE
                (it.loadingBinding.R as ImageView).visibility = View.GONE
                (it.loadingBinding.T as ProgressBar).visibility = View.VISIBLE
                (it.loadingBinding.V as TextView).visibility = View.VISIBLE
            }
        } else if (isError) {
            // The error state swaps the progress views for the views hidden in the loading branch
            // and keeps the prepare layout hidden.
            binding?.let {
                it.layoutPrepare.visibility = View.GONE
                (it.loadingBinding.S as RelativeLayout).visibility = View.VISIBLE
                (it.loadingBinding.Q as ImageView).visibility = View.VISIBLE
                (it.loadingBinding.U as TextView).visibility = View.VISIBLE
                (it.loadingBinding.W as TextView).visibility = View.VISIBLE
                (it.loadingBinding.R as ImageView).visibility = View.VISIBLE
                (it.loadingBinding.T as ProgressBar).visibility = View.GONE
                (it.loadingBinding.V as TextView).visibility = View.GONE
            }
        } else if (isShowContent){
            // Showing content only hides the loading layout and leaves its child views as the last
            // branch set them.
            binding?.let {
                it.layoutPrepare.visibility = View.VISIBLE
                (it.loadingBinding.S as RelativeLayout).visibility = View.GONE
            }
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
