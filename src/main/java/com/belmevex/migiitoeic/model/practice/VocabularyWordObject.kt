/*
 * Holds a type code, a title and a list of content strings, all set at construction.
 */
package com.belmevex.migiitoeic.model.practice

class VocabularyWordObject(
    val type: Int,
    val title: String,
    val listContent: ArrayList<String>
)
