/*
 * Gson type token that keeps ArrayList<JsonResultPostSyncPractice.User> as a full generic type for
 * deserialization.
 */
package app.splash

import com.google.gson.reflect.TypeToken as TypeTokenBase
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncPractice

class SyncPracticeUserListTypeToken : TypeTokenBase<ArrayList<JsonResultPostSyncPractice.User>>()
