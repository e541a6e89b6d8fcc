package app.practice3

import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncPractice
import xf.a_2

/**
 * Fixes ArrayList<JsonResultPostSyncPractice.User> as the type argument of a_2.
 */
class SyncUserResultListType : a_2<ArrayList<JsonResultPostSyncPractice.User>>()
