/*
 * Lists online exam events and retries answer submissions that are stored for later. The first
 * onViewCreated calls loadEvents, which requests the events from ExamOnlineApi and parses the
 * JSON. showEvents then sorts the events into running, upcoming and past rows, flags the upcoming
 * ones already saved for notification, and installs a new EventListAdapter. showState switches
 * between the list, the loading panel and the error panel. Each onResume separately reads pending
 * submissions from prefs and sends them one at a time through submitSyncLater. The binding is kept
 * and reused across views, and isViewDestroyed, set in onDestroy, stops late network callbacks
 * from touching it.
 */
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
import androidx.navigation.Navigation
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
import app.banner.events.DoubleTapListener
import app.banner.events.ImageClickListener
import app.banner.events.StatusCallback
import app.dialog.CallbackDispatcher
import app.mirenor.MireNorCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.belmevex.migiitoeic.model.exam_online.ObjectListEvent
import com.belmevex.migiitoeic.model.exam_online.ObjectNotifyMireNor
import com.belmevex.migiitoeic.model.exam_online.ObjectTypeMireNor

class MireNorEventFragment : BaseFragment() {

    private val viewModel: AppEventViewModel by activityViewModels()
    val eventViewModel: viewmodel.MainViewModel by activityViewModels()

    @JvmField
    var binding: FragmentExamOnlineEventBinding? = null

    /** Rows of the list: running events, then upcoming ones, then a header and the past ones. */
    @JvmField
    val eventItems = ArrayList<ObjectTypeMireNor>()
    /**
     * Returns the same list instance as eventItems, so changes made through either name show
     * through the other.
     */
    val examTypes: ArrayList<ObjectTypeMireNor> get() = eventItems

    @JvmField
    var eventAdapter: EventListAdapter? = null
    /**
     * Reads the field each time, so after showEvents replaces the adapter this returns the new
     * one.
     */
    val examTypeAdapter: EventListAdapter? get() = eventAdapter

    /** A running or upcoming row opens the event's detail. */
    @JvmField
    val openEventCallback: ImageClickListener = MireNorCallback(this, 0)

    /** The bell of an upcoming row: the event is stored for a notification (CallbackDispatcher case 1). */
    @JvmField
    val actionCallback: StatusCallback = CallbackDispatcher(1, this)

    /** A past row opens the event's history. */
    @JvmField
    val notifyCallback: ImageClickListener = MireNorCallback(this, 1)

    /** A row's countdown reached its end: the list is loaded again. */
    @JvmField
    val detailCallback: DoubleTapListener = MireNorCallback(this, 1)

    /** Answer of the login request: a confirmed request opens the sign-in screen. */
    @JvmField
    val onInfoClick: DoubleTapListener = DoubleTapListener {
        isShowingDialog = false
        val destination = navController.currentDestination
        // Navigates only while this fragment is still the current destination, because navigating
        // by an action id from another destination throws IllegalArgumentException.
        if (destination != null && destination.id == R.id.mireNorEventFragment) {
            navController.navigate(R.id.action_mireNorEventFragment_to_sign_in_fragment)
        }
    }

    /** Set while the login request is shown, so further taps do not raise it again. */
    @JvmField
    var isShowingDialog = false

