/*
 * Gson type token for a nullable ArrayList of nullable JsonResultPostSyncPractice.User elements.
 */
package app.practice.result

import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncPractice
import com.google.gson.reflect.TypeToken

class SyncUserListType : TypeToken<ArrayList<JsonResultPostSyncPractice.User?>?>()
