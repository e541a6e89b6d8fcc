/*
 * Groups three non-null strings per row: the sentence number, the question number and the correct
 * answer.
 */
package com.belmevex.migiitoeic.model.result

data class ObjWrongQuesResult(
    val numberSentence : String,
    val tvNumberQues: String,
    val tvCorrectAnswer: String
)
