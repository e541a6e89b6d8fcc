/*
 * Immutable holder of an id, title and start time, set at construction.
 */
package com.belmevex.migiitoeic.model.exam_online

class ObjectNotifyMireNor(val id: Int, val title: String, val timeStart: Long) {
}
