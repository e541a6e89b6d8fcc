/*
 * Tracks one exam's progress: score over total, the isDoing flag and the question position to
 * continue from.
 */
package com.belmevex.migiitoeic.model.exam

class ExamStatusObject(
    val idExam: Int,
    var score: Int,
    var total: Int,
    var isDoing: Boolean,
    var posQuestionContinue: Int
)
