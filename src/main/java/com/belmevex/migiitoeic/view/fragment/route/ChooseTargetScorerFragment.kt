/*
 * Lets the user pick one of three target-score labels and submit that choice, then leaves the
 * screen. The chosen level is shown by restyling the labels in setLevel, and it is restored from
 * prefs.targetRoute when the view is set up. Clicks are sent to ChooseTargetScorerClickListener
 * objects, each built with this fragment and an index. The static submitRoute either saves the
 * level and navigates up, or shows a loading state and sends a resetRoute network request whose
 * result goes to ScorerResultCallback. The view binding is created once and reused, so its views
 * and listeners outlive view recreation.
 */
package com.belmevex.migiitoeic.view.fragment.route

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import androidx.viewbinding.ViewBindings
import app.base.BaseFragment
import app.language.ApiCallback
import app.network.ApiClient
import app.route.ChooseTargetScorerClickListener
import app.route.ScorerResultCallback
import databinding.FragmentChooseTargetScorerBinding
import app.viewmodel.AppEventViewModel
import app.banner.events.IdCallback
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.user.UserProfileJSONObject
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

class ChooseTargetScorerFragment : BaseFragment() {
    /**
     * Created on the first onCreateView and kept afterwards, so every later use relies on `!!`
     * being non-null once the view has been built.
     */
    private var binding: FragmentChooseTargetScorerBinding? = null
    /**
     * Scoped to the activity, so every fragment in the same activity that uses it shares this
     * instance and its events.
     */
    val viewModel: AppEventViewModel by activityViewModels()
    @JvmField
    var adapter: IdCallback? = null

    /**
     * Read from the FROM_HOME_FRAGMENT argument in onCreate. It decides whether the root gets a
     * bottom margin and whether the cancel button is shown.
     */
    @JvmField
    var isFromHomeFragment = false

    /**
     * 0 means no label is highlighted. Values 1, 2 and 3 highlight tv500, tv700 and tv900 in
     * setLevel.
     */
    @JvmField
    var currentLevel = 0

    @JvmField
    var resetError = false

    @JvmField
    var isCompleted = false

