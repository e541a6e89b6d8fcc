/*
 * Same type and url pair as PracticeDownloadObject, plus an integer question id.
 */
package com.belmevex.migiitoeic.model.practice

class PracticeDownloadObjectV2 (
    val type: String,
    val url: String,
    val idQuestion: Int
)
