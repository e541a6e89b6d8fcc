/*
 * Gson type token for a nullable ArrayList of nullable JsonResultPostSyncPractice.User, used for
 * generic deserialization.
 */
package app.practice.result

import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncPractice
import com.google.gson.reflect.TypeToken

class SyncUserResultListType :
    TypeToken<java.util.ArrayList<JsonResultPostSyncPractice.User?>?>()
