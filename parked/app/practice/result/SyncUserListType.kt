package app.practice.result

import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncPractice
import reflection.TypeHolder

/**
 * Subclassing keeps the full generic list type, which erasure would otherwise drop.
 */
class SyncUserListType : TypeHolder<ArrayList<JsonResultPostSyncPractice.User?>?>()
