package app.splash

import app.json.TypeTokenBase
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncTest

/**
 * Subclassing keeps ArrayList<JsonResultPostSyncTest.User> in the generic superclass, readable at
 * runtime.
 */
class SyncTestUserListTypeToken : TypeTokenBase<ArrayList<JsonResultPostSyncTest.User>>()
