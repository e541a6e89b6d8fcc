/*
 * Gson TypeToken keeping ArrayList<JsonResultPostSyncTest.User> element types for deserialization.
 */
package app.exam.answer

import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncTest

class SyncUserListToken6 : com.google.gson.reflect.TypeToken<ArrayList<JsonResultPostSyncTest.User>>()
