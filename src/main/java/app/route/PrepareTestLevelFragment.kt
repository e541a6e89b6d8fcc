/*
 * Shows a placement-test entry card on a route screen and loads the matching test for the user's
 * stored level. On the first view creation it picks one of three top images and text sizes from
 * the screen width, fills the description from the stored target and level preferences, and
 * requests the test when a target is set. loadTestStatus moves the card through loading, failure
 * and success with setLoadingState and keeps the result in testLevelRoute, which the start button
 * passes to the route host. The binding outlives view recreation, and isReady makes the setup run
 * once.
 */
package app.route

import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.base.BaseFragment
import app.home.RouteFragmentHolder
import app.language.ApiResponseCallback
import app.network.ApiClient
import html.HtmlUtils
import app.banner.events.ValueCallback2
import app.banner.events.IdCallback
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.databinding.FragmentPrepareTestLevelRouteBinding
import com.belmevex.migiitoeic.model.route.TestLevelRouteObject
import com.belmevex.migiitoeic.model.user.UserProfileJSONObject
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

class PrepareTestLevelFragment : BaseFragment() {

    /**
     * Kept after the view is destroyed so onCreateView can return the same views, with their
     * state, instead of inflating new ones.
     */
    private var binding: FragmentPrepareTestLevelRouteBinding? = null
    /**
     * Defaults to 1, but if arguments exist without "POS", getInt yields 0 and replaces it.
     */
    private var position = 1
    var viewModel: RouteFragmentHolder? = null
    var listener: IdCallback? = null
    private var testLevelRoute: TestLevelRouteObject? = null
    var callback: IdCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            position = it.getInt("POS")
        }
    }

    /**
     * A reused root is detached from its old parent first, because adding a view that still has a
     * parent throws IllegalStateException.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = (binding?.apply {
        (root.parent as? ViewGroup)?.removeView(root)
    } ?: FragmentPrepareTestLevelRouteBinding.inflate(inflater, container, false).also {
        binding = it
    }).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The flag stays set, so a second view creation, which reuses the binding, skips all
        // setup, including the test request.
        if (isReady) return
        isReady = true
        binding!!.apply {
            btnStart.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_green_blue_30))
            btnReload.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_red_30))


            updateImageHeight(resources.configuration.orientation)
            // The thresholds use integer math on pixels: with a title width of 480 px, usable
            // width above 1000 px picks the widest image, above 720 px the middle one, and
            // anything else the narrowest.
            if (prefs.widthScreen - gapRoute * 2 > titleWidthRoute * 25 / 12) {
                ivTop.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bg_jlpt_roadmap2))
                Log.d("check img", "1")
                tvTitle.setTextSize(20F)
                tvDesc.setTextSize(16F)
                tvSuitable.setTextSize(14F)
            } else {
                if (prefs.widthScreen - gapRoute * 2 > titleWidthRoute * 3 / 2) {
                    ivTop.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bg_jlpt_roadmap));
                    Log.d("check img", "2")
                    tvTitle.setTextSize(18F)
                    tvDesc.setTextSize(15F)
                } else {
                    ivTop.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bg_jlpt_roadmap_3));
                    Log.d("check img", "3")
                    tvTitle.setTextSize(17F)
                    tvDesc.setTextSize(14F)
                }
                tvSuitable.setTextSize(13F)
            }

            // An unknown target falls back to the level-1 value of 500.
            if (prefs.isDidChooseTargetScoreRoute) {
                tvDesc.text = HtmlUtils.fromHtml(
                    String.format(
                        requireActivity().getString(R.string.conquer_jlpt),
                        when (prefs.targetRoute) {
                            1 -> 500
                            2 -> 700
                            3 -> 900
                            else -> 500
                        },
                        when (prefs.levelRoute) {
                            // The level gives the second format argument, so a target of 2 with
                            // level 5 fills 700 and 90.
                            1, 4, 6 -> 180
                            2, 5, 7 -> 90
                            else -> 30
                        }
                    ), 63
                )
            } else {
                tvDesc.text = HtmlUtils.fromHtml(
                    String.format(
                        requireActivity().getString(R.string.conquer_jlpt_2),
                        when (prefs.targetRoute) {
                            1 -> 500
                            2 -> 700
                            3 -> 900
                            else -> 500
                        }
                    ), 63
                )
            }

            // A target of 0 sends no request, so the card keeps the visibility its layout gives
            // until something else calls loadTestStatus.
            if (prefs.targetRoute != 0) {
                loadTestStatus()
            }

            btnStart.setOnClickListener {
                // The listener fires on every tap, but the test is passed on only once a load has
                // succeeded.
                listener?.onIdSelected(position)
                // the loaded placement test goes to the route's host, which opens the test screen
                testLevelRoute?.let { viewModel?.routeFragment?.scoreCallback?.onValue(it) }
            }

            btnReload.setOnClickListener {
                loadTestStatus()
            }


            // Runs once per setup with the same position the start button reports.
            callback?.onIdSelected(position)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only the image height follows rotation; the image and text sizes chosen at setup stay.
        updateImageHeight(newConfig.orientation)
    }

    fun updateImageHeight(orientation: Int) {
        binding?.ivTop?.apply {
            when (orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> {
                    adjustViewBounds = false
                    // In landscape the height is fixed at two fifths of the screen width, so 1080
                    // px gives 432 px.
                    layoutParams.height = prefs.widthScreen * 2 / 5
                }

                Configuration.ORIENTATION_PORTRAIT -> {
                    adjustViewBounds = true
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        }
    }

    fun loadTestStatus() {
        // An unattached fragment sends no request and leaves the views untouched.
        if (!isAdded) return
        // A chosen score uses the stored level directly; otherwise target 2 maps to level 4,
        // target 3 to level 6, and any other target to level 1.
        var targetTesting = 1
        if (prefs.isDidChooseTargetScoreRoute) {
            targetTesting = prefs.levelRoute
        } else {
            when (prefs.targetRoute) {
                2 -> targetTesting = 4
                3 -> targetTesting = 6
            }
        }

        val apiClient = ApiClient()
        // A malformed profile yields null, and the request is still sent with an empty token.
        val userProfileObj: UserProfileJSONObject? = try {
            Gson().fromJson(prefs.profileUserJson, UserProfileJSONObject::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
        val accessToken = if (userProfileObj?.user != null && userProfileObj.user?.accessToken != null)
            userProfileObj.user?.accessToken.toString() else ""

        val onPreExecute = {
            setLoadingState(
                true,
                false,
                false
            )
        }
        // A null result shows the reload button and error text; any other result shows the start
        // button.
        val onResult = ValueCallback2 { result ->
            testLevelRoute = result as TestLevelRouteObject?
            if (result == null) setLoadingState(false, true, false) else setLoadingState(false, false, true)
        }
        // The loading state is set before the request is queued, so the start button stays hidden
        // until a result arrives.
        onPreExecute()
        apiClient.getApiService()
            .getEvaluateLevel(targetTesting, accessToken)
            .enqueue(ApiResponseCallback(24, onResult))
    }

    /**
     * Only the first true flag is applied, and with all three false the visibility is left as it
     * was.
     */
    fun setLoadingState(isLoading: Boolean, isFail: Boolean, isSuccess: Boolean) {
        binding!!.apply {
            if (isLoading) {
                pbLoading.visibility = View.VISIBLE
                btnStart.visibility = View.GONE
                btnReload.visibility = View.GONE
                tvError.visibility = View.GONE
            } else if (isFail) {
                pbLoading.visibility = View.GONE
                btnStart.visibility = View.GONE
                btnReload.visibility = View.VISIBLE
                tvError.visibility = View.VISIBLE
            } else if (isSuccess) {
                pbLoading.visibility = View.GONE
                btnStart.visibility = View.VISIBLE
                btnReload.visibility = View.GONE
                tvError.visibility = View.GONE
            }
        }
    }

    // Screen sizes that pick the top image: the side gap and the width the title block needs.
    private val gapRoute get() = resources.getDimensionPixelSize(R.dimen.margin_24)
    private val titleWidthRoute get() = resources.getDimensionPixelSize(R.dimen.route_title_width)

    companion object {
        const val STATE_ID = 0
        const val DEFAULT_TYPE = 0
    }
}
