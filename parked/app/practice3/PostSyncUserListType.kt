package app.practice3

import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncPractice
import xf.a_2

/**
 * Same type argument as SyncUserResultListType: ArrayList<JsonResultPostSyncPractice.User>.
 */
class PostSyncUserListType : a_2<ArrayList<JsonResultPostSyncPractice.User>>()
