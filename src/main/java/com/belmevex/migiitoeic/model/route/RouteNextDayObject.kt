/*
 * Groups a completed route item, the completed and next Detail, and a kind-completion flag.
 */
package com.belmevex.migiitoeic.model.route

class RouteNextDayObject {
    var routeItemComplete: DetailRoute2? = null
    var dayComplete: Detail? = null
    var dayNext: Detail? = null
    var isCompleteKind = false
}
