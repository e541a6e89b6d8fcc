/*
 * Saved word entry whose equality, hashing and copy use only the six constructor fields, not the
 * four body properties.
 */
package com.belmevex.migiitoeic.model.notebook

data class ChildNotebook(val timeCreate: Long, val word: String, val pro: String, val shortMen: String, val example: String, val meanOfExample: String) {
    var idFromDbTheory = 0
    var type = 0
    var kindWord = ""
    var note = ""
}
