/*
 * Mutable saved-word record whose fields default to empty strings and false.
 */
package com.belmevex.migiitoeic.model.theory

class TheoryVocabSavedObject {
    var word: String = ""
    var pronounce: String = ""
    var shortMean: String = ""
    var kindWord: String = ""
    var isSave: Boolean = false
}
