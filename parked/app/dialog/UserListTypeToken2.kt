package app.dialog

import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncTest
import xf.a_2

/**
 * Its b is the Type handed to Gson when reading the exam history list.
 */
class UserListTypeToken2 : a_2<ArrayList<JsonResultPostSyncTest.User>>()
