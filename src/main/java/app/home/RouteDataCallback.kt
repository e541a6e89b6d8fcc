/*
 * Handles a route response for RouteFragment: mode 0 uses handleRoute and any other mode uses
 * handleRoute2. Both serialize the response with Gson and treat it as valid only if the text
 * contains "status":true. Valid bodies are saved through saveRouteDetail; otherwise the stored
 * copy under the level and user key decides the state. handleRoute2 may retry with a level request
 * instead.
 */
package app.home

import android.content.Context
import android.net.ConnectivityManager
import app.banner.events.ValueCallback2
import app.network.ApiClient
import com.belmevex.migiitoeic.model.route.RouteJSONObject
import com.belmevex.migiitoeic.view.fragment.home.RouteFragment
import com.belmevex.migiitoeic.viewmodel.database.route.TypeRouteDB
import com.google.gson.Gson

class RouteDataCallback(
        val fragment: RouteFragment, val mode: Int
) : ValueCallback2 {
    override fun onValue(value: Any?) {
        val data = value as RouteJSONObject?
        when (mode) {
            0 -> handleRoute(data)
            else -> handleRoute2(data)
        }
    }

    private fun handleRoute(data: RouteJSONObject?) {
        // Ignores results once the fragment is detached, since requireContext would throw.
        if (!fragment.isAdded) return
        if (data == null) {
            val localJson = TypeRouteDB.lock.getRouteItem(fragment.requireContext(), fragment.utils.buildKey("dataRouteDetail_", fragment.prefs.getLevelRoute(), "_", fragment.prefs.getUserIdString()))?.dataJson
            if (localJson.isNullOrEmpty()) {
                val cm = fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = cm.activeNetworkInfo
                // With no data and no stored copy, the error state is set only when offline; while
                // connected, the method returns without changing state.
                if (activeNetwork != null && activeNetwork.isConnectedOrConnecting) return
                fragment.setLoadingState(false, true, false)
                return
            }
        } else {
            val body = Gson().toJson(data)
            if (body.isNullOrEmpty() || !body.contains("\"status\":true")) {
                val localJson = TypeRouteDB.lock.getRouteItem(fragment.requireContext(), fragment.utils.buildKey("dataRouteDetail_", fragment.prefs.getLevelRoute(), "_", fragment.prefs.getUserIdString()))?.dataJson
                // Only a non-empty stored copy that lacks the marker reaches the success state
                // below; every other case ends in handleRouteState(false, true).
                if (localJson.isNullOrEmpty() || localJson.contains("\"status\":true")) {
                    fragment.handleRouteState(false, true)
                    return
                }
            } else {
                RouteFragment.saveRouteDetail(fragment, body)
            }
        }
        fragment.handleRouteState(true, false)
    }
    private fun handleRoute2(data: RouteJSONObject?) {
        // A null response is ignored here, unlike in handleRoute.
        if (data == null || !fragment.isAdded) return
        val body = Gson().toJson(data)
        if (body.isNullOrEmpty() || !body.contains("\"status\":true")) {
            val localJson = TypeRouteDB.lock.getRouteItem(fragment.requireContext(), fragment.utils.buildKey("dataRouteDetail_", fragment.prefs.getLevelRoute(), "_", fragment.prefs.getUserIdString()))?.dataJson
            if (localJson.isNullOrEmpty() || localJson.contains("\"status\":true")) {
                fragment.needsPrepareTest = true
                val retryApi: Int
                val retryType: Int
                // The target route picks the retry request: 1 gives type 1, 2 gives type 4, and 3
                // gives type 6. Any other target has no retry.
                when (fragment.prefs.getTargetRoute()) {
                    1 -> {
                        retryApi = 3; retryType = 1
                    }

                    2 -> {
                        retryApi = 2; retryType = 4
                    }

                    3 -> {
                        retryApi = 2; retryType = 6
                    }

                    else -> {
                        retryApi = -1; retryType = -1
                    }
                }
                // retryApi and the type are passed on to RouteSyncCallback; with no retry,
                // handleRouteState(false, false) is called.
                if (retryApi > 0) {
                    ApiClient().requestLevel(retryType, fragment.accessToken, RouteSyncCallback(fragment, retryType, retryApi))
                } else {
                    fragment.handleRouteState(false, false)
                }
                return
            }
        } else {
            RouteFragment.saveRouteDetail(fragment, body)
        }
        fragment.handleRouteState(true, false)
    }
}
