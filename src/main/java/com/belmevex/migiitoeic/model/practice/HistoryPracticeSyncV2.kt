/*
 * Wraps a single question history string and, unlike HistoryPracticeSync, carries no kind.
 */
package com.belmevex.migiitoeic.model.practice

class HistoryPracticeSyncV2 (
    val questionHistory: String
)
