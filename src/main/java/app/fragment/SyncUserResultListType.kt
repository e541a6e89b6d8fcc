/*
 * Gson type token that keeps ArrayList<JsonResultPostSyncPractice.User> element types for
 * deserialization.
 */
package app.fragment

import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncPractice
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class SyncUserResultListType :
    TypeToken<ArrayList<JsonResultPostSyncPractice.User>>()
