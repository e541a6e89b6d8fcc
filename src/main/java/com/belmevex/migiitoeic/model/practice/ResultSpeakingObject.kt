/*
 * Mutable data class pairing a question string with its result string; either may be null.
 */
package com.belmevex.migiitoeic.model.practice

data class ResultSpeakingObject(
    var ques: String?,
    var result: String?
)
