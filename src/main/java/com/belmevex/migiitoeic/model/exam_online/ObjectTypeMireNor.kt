/*
 * Mutable holder of a view-holder type, a notify flag and an optional event.
 */
package com.belmevex.migiitoeic.model.exam_online

class ObjectTypeMireNor {
    var typeViewHolder: Int = 0
    var isNotify: Boolean = false
    var eventOnTop: ObjectListEvent.Event? = null
}
