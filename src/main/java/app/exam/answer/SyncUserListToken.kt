/*
 * Gson TypeToken capturing ArrayList<JsonResultPostSyncTest.User> for typed list deserialization.
 */
package app.exam.answer

import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncTest

class SyncUserListToken : com.google.gson.reflect.TypeToken<ArrayList<JsonResultPostSyncTest.User>>()
