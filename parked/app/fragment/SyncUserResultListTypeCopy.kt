package app.fragment

import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncPractice
import reflect.TypeCapture
import java.util.ArrayList

/**
 * Captures the same type as SyncUserResultListType.
 */
class SyncUserResultListTypeCopy :
    TypeCapture<ArrayList<JsonResultPostSyncPractice.User>>()
