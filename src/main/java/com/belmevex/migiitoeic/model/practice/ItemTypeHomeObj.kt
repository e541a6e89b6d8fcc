/*
 * Immutable data class pairing an integer image value and a name with an integer progress.
 */
package com.belmevex.migiitoeic.model.practice

data class ItemTypeHomeObj(
    val imageRes: Int,
    val name: String,
    val progress: Int
)
