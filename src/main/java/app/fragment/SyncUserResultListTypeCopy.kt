/*
 * Gson type token with the same ArrayList<JsonResultPostSyncPractice.User> type as
 * SyncUserResultListType.
 */
package app.fragment

import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncPractice
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class SyncUserResultListTypeCopy :
    TypeToken<ArrayList<JsonResultPostSyncPractice.User>>()
