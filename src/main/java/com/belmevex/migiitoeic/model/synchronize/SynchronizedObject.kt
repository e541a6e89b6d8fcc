/*
 * Mutable data class holding nullable vocabulary, grammar, question and practice lists plus exam
 * and history status strings.
 */
package com.belmevex.migiitoeic.model.synchronize

data class SynchronizedObject(
    var vocabData: List<String>?,
    var grammarData: List<String>?,
    var questionData: List<String>?,
    var examStatus: String?,
    var practiceStatus: List<String>?,
    var historyPractice: List<String>?,
    var examHistoryStatus: String?,
    var practiceHistoryStatus: String?
)
