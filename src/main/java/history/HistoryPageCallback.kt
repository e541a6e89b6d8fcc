package history

import app.banner.events.ValueCallback2
import app.network.TypeRouteDBItem
import com.belmevex.migiitoeic.model.route.RouteJSONObject
import com.belmevex.migiitoeic.view.fragment.splash.SplashFragment
import com.belmevex.migiitoeic.viewmodel.database.route.TypeRouteDB
import com.google.gson.Gson

/**
 * One level of SplashFragment.checkDataVersion: a route detail with "status":true is stored for that level
 * (TypeRouteDB, key dataRouteDetail_<level>_<user id>) and ends the step (slot 10); otherwise the next
 * level is asked for.
 */
class HistoryPageCallback(val fragment: SplashFragment, val index: Int) : ValueCallback2 {
    override fun onValue(value: Any?) {
        val route = value as RouteJSONObject?
        if (route != null) {
            val json = Gson().toJson(route)
            if (json.contains("\"status\":true")) {
                val prefs = fragment.getPrefs()
                prefs.setLevelRoute(index)
                prefs.setTargetRoute(prefs.getLevelGroup())
                if (fragment.isAdded) {
                    TypeRouteDB.saveRoute(
                        fragment.requireContext(),
                        TypeRouteDBItem("dataRouteDetail_" + prefs.getLevelRoute() + "_" + prefs.getUserIdString(), json)
                    )
                }
                fragment.checkStates[10] = true
                if (fragment.isAllChecked()) {
                    fragment.navigateNext()
                }
                return
            }
        }
        fragment.checkDataVersion(index + 1)
    }
}
