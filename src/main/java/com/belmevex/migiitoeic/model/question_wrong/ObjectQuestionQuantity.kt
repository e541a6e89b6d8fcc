/*
 * Holds one question count, which is null when the value is missing.
 */
package com.belmevex.migiitoeic.model.question_wrong

data class ObjectQuestionQuantity (
    val quantity: Int?
)
