/*
 * Stores one finished exam's listening and reading scores against their totals, with a time;
 * idExam is -1 when not given.
 */
package com.belmevex.migiitoeic.model.exam

class ExamHistoryResultObject(
    val id: String,
    val title: String,
    val scoreListening: Int,
    val totalListening: Int,
    val scoreReading: Int,
    val totalReading: Int,
    val time: Long,
    val idExam: Int = -1
) {
    var typeHistory: Int = 0
}
