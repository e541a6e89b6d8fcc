package app.mirenor

import com.belmevex.migiitoeic.model.exam_online.ObjectSyncLater
import typeinfo.TypeHolder

/**
 * Fixes ArrayList<ObjectSyncLater> as the full generic argument of TypeHolder.
 */
class SyncLaterList : TypeHolder<ArrayList<ObjectSyncLater>>()
