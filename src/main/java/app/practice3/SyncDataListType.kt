/*
 * Gson type token for parsing a JSON array into ArrayList<DataSyncPractice>.
 */
package app.practice3

import com.belmevex.migiitoeic.model.sync_practice.DataSyncPractice
import com.google.gson.reflect.TypeToken

class SyncDataListType : TypeToken<ArrayList<DataSyncPractice>>()
