/*
 * Gson type token that keeps ArrayList<JsonResultPostSyncTest.User> available despite erasure for
 * deserialization.
 */
package app.splash

import com.google.gson.reflect.TypeToken as TypeTokenBase
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncTest

class SyncTestUserListTypeTokenAlt : TypeTokenBase<ArrayList<JsonResultPostSyncTest.User>>()
