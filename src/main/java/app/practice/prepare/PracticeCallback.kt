package app.practice.prepare

import com.belmevex.migiitoeic.view.fragment.route.practice.PracticeRouteFragment

/**
 * The route practice host as the result screen's completion dialog reaches it (the result's
 * `adapter`): "evaluate now" hands it the evaluation's bundle and leaves the practice.
 */
class PracticeCallback(@JvmField val fragment: PracticeRouteFragment)
