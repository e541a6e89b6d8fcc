/*
 * Gson target listing test sync records under the JSON key User, reusing
 * JsonResultPostSyncTest.User.
 */
package com.belmevex.migiitoeic.model.sync_practice

class JsonGetListSyncExam {
    val User: List<JsonResultPostSyncTest.User>? = null
}
