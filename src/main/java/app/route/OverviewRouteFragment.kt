/*
 * Builds a roadmap list from route JSON stored in TypeRouteDB for the current level and user.
 * onViewCreated runs once through isReady and parses the JSON with Gson. It walks the route
 * entries in order and puts each into routeItems or processItems, setting its item type, numbering
 * lessons and tests with shared counters and tracking its starting day. It then puts header rows
 * at the top of routeItems and hands both lists, the scroll dispatcher and prefs values to
 * RouteOverviewAdapter2. The view is inflated once with its root reused, and positionListener is
 * told only after the list is built.
 */
package app.route

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.route.RouteOverviewAdapter2
import app.banner.events.IdCallback
import app.base.BaseFragment
import dispatch.CallbackDispatcher
import app.home.HomeSaleController
import app.home.RouteFragmentHolder
import app.notebook.listener.ScrollChangeListener
import app.state.CollectState
import com.bumptech.glide.c_2
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.route.DetailRoute2
import com.belmevex.migiitoeic.model.route.RouteJSONObject
import com.belmevex.migiitoeic.viewmodel.database.route.TypeRouteDB
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

class OverviewRouteFragment : BaseFragment() {

    /**
     * Defaults to 2 without arguments; with arguments but no POS key, getInt gives 0.
     */
    @JvmField var position: Int = 2
    private var _binding: CollectState? = null
    private val binding get() = _binding!!

    // data
    private var routeData: RouteJSONObject? = null
    /**
     * Built in reverse route order, since each entry is inserted at index 0.
     */
    private var processItems: ArrayList<DetailRoute2>? = null
    @JvmField var routeItems: ArrayList<DetailRoute2>? = null
    var routeAdapter: RouteFragmentHolder? = null

    @JvmField var processCallback: HomeSaleController? = null
    var positionListener: IdCallback? = null
    var routeListener: IdCallback? = null

