/*
 * Gives Gson the full generic list-of-users type that erasure hides.
 */
package app.dialog

import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncPractice
import java.util.ArrayList

class UserListTypeToken : com.google.gson.reflect.TypeToken<ArrayList<JsonResultPostSyncPractice.User>>()
