/*
 * Captures ArrayList<JsonResultPostSyncTest.User> as a generic type Gson can read at runtime.
 */
package app.exam.callback2

import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncTest

class UserListToken : com.google.gson.reflect.TypeToken<ArrayList<JsonResultPostSyncTest.User>>()
