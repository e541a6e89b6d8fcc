/*
 * Plain read-only pairing of a kind string with a process string.
 */
package com.belmevex.migiitoeic.model.practice

class HistoryPracticeSync (
    val kind: String,
    val process: String
)
