package com.belmevex.migiitoeic.view.fragment.exam_online

import app.callavan.EventListAdapter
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
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.exam_online.ObjectSyncLater
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import databinding.FragmentExamOnlineEventBinding
import java.lang.reflect.Type
import network.ExamOnlineApi
import app.viewmodel.AppEventViewModel

/**
 * Lists online exam events, and on every resume resends submissions saved in preferences for
 * later.
 */
class MireNorEventFragment : BaseFragment() {

    private val viewModel: AppEventViewModel by activityViewModels()
    private var binding: FragmentExamOnlineEventBinding? = null
    private var syncTask: EventListAdapter? = null
    private val events = arrayListOf<Any>()

    private var isLoadingEvents = false
    /**
     * Limits submissions per fragment instance. Each finished submit callback uses one, and
     * submitSyncLater stops at zero.
     */
    private var totalRetry = 10
    /**
     * Set once in onDestroy. After that, no event request starts and no view state changes.
     */
    private var isCalled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding outlives the view, so a re-created view reuses the same inflated tree
        // instead of inflating again.
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_exam_online_event, container, false)
            // id holds the last looked-up view, reported if it is missing
            var id = R.id.app_bar
            // Any lookup that returns null leaves the block early. Binding then stays null, and
            // the check below names the id of that view.
            run bind@{
                val appBar = c_2.e<AppBarLayout>(view, id) ?: return@bind
                id = R.id.btn_back
                val btnBack = c_2.e<ImageView>(view, id) ?: return@bind
                id = R.id.btn_info
                val btnInfo = c_2.e<ImageView>(view, id) ?: return@bind
                id = R.id.btn_reload
                val btnReload = c_2.e<TextView>(view, id) ?: return@bind
                id = R.id.layout_tool_bar
                val layoutToolBar = c_2.e<RelativeLayout>(view, id) ?: return@bind
                id = R.id.pb_loading
                val pbLoading = c_2.e<ProgressBar>(view, id) ?: return@bind
                id = R.id.recycler_view
                val recyclerView = c_2.e<RecyclerView>(view, id) ?: return@bind
                id = R.id.relative_error
                val relativeError = c_2.e<RelativeLayout>(view, id) ?: return@bind
                id = R.id.relative_loading
                val relativeLoading = c_2.e<RelativeLayout>(view, id) ?: return@bind
                val root = view as RelativeLayout
                id = R.id.tool_bar
                val toolBar = c_2.e<Toolbar>(view, id) ?: return@bind
                id = R.id.tv_error
                val tvError = c_2.e<TextView>(view, id) ?: return@bind
                id = R.id.tv_loading
                val tvLoading = c_2.e<TextView>(view, id) ?: return@bind
                id = R.id.tv_title
                val tvTitle = c_2.e<TextView>(view, id) ?: return@bind
                binding = FragmentExamOnlineEventBinding(
                    root, appBar, btnBack, btnInfo, btnReload, layoutToolBar, pbLoading,
                    recyclerView, relativeError, relativeLoading, root, toolBar, tvError,
                    tvLoading, tvTitle
                )
            }
            if (binding == null) {
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
            }
        } else {
            // The reused root may still be attached to the previous container. It must be detached
            // before it can be returned and added again.
            val parent = binding!!.root.parent as? ViewGroup
            parent?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    override fun onDestroy() {
        isCalled = true
        // Flags the sync task, if any, as stopped so it does not keep running after the fragment
        // is gone.
        syncTask?.stopped = true
        super.onDestroy()
    }

    override fun onResume() {
        // An empty or malformed stored list yields no submissions. A parse error is swallowed
        // rather than failing the resume.
        val listHistories: ArrayList<ObjectSyncLater> = if (prefs.listResultMireNorSync.isEmpty()) arrayListOf() else {
            val type: Type = object : TypeToken<ArrayList<ObjectSyncLater>>() {}.type
            try {
                Gson().fromJson<ArrayList<ObjectSyncLater>>(prefs.listResultMireNorSync, type)!!
            } catch (e: JsonSyntaxException) {
                arrayListOf()
            }
        }
        submitSyncLater(listHistories)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setup runs only while isReady is false, so listeners and the first load are not repeated
        // when the reused view comes back.
        if (!isReady) {
            isReady = true
            navController = e_2.h(view)

            // A positive status bar height pushes the toolbar down by that amount. The margin is
            // set on the params object in place.
            if (prefs.statusBarHeight > 0) {
                var lp = binding!!.layoutToolBar.layoutParams as Toolbar.LayoutParams
                lp.setMargins(0, prefs.statusBarHeight, 0, 0)
            }

            loadEvents()

            binding!!.btnBack.setOnClickListener {
                navController.popBackStack()
            }

            binding!!.btnInfo.setOnClickListener {
                navController.navigate(R.id.infoMireNorFragment)
            }

            binding!!.btnReload.setOnClickListener {
                loadEvents()
            }

        }
    }


    private fun loadEvents() {
        if (isCalled) return

        val language = getString(R.string.language)
        // Both callbacks only switch panels. The response text and error code are ignored.
        ExamOnlineApi().requestDetailEventToNetwork(language,
            { _: String ->
                showState(hasContent = true, isLoading = false, isError = false)
            },
            { _: String, _: Int ->
                showState(hasContent = false, isLoading = false, isError = true)
            })
    }

    // Sends the first pending submission; the callback continues with the rest while retries remain
    private fun submitSyncLater(listSynced: ArrayList<ObjectSyncLater>) {
        // Stops on an empty list or once the retry budget reaches zero.
        if (listSynced.isEmpty() || totalRetry <= 0) return
        val item = listSynced[0]

        ExamOnlineApi().submitAnswer(
            item.testId,
            item.eventId,
            item.jsonRequest,
            item.workTime,
            item.accessToken
        ) { isBoolean: Boolean ->
            listSynced.removeAt(0)
            // The item is dropped whether or not it succeeded. The stored list is rewritten only
            // after a success, so after a failure preferences still hold it. Example: three
            // stored, first succeeds, two remain stored.
            if (listSynced.isEmpty()) {
                if (isBoolean) {
                    prefs.listResultMireNorSync = ""
                }
            } else {
                if (isBoolean) prefs.listResultMireNorSync = Gson().toJson(listSynced)
                submitSyncLater(listSynced)
            }
            // Counts every finished attempt, success or not.
            totalRetry--
        }
    }

    /**
     * Each true flag applies its own panel set. If several are true, the later one wins: error
     * over loading over content.
     */
    private fun showState(hasContent: Boolean, isLoading: Boolean, isError: Boolean) {
        if (isCalled) return
        binding!!.run {
            if (hasContent) {
                recyclerView.visibility = View.VISIBLE
                relativeLoading.visibility = View.GONE
                relativeError.visibility = View.GONE
            }
            if (isLoading) {
                recyclerView.visibility = View.GONE
                relativeLoading.visibility = View.VISIBLE
                relativeError.visibility = View.GONE
            }
            if (isError) {
                recyclerView.visibility = View.GONE
                relativeLoading.visibility = View.GONE
                relativeError.visibility = View.VISIBLE
                // Only chooses the error text: no_connect when there is no active connection,
                // something_wrong otherwise.
                var isOnline = false
                val cm =
                    requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val netInfo = cm.activeNetworkInfo
                if (netInfo != null && netInfo.isConnectedOrConnecting) {
                    isOnline = true
                }
                tvError.text =
                    getString(if (isOnline) R.string.something_wrong else R.string.no_connect)
            }
        }
    }
}
