/*
 * Read-only pairing of a type string with a url string.
 */
package com.belmevex.migiitoeic.model.practice

class PracticeDownloadObject (
    val type: String,
    val url: String
)
