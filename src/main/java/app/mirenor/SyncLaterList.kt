package app.mirenor

import com.belmevex.migiitoeic.model.exam_online.ObjectSyncLater
import com.google.gson.reflect.TypeToken

/**
 * Fixes ArrayList<ObjectSyncLater> as the full generic argument of TypeToken.
 */
class SyncLaterList : TypeToken<ArrayList<ObjectSyncLater>>()
