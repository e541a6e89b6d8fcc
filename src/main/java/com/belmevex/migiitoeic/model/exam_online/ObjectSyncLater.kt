/*
 * Holds test and event ids, request JSON, work time and token; keyTime is set separately.
 */
package com.belmevex.migiitoeic.model.exam_online

class ObjectSyncLater(
    val testId: Int,
    val eventId: Int,
    val jsonRequest: String,
    val workTime: Int,
    val accessToken: String
) {
    var keyTime: Long? = null
}
