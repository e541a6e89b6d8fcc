/*
 * Gson target listing practice sync records under the JSON key User, reusing
 * JsonResultPostSyncPractice.User.
 */
package com.belmevex.migiitoeic.model.sync_practice

class JsonGetListSyncPractice {
    val User: List<JsonResultPostSyncPractice.User>? = null
}