    /**
     * Created with this fragment and 3, and handed to the adapter as its scroll listener argument.
     */
    private val scrollListener = CallbackDispatcher(this, 3)

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        arguments?.let { position = it.getInt("POS") }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        if (null == _binding) {

            val view = inflater.inflate(R.layout.fragment_over_view_route, container, false)
            // The inflated root must be a RelativeLayout or this cast throws; CollectState
            // receives it in two slots.
            val layout = view as RelativeLayout

            val nestedScrollView = c_2.e(view, R.id.nested_scroll_view) as NestedScrollView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.nested_scroll_view)
                )
            val rvRoadMap = c_2.e(view, R.id.rv_road_map) as RecyclerView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.rv_road_map)
                )

            _binding = CollectState(layout, layout, nestedScrollView, rvRoadMap)

        } else {

            val parent: ViewGroup? = binding.root.parent as? ViewGroup
            parent?.removeView(binding.root)

        }

        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        if (!isReady) {

            isReady = true

            Log.d("Test navigation", "OverviewRouteFragment")

            // The key combines the route level and the user id, e.g. level 5 and user 2 give
            // "dataRouteDetail_5_2".
            val route = TypeRouteDB.lock.getRouteData(
                requireContext(),
                "dataRouteDetail_" + prefs.levelRoute + "_" + prefs.userIdString,
            )?.dataJson

            if (route != null) {

                // Malformed JSON leaves routeData null, which sends control to the logging branch
                // below.
                routeData = try {
                    Gson().fromJson(
                        route, RouteJSONObject::class.java
                    )

                } catch (e: JsonSyntaxException) {
                    null
                }

            }

            if (routeData != null) {

                processItems = ArrayList()
                routeItems = ArrayList()

                // count day
                var dayStart = 1
                // Becomes true at the first entry whose status is false; that entry still goes to
                // processItems, but later false entries go to routeItems.
                var startCurrent = false
                // posKind and posTest run across both lists in route order, e.g. route, test,
                // route gives posKind 1 and 2 and posTest 1.
                var posKind = 1
                var posTest = 1

                routeData?.let {

                    it.route?.route?.route?.let { d ->

                        if (!d.isNullOrEmpty()) {

                            // Example: statuses true, true, false, false, null put the first three
                            // in processItems, stored as false, true, true, and the last two in
                            // routeItems.
                            for (obj in d) {

                                // dayStart is this entry's first day and then grows by countDay,
                                // so countDay values 3 and 2 give the first three entries start
                                // days 1, 4 and 6.
                                obj.dayStart = dayStart

                                // Entries go to the route list when status is null, or when status
                                // is false after the first false entry. isFirstOverViewRouteFragment sends every
                                // entry there and leaves processItems empty.
                                if (obj.status != true && (obj.status != false || startCurrent) || prefs.isFirstOverViewRouteFragment) {

                                    when {

                                        obj.type == "route" -> {

                                            obj.itemType =
                                                DetailRoute2.TypeItem.LESSON
                                            obj.posKind = posKind++
                                        }

                                        obj.type == "bonus" -> {

                                            obj.itemType =
                                                DetailRoute2.TypeItem.LESSON
                                            obj.posKind = posKind++
                                        }
                                        obj.type == "test" -> {

                                            val days = if (obj.type == "test") {

                                                routeData?.route?.route?.days

                                            } else null

                                            // A test whose dayStart equals the route's days value
                                            // becomes TEST_SCORE, e.g. both 30; any other test,
                                            // including when days is null, becomes TEST.
                                            if (days != null && dayStart == days) {

                                                obj.itemType =
                                                    DetailRoute2.TypeItem.TEST_SCORE
                                                obj.posTest = posTest++

                                            } else if (obj.type == "test") {

                                                obj.itemType =
                                                    DetailRoute2.TypeItem.TEST
                                                obj.posTest = posTest++
                                                Log.d("check_day_start", "dayStart = $dayStart" + "_" + posTest)
                                            }
                                        }
                                    }

                                    // Entry types other than route, bonus and test are added with
                                    // whatever itemType they already carry.
                                    routeItems?.add(obj)

                                } else {

                                    if (obj.status == false && !startCurrent) {

                                        startCurrent = true

                                    }

                                    // Only route and test entries get a type and number here; a
                                    // bonus entry is added unchanged and does not advance posKind.
                                    if (obj.type == "route") {

                                        obj.itemType =
                                            DetailRoute2.TypeItem.PROCESS_PRACTICE
                                        obj.posKind = posKind++

                                    } else if (obj.type == "test") {

                                        obj.itemType =
                                            DetailRoute2.TypeItem.PROCESS_TEST
                                        obj.posTest = posTest++
                                    }

                                    processItems?.add(0, obj)
                                }

                                // countDay must be set on every entry, or this throws.
                                dayStart += obj.countDay!!
                            }
                        }
                    }
                }

                // Inserted at index 0 after the loop so it heads the list; with process entries,
                // the header added next goes above it, giving PROCESS_PRACTICE, TITLE, then the
                // route entries.
                DetailRoute2().apply {

                    itemType = DetailRoute2.TypeItem.TITLE

                }.also { routeItems?.add(0, it) }

                if (!processItems.isNullOrEmpty()) {

                    DetailRoute2().apply {

                        itemType = DetailRoute2.TypeItem.PROCESS_PRACTICE

                    }.also { routeItems?.add(0, it) }

                }

                with(binding.rvRoadMap) {

                    setHasFixedSize(true)
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    // The RecyclerView sits inside the NestedScrollView, which does the scrolling.
                    isNestedScrollingEnabled = false

                    // Both lists were created before the loop, so these !! checks hold.
                    adapter = RouteOverviewAdapter2(
                        prefs.targetRoute,
                        context,
                        scrollListener,
                        routeItems!!,
                        processItems!!,
                        prefs.levelRoute,
                    )

                    visibility = View.VISIBLE
                    scheduleLayoutAnimation()
                }

                // listener
                positionListener?.onIdSelected(position)

                // The scroll listener is attached only when route data exists.
                binding.nestedScrollView.setOnScrollChangeListener(
                    ScrollChangeListener(this, 2)
                )

            } else {

                // Reached when nothing is stored or parsing failed; no adapter is set and
                // positionListener is not called.
                Log.d("check_route", "null over")

            }

        }
    }

    companion object {

        const val INITIAL_POS: Int = 0
    }
}
