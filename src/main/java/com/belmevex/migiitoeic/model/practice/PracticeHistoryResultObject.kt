/*
 * Data class for one practice result; the four body counters start at 0 and are left out of
 * equals, hashCode, toString and copy.
 */
package com.belmevex.migiitoeic.model.practice

data class PracticeHistoryResultObject (
    var id: String,
    val kind: String,
    val correct: Int,
    val total: Int,
    val number_ques: Int,
    val time: Long)
{
    var typeHistory = 0
    var currentDayRoute = 0
    var numberQuesRoute = 0
    var numberQuesRouteDid = 0
}
