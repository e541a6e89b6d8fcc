/*
 * Gson type token for parsing a JSON array into ArrayList<JsonResultPostSyncPractice.User>.
 */
package app.practice3

import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncPractice
import com.google.gson.reflect.TypeToken

class SyncUserResultListType : TypeToken<ArrayList<JsonResultPostSyncPractice.User>>()