    /**
     * Set while an event request is in flight so that reload taps cannot start a second request;
     * both the success callback and the failure callback clear it.
     */
    private var isLoadingEvents = false
    /**
     * Budget for submission responses over this fragment instance; each response, success or
     * failure, uses one, and at zero submitSyncLater does nothing even on later resumes.
     */
    @JvmField
    var totalRetry = 10
    /**
     * Set in onDestroy; loadEvents, showEvents and showState check it so that a response arriving
     * afterwards does not use the binding.
     */
    @JvmField
    var isViewDestroyed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_exam_online_event, container, false)
            // id holds the last looked-up view, reported if it is missing
            var id = R.id.app_bar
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
                // The root is cast once and passed twice to the binding, once as the root and once
                // as a field of its own.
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
            // As in onCreateView's first branch, the kept root must leave its old parent before it
            // can be returned again.
            val parent = binding!!.root.parent as? ViewGroup
            parent?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    override fun onDestroy() {
        isViewDestroyed = true
        // Sets the stopped flag of the current adapter, as showEvents does before it replaces one.
        eventAdapter?.stopped = true
        super.onDestroy()
    }

    override fun onResume() {
        // An empty string stands for no pending submissions, and unreadable JSON is also treated
        // as an empty list, so nothing is sent.
        val listHistories: ArrayList<ObjectSyncLater> = if (prefs.listResultMireNorSync.isEmpty()) arrayListOf() else {
            val type: Type = object : TypeToken<ArrayList<ObjectSyncLater>>() {}.type
            try {
                Gson().fromJson<ArrayList<ObjectSyncLater>>(prefs.listResultMireNorSync, type)!!
            } catch (e: JsonSyntaxException) {
                arrayListOf()
            }
        }
        // Runs on every resume, so a stored submission is tried again each time the screen
        // returns, until totalRetry runs out.
        submitSyncLater(listHistories)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!isReady) {
            isReady = true
            navController = Navigation.findNavController(view)

            if (prefs.statusBarHeight > 0) {
                var lp = binding!!.layoutToolBar.layoutParams as Toolbar.LayoutParams
                lp.setMargins(0, prefs.statusBarHeight, 0, 0)
            }

            // Only the first view creation loads automatically; after that the list is reloaded
            // through btnReload.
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


    fun loadEvents() {
        // A second call during a request is ignored instead of queued, and calls made after
        // onDestroy do nothing.
        if (isViewDestroyed || isLoadingEvents) return
        isLoadingEvents = true
        showState(hasContent = false, isLoading = true, isError = false)

        // The language string comes from resources, so the request follows the app's current
        // locale.
        val language = getString(R.string.language)
        ExamOnlineApi().requestDetailEventToNetwork(language,
            { json: String ->
                isLoadingEvents = false
                // Malformed JSON and JSON that parses to null both lead to the error panel.
                val listEvent = try {
                    Gson().fromJson(json, ObjectListEvent::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
                if (listEvent == null) showState(hasContent = false, isLoading = false, isError = true)
                else showEvents(listEvent)
            },
            { _: String, _: Int ->
                isLoadingEvents = false
                showState(hasContent = false, isLoading = false, isError = true)
            })
    }

    /**
     * Sorts the events against the server clock: running ones (started, or starting within 30
     * seconds), upcoming ones (flagged when the user asked to be notified), and past ones under a
     * header. Without a running or upcoming event an empty row leads the list.
     */
    fun showEvents(listEvent: ObjectListEvent) {
        // requireContext is used below, so a fragment that is no longer attached returns before
        // doing anything.
        if (isViewDestroyed || !isAdded) return
        eventItems.clear()
        var serverTime = 0L
        var activeCount = 0
        val events = listEvent.event
        if (events != null) {
            val pastItems = ArrayList<ObjectTypeMireNor>()
            val upcomingItems = ArrayList<ObjectTypeMireNor>()
            val runningItems = ArrayList<ObjectTypeMireNor>()
            var needHeader = true
            for (event in events) {
                // An event that lacks start, end or timeServer is skipped and gets no row.
                val start = event.start ?: continue
                val end = event.end ?: continue
                val timeServer = event.timeServer ?: continue
                // The first complete event fixes the server time; the timeServer of later events
                // is ignored.
                if (serverTime == 0L) serverTime = timeServer
                // Example: serverTime 1000000 gives limit 1030000. An event ending at 1020000 is
                // past. One starting at 1025000 and ending at 2000000 is running. One starting at
                // 1040000 is upcoming. The end is checked first, so an event that has ended counts
                // as past even though its start is also within the limit.
                val limit = 30000 + serverTime
                val item = ObjectTypeMireNor()
                item.eventOnTop = event
                when {
                    end <= limit -> {
                        // needHeader makes the header row of type -2 appear exactly once, just
                        // ahead of the first past event.
                        if (needHeader) {
                            pastItems.add(ObjectTypeMireNor().apply { typeViewHolder = -2 })
                            needHeader = false
                        }
                        item.typeViewHolder = -1
                        pastItems.add(item)
                    }
                    start <= limit -> {
                        item.typeViewHolder = 2
                        runningItems.add(item)
                    }
                    else -> {
                        item.typeViewHolder = 1
                        upcomingItems.add(item)
                    }
                }
            }
            if (runningItems.isEmpty() && upcomingItems.isEmpty()) {
                // When nothing is running or upcoming, the type 0 row leads the whole list. If
                // every event was skipped, that row is the only item, so the list shows instead of
                // the error panel.
                pastItems.add(0, ObjectTypeMireNor().apply { typeViewHolder = 0 })
            }
            // Empty or unreadable stored JSON gives an empty notify list, so no row is flagged.
            val stored = prefs.listObjectNotifyMireNor
            val notifyList: ArrayList<ObjectNotifyMireNor> = if (stored.isEmpty()) ArrayList() else try {
                Gson().fromJson(stored, object : TypeToken<ArrayList<ObjectNotifyMireNor>>() {}.type) ?: ArrayList()
            } catch (e: JsonSyntaxException) {
                ArrayList()
            }
            for (item in upcomingItems) {
                val eventId = item.eventOnTop?.event_id ?: continue
                // Only upcoming rows are matched against the stored ids; running and past rows
                // never get isNotify.
                if (notifyList.any { it.id == eventId }) item.isNotify = true
            }
            eventItems.addAll(runningItems)
            eventItems.addAll(upcomingItems)
            eventItems.addAll(pastItems)
            activeCount = runningItems.size + upcomingItems.size
        }
        // Reached only when listEvent.event is null, since any non-null list adds at least the
        // leading row above.
        if (eventItems.isEmpty()) {
            showState(hasContent = false, isLoading = false, isError = true)
            return
        }
        showState(hasContent = true, isLoading = false, isError = false)
        // The old adapter is stopped before a new one replaces it.
        eventAdapter?.stopped = true
        // unit is 4dp in pixels. itemWidth is the screen width less 64dp, and itemHeight is two
        // fifths of the width less 56dp. Example: unit 12 and width 1080 give itemWidth 888 and
        // itemHeight (1080 − 168) × 2 / 5 = 1824 / 5.
        val unit = utils.dpToPx(requireContext(), 4)
        val itemWidth = prefs.widthScreen - unit * 16
        val itemHeight = (prefs.widthScreen - unit * 14) * 2 / 5
        eventAdapter = EventListAdapter(
            requireContext(), prefs.themeValue, itemWidth, itemHeight, serverTime, activeCount,
            eventItems, notifyCallback, actionCallback, openEventCallback, detailCallback
        )
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.setHasFixedSize(false)
        // Change animations are turned off after the adapter is attached, so a change notification
        // redraws a row without the default cross-fade.
        binding!!.recyclerView.adapter = eventAdapter
        (binding!!.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    /**
     * Forwards to showState unchanged.
     */
    fun setViewState(hasContent: Boolean, isLoading: Boolean, isError: Boolean) =
        showState(hasContent, isLoading, isError)

    // Sends the first pending submission; the callback continues with the rest while retries remain
    fun submitSyncLater(listSynced: ArrayList<ObjectSyncLater>) {
        // Example: with totalRetry 10 and three stored items that all succeed, three sequential
        // calls leave totalRetry at 7 and clear the stored list.
        if (listSynced.isEmpty() || totalRetry <= 0) return
        val item = listSynced[0]

        ExamOnlineApi().submitAnswer(
            item.testId,
            item.eventId,
            item.jsonRequest,
            item.workTime,
            item.accessToken
        ) { isBoolean: Boolean ->
            totalRetry--
            // A failed item stays first in the stored list, and sending stops until the next resume.
            if (!isBoolean) return@submitAnswer
            listSynced.removeAt(0)
            // After a success the stored list is rewritten without the item. Example: three
            // stored, first succeeds, two remain stored.
            if (listSynced.isEmpty()) {
                // The empty string matches the isEmpty check in onResume, which then reads no
                // pending items.
                prefs.listResultMireNorSync = ""
            } else {
                prefs.listResultMireNorSync = Gson().toJson(listSynced)
                // The next submission starts only inside the previous one's callback, so the
                // submissions never overlap.
                submitSyncLater(listSynced)
            }
        }
    }

    /**
     * The flags are applied in order, content, then loading, then error, so when several are true
     * the last one wins and error takes precedence.
     */
    fun showState(hasContent: Boolean, isLoading: Boolean, isError: Boolean) {
        if (isViewDestroyed) return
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
                // The error text depends on connectivity: with an active or connecting network it
                // reads something_wrong, otherwise no_connect.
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
