/*
 * Mutable pair of a word and its note, both starting null.
 */
package com.belmevex.migiitoeic.model.theory

class TheoryVocabObjectLocal {
    var word: String? = null
    var noteVocab: String? = null
}
