/*
 * Shows a practice-exam preparation screen for one event whose JSON arrives in the fragment
 * arguments under "JSON_EXAM_ONLINE". onCreate parses that event, onCreateView inflates the layout
 * and builds the binding once, and onViewCreated does one-time setup before calling loadEvent.
 * loadEvent styles the panels, switches to the loading state and enqueues the test request with a
 * callback that holds this fragment. setViewState is the single place that switches the content,
 * loading and error visibility.
 */
package com.belmevex.migiitoeic.view.fragment.exam_online.practice

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.fragment.app.activityViewModels
import app.holder2.MultiHolder
import app.base.BaseFragment
import app.mirenor.callbacks.ExamEventLoadedCallback
import app.language.ApiResponseCallback
import app.ui.binding.ScreenBinding
import app.viewmodel.AppEventViewModel
import com.bumptech.glide.c_2
import androidx.navigation.Navigation
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.exam_online.ObjectListEvent
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import speaking.BackgroundFactory

class PreparePracticeMireNorFragment : BaseFragment() {
    lateinit var binding: ScreenBinding
    val viewModel: AppEventViewModel by activityViewModels()
    /**
     * Stays null when the argument is missing, empty or malformed, and loadEvent then shows only a
     * toast.
     */
    @JvmField var event: ObjectListEvent.Event? = null

    companion object {
        const val classInit = 0
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val json = it.getString("JSON_EXAM_ONLINE", "")
            if (json.isNotEmpty()) {
                // A JsonSyntaxException is caught and turned into null, so bad JSON cannot crash
                // onCreate.
                event = try {
                    Gson().fromJson(json, ObjectListEvent.Event::class.java) as ObjectListEvent.Event?
                } catch (_: JsonSyntaxException) {
                    null
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding outlives the view hierarchy, so on a second onCreateView the same views are
        // reused instead of being inflated again.
        if (!::binding.isInitialized) {
            val view = inflater.inflate(
                R.layout.fragment_prepare_practice_exam_online,
                container,
                false
            )

            // Looks up a required child view and fails with its resource name when it is missing
            fun <T : View> requireChild(id: Int): T {
                @Suppress("UNCHECKED_CAST")
                return c_2.e(view, id) as T?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(id)
                    )
            }

            binding = ScreenBinding(
                view as RelativeLayout,
                requireChild<ImageView>(R.id.btn_back),
                requireChild<CardView>(R.id.btn_start),
                requireChild<CardView>(R.id.card_content),
                requireChild<CardView>(R.id.card_count_ques),
                requireChild<CardView>(R.id.card_reload),
                requireChild<CardView>(R.id.card_time),
                requireChild<ImageView>(R.id.iv_ninja),
                requireChild<LinearLayout>(R.id.linear_count_ques),
                requireChild<LinearLayout>(R.id.linear_time),
                requireChild<ProgressBar>(R.id.pb_loading),
                requireChild<RelativeLayout>(R.id.relative_infor),
                requireChild<TextView>(R.id.tv_count_ques),
                requireChild<TextView>(R.id.tv_error),
                requireChild<TextView>(R.id.tv_time),
                requireChild<TextView>(R.id.tv_title)
            )
        } else {
            (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Because the binding and its listeners are reused, this guard runs the navigation lookup,
        // the margin change and the first load only once per fragment instance.
        if (!isReady) {
            isReady = true
            navController = Navigation.findNavController(view)

            // can phai lay lui 1 khoang
            if (prefs.getStatusBarHeight() > DEFAULT_VALUE) {
                val params =
                    binding.iconOne.layoutParams as RelativeLayout.LayoutParams
                params.setMargins(0, prefs.getStatusBarHeight(), 0, 0)
            }

            loadEvent()

            binding.iconOne.setOnClickListener {
                navController.popBackStack()
            }
            // Tapping this view retries the whole load, including reapplying the backgrounds.
            binding.iconThree.setOnClickListener {
                loadEvent()
            }
        }
    }

    /**
     * Requires both that the fragment is attached and that an event was parsed. If the fragment is
     * attached but the event is null, only a "something wrong" toast appears. If it is detached,
     * nothing happens at all.
     */
    fun loadEvent() {
        if (isAdded() && event != null) {
            // Theme panel
            val nightMode = prefs.themeValue
            binding.frameContainer.background =
                BackgroundFactory.createRoundedBackground(requireContext(), R.color.colorPrimary, 30f)
            binding.iconFour.background = BackgroundFactory.createStrokedBackground(
                requireContext(),
                if (nightMode == 0) R.color.colorWhite else R.color.colorBlack_5,
                if (nightMode == 0) R.color.colorBlack else R.color.colorWhite,
                1f,
                4f
            )
            binding.buttonTwo.background = BackgroundFactory.createStrokedBackground(
                requireContext(),
                if (nightMode == 0) R.color.colorWhite else R.color.colorBlack_5,
                if (nightMode == 0) R.color.colorBlack else R.color.colorWhite,
                1f,
                4f
            )

            // Load questions
            if (event?.event_id != null) {
                val api = MultiHolder()
                val language = getString(R.string.language)
                // Both non-null assertions rest on the event and event_id checks made just above.
                val eventId: Int = event!!.event_id!!
                val token = prefs.getUserInfo(2)
                val callback = ExamEventLoadedCallback(api, language, this)
                // The loading state is shown before the request is enqueued, so the spinner state
                // is already set when the callback fires.
                setViewState(content = false, loading = true, error = false)
                api.api.getTestOnline(eventId, token).enqueue(ApiResponseCallback(2, callback))
            } else {
                setViewState(content = false, loading = false, error = true)
            }
            return
        }
        if (isAdded()) {
            Toast.makeText(requireContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The when checks content first, then loading, then error. For example, (false, true, false)
     * picks the loading branch. If all three flags are false, no visibility changes.
     */
    fun setViewState(content: Boolean, loading: Boolean, error: Boolean) {
        with(binding) {
            when {
                content -> {
                    panelRoot.visibility = View.VISIBLE
                    frameContainer.visibility = View.VISIBLE
                    errorText.visibility = View.GONE
                    iconThree.visibility = View.GONE
                    lineView.visibility = View.GONE
                }

                loading -> {
                    // INVISIBLE, not GONE, keeps the two panels' space reserved, so the layout
                    // does not shift when content appears.
                    panelRoot.visibility = View.INVISIBLE
                    frameContainer.visibility = View.INVISIBLE
                    errorText.visibility = View.GONE
                    iconThree.visibility = View.GONE
                    lineView.visibility = View.VISIBLE
                }

                error -> {
                    panelRoot.visibility = View.INVISIBLE
                    frameContainer.visibility = View.INVISIBLE
                    errorText.visibility = View.VISIBLE
                    iconThree.visibility = View.VISIBLE
                    lineView.visibility = View.GONE

                    // The connectivity check needs a Context, so the message is only updated while
                    // attached. A connected or connecting active network gives "something wrong";
                    // no active network gives the "no connect" text.
                    if (isAdded()) {
                        val cm =
                            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val activeNetwork = cm.activeNetworkInfo
                        val isConnected =
                            activeNetwork != null && activeNetwork.isConnectedOrConnecting

                        (errorText as TextView).text =
                            getString(if (isConnected) R.string.something_wrong else R.string.no_connect)
                    }
                }
            }
        }
    }
}
