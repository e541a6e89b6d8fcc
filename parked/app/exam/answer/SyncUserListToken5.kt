package app.exam.answer

import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncTest
import types.TypeCapture

/**
 * Captures the same list type as SyncUserListToken, as a separate class.
 */
class SyncUserListToken5 : TypeCapture<ArrayList<JsonResultPostSyncTest.User>>()
