/*
 * Immutable data class holding an integer image value, a title and a second string, hiddenTitle.
 */
package com.belmevex.migiitoeic.model.home

data class TestObj(
    val srcImg: Int,
    val title: String,
    val hiddenTitle: String
)
