/*
 * Data class holding an integer image value, a title and a hidden title.
 */
package com.belmevex.migiitoeic.model.home

data class ExamItem(
    val srcImg: Int,
    val title: String,
    val hiddenTitle: String
)