    companion object {
        const val INITIAL_LEVEL = 0

        /**
         * A state of zero or below finishes the flow locally. A positive state starts a network
         * request and hands rangeScore and state to ScorerResultCallback.
         */
        @JvmStatic
        fun submitRoute(instance: ChooseTargetScorerFragment, rangeScore: Int, state: Int) {
            if (state <= 0) {
                // done
                Log.d("check_reset", "str4 = done")
                // The level is stored before the reset event is posted and before navigating up,
                // so anything reacting to the event reads the new value.
                instance.prefs.targetRoute = instance.currentLevel
                instance.viewModel.resetEvent.value = "ON_EVENT_RESET_ROUTE"
                instance.resetRoute()
            } else instance.apply {
                val apiClient = ApiClient()
                // Malformed profile JSON gives null instead of throwing. The access token then
                // falls back to an empty string, and the request is still sent.
                val userProfileJSONObject = try {
                    Gson().fromJson(prefs.profileUserJson, UserProfileJSONObject::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
                val accessToken = userProfileJSONObject?.user?.accessToken?.toString() ?: ""
                val submitCallback = ScorerResultCallback(instance, rangeScore, state, 0)
                // The loading state is shown before enqueueing, so continue and cancel are hidden
                // while the request is in flight.
                showResultState(instance, true, false)
                val myCall = apiClient.getApiService().resetRoute(rangeScore, accessToken)
                myCall.enqueue(ApiCallback(8, submitCallback))
            }
        }

        /**
         * Maps the two flags to a code, and loading takes priority. For example, (true, true)
         * gives 1 and shows the loading state, (false, true) gives -1, and (false, false) gives 0,
         * which leaves every view as it was.
         */
        @JvmStatic
        fun showResultState(instance: ChooseTargetScorerFragment, isLoading: Boolean, isError: Boolean) {
            val checkAnim = when {
                isLoading -> 1
                isError -> -1
                else -> 0
            }

            when {
                checkAnim == 1 -> instance.binding!!.apply {
                    (btnContinue as CardView).visibility = View.GONE
                    (tvError as TextView).visibility = View.GONE
                    (pbLoading as ProgressBar).visibility = View.VISIBLE
                    (btnCancel as CardView).visibility = View.GONE
                }

                // The error state shows the continue button again with the error string and a red
                // background, so it must be restyled elsewhere before it is used normally again.
                checkAnim == -1 -> instance.binding!!.apply {
                    (btnContinue as CardView).visibility = View.VISIBLE
                    (tvError as TextView).visibility = View.VISIBLE
                    (pbLoading as ProgressBar).visibility = View.GONE
                    (tvContinue as TextView).text = instance.getString(R.string.error)
                    (btnContinue as CardView).background = ContextCompat.getDrawable(
                        instance.requireContext(),
                        R.drawable.bg_button_red_30
                    )
                    (btnCancel as CardView).visibility = View.GONE
                }

                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getBoolean returns false when the key is absent.
        arguments?.let { isFromHomeFragment = it.getBoolean("FROM_HOME_FRAGMENT") }
        // Observed with the fragment as lifecycle owner, so updates stop once the fragment is
        // destroyed, not when its view is.
        viewModel.sessionEvent.observe(this) {
            if (it == "ON_EVENT_RESET_ROUTE") {
                    currentLevel = prefs.targetRoute
                    setLevel(currentLevel)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated only once. Later calls return the same root view.
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_choose_target_scorer, container, false)
            // Each required child is looked up in turn; the ID of the first missing one is reported
            var id = R.id.btn_cancel
            binding = run bind@{
                val btnCancel = ViewBindings.findChildViewById<CardView>(view, id) ?: return@bind null
                id = R.id.btn_continue
                val btnContinue = ViewBindings.findChildViewById<CardView>(view, id) ?: return@bind null
                id = R.id.img_back_bottom
                val imgBackBottom = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind null
                id = R.id.iv_top_onboard_3
                val ivTopOnboard3 = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind null
                id = R.id.pb_loading
                val pbLoading = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: return@bind null
                val rootLayout = view as RelativeLayout
                id = R.id.tv_500
                val tv500 = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
                id = R.id.tv_700
                val tv700 = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
                id = R.id.tv_900
                val tv900 = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
                id = R.id.tv_continue
                val tvContinue = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
                id = R.id.tv_error
                val tvError = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
                id = R.id.tv_title_onboard_3
                val tvTitleOnboard3 = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
                // The root RelativeLayout is passed twice, both as the binding root and as its
                // rootLayout field.
                FragmentChooseTargetScorerBinding(
                    rootLayout, btnCancel, btnContinue, imgBackBottom, ivTopOnboard3, pbLoading,
                    rootLayout, tv500, tv700, tv900, tvContinue, tvError, tvTitleOnboard3
                )
            } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        } else {
            // A View can have only one parent. The reused root is detached from its earlier
            // container here, because the fragment manager would throw when adding it again
            // otherwise.
            val parent = binding!!.root.parent as? ViewGroup
            parent?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Because the view is reused, this flag makes the layout tweaks and listener setup run
        // only once per fragment instance.
        if (!isReady) {
            isReady = true
            // Stored for resetRoute, which needs it to navigate up.
            navController = Navigation.findNavController(view)
            if (isAdded) {
                Log.d("check_change_level", "isFromHomeFragment = $isFromHomeFragment")
                // 130 is converted to pixels for the bottom margin, and it is applied only when
                // the screen was not opened from home.
                val layoutPadding = utils.toDensityPixels(requireContext(), 130)
                // The cast to FrameLayout.LayoutParams assumes the root is placed inside a
                // FrameLayout.
                binding!!.apply {
                    ((rootLayout as RelativeLayout).layoutParams as FrameLayout.LayoutParams).apply {
                        setMargins(0,
                            0,
                            0,
                            if (isFromHomeFragment) 0 else layoutPadding
                        )
                    }
                    (btnCancel as CardView).visibility = if (isFromHomeFragment) View.VISIBLE else View.GONE
                    (btnContinue as CardView).background = ContextCompat.getDrawable(
                        requireContext(), R.drawable.bg_button_green_blue_30_v2
                    )

                    when {
                        // For example, 2340 / 1080 ≈ 2.17 is at least 1.7, so the top image shows
                        // and the bottom image is pinned with FIT_END. A 1920 / 1200 = 1.6 screen
                        // instead hides the top image and stretches the bottom one with FIT_XY.
                        prefs.heightScreen.toDouble() / prefs
                            .widthScreen >= 1.7f -> {
                            (ivTopOnboard3 as ImageView).visibility = View.VISIBLE
                            (imgBackBottom as ImageView).scaleType = ImageView.ScaleType.FIT_END
                        }

                        else -> {
                            (ivTopOnboard3 as ImageView).visibility = View.GONE
                            (imgBackBottom as ImageView).scaleType = ImageView.ScaleType.FIT_XY
                        }
                    }
                }

                // Restores the saved level. If it equals currentLevel, which starts at 0, no label
                // is restyled.
                setLevel(prefs.targetRoute)

                // Each listener gets this fragment and a distinct index: 0 to 2 for the three
                // labels, 3 for continue and 4 for cancel.
                binding!!.apply {
                    (tv500 as TextView).setOnClickListener(
                        ChooseTargetScorerClickListener(
                            this@ChooseTargetScorerFragment,
                            0
                        )
                    )
                    (tv700 as TextView).setOnClickListener(
                        ChooseTargetScorerClickListener(
                            this@ChooseTargetScorerFragment,
                            1
                        )
                    )
                    (tv900 as TextView).setOnClickListener(
                        ChooseTargetScorerClickListener(
                            this@ChooseTargetScorerFragment,
                            2
                        )
                    )

                    (btnContinue as CardView).setOnClickListener(
                        ChooseTargetScorerClickListener(
                            this@ChooseTargetScorerFragment,
                            3
                        )
                    )

                    (btnCancel as CardView).setOnClickListener(
                        ChooseTargetScorerClickListener(
                            this@ChooseTargetScorerFragment,
                            4
                        )
                    )
                }
            }
        }
    }

    /**
     * Highlights exactly one label and resets the other two. Calling it with the current level
     * does nothing, which keeps repeated taps cheap.
     */
    fun setLevel(level: Int) {
        if (currentLevel == level) return
        binding!!.apply {
            val bg100 = ContextCompat.getDrawable(
                requireContext(), R.drawable.bg_button_green_blue_30
            )
            val bg0 = ContextCompat.getDrawable(
                requireContext(), R.drawable.bg_button_while_20
            )
            val textColorBlack = ContextCompat.getColor(requireContext(), R.color.colorTextBlack)
            val textColorWhite = ContextCompat.getColor(requireContext(), R.color.colorWhite)
            // Any value other than 1, 2 or 3 leaves the labels as they are, but it is still stored
            // in currentLevel below.
            when (level) {
                1 -> {
                    (tv500 as TextView).apply {
                        background = bg100
                        setTextColor(textColorWhite)
                    }

                    (tv700 as TextView).apply {
                        background = bg0
                        setTextColor(textColorBlack)
                    }

                    (tv900 as TextView).apply {
                        background = bg0
                        setTextColor(textColorBlack)
                    }
                }

                2 -> {
                    (tv700 as TextView).apply {
                        background = bg100
                        setTextColor(textColorWhite)
                    }

                    (tv500 as TextView).apply {
                        background = bg0
                        setTextColor(textColorBlack)
                    }

                    (tv900 as TextView).apply {
                        background = bg0
                        setTextColor(textColorBlack)
                    }
                }

                3 -> {
                    (tv900 as TextView).apply {
                        background = bg100
                        setTextColor(textColorWhite)
                    }

                    (tv500 as TextView).apply {
                        background = bg0
                        setTextColor(textColorBlack)
                    }

                    (tv700 as TextView).apply {
                        background = bg0
                        setTextColor(textColorBlack)
                    }
                }
            }
        }
        // The level is recorded only after restyling, so the early return above compares against
        // what is actually shown.
        currentLevel = level
    }

    /**
     * Pops this destination off the back stack using the controller stored in onViewCreated.
     */
    fun resetRoute() {
        navController.navigateUp()
    }
}
