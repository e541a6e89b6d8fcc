/*
 * Read-only answer state; as a plain class, equality is by reference, not by field values.
 */
package com.belmevex.migiitoeic.model.practice

class NumberAnswerObject(
    val numberTitle2: String,
    val numberTitle: String,
    val answerChoose: Int,
    val answerCorrect: Int,
    val kind: String,
    val isPreview: Boolean,
    val yourAnswer: String,
    val txtRead: String
)
