/*
 * Gson type token that reads a JSON array as an ArrayList of JsonResultPostSyncTest.User.
 */
package app.exam.callback2

import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncTest

class UserListType : com.google.gson.reflect.TypeToken<ArrayList<JsonResultPostSyncTest.User>>()
