package app.exam.answer

import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncTest
import types.TypeCapture

/**
 * Subclassing keeps the generic list type readable at runtime through the superclass signature.
 */
class SyncUserListToken : TypeCapture<ArrayList<JsonResultPostSyncTest.User>>()
