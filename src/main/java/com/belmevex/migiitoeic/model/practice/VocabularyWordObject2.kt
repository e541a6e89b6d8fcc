/*
 * Holds a word entry with an optional list of meanings. currentSpeakUS and currentSpeakUK are
 * mutable fields outside the constructor, and both start at 0.
 */
package com.belmevex.migiitoeic.model.practice

class VocabularyWordObject2(
    val type: Int,
    val kind: String,
    val listMean: ArrayList<ValdeToObject.Mean>?,
    val typeView: Int
) {
    var currentSpeakUS = 0
    var currentSpeakUK = 0
}
