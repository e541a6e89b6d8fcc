/*
 * Carries the generic type of the test-user list for Gson parsing.
 */
package app.dialog

import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncTest
import com.google.gson.reflect.TypeToken

class UserListTypeToken2 : TypeToken<ArrayList<JsonResultPostSyncTest.User>>()
