/*
 * Carries one four-string sync record; companion constants give the practice and test sync type
 * values.
 */
package com.belmevex.migiitoeic.model.sync_practice

class DataSyncPractice(
    val syncType: String,
    val result: String,
    val content: String,
    val keyId: String
) {
    companion object {
        const val syncTypePractice = "practice"
        const val syncTypeTest = "test"
    }
}
