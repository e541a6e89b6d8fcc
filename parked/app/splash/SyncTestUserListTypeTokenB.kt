package app.splash

import app.json.TypeTokenBase
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncTest

/**
 * Same type argument as SyncTestUserListTypeToken, so both describe identical list types.
 */
class SyncTestUserListTypeTokenB : TypeTokenBase<ArrayList<JsonResultPostSyncTest.User>>()
