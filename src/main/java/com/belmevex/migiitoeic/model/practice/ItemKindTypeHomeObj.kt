/*
 * Immutable data class whose six fields, counts included, are all held as strings.
 */
package com.belmevex.migiitoeic.model.practice

data class ItemKindTypeHomeObj(
    val kind: String,
    val name: String,
    val correct: String,
    val jsonItem: String,
    val totalQues: String,
    val quesCorrect: String
)
