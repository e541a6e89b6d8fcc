package app.practice.result

import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncPractice
import reflection.TypeHolder

/**
 * A generic subclass keeps this nullable user list type available at runtime.
 */
class SyncUserResultListType :
    TypeHolder<java.util.ArrayList<JsonResultPostSyncPractice.User?>?>()
