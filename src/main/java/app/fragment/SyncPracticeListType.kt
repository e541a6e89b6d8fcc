/*
 * Gson type token that keeps ArrayList<DataSyncPractice> element types for deserialization.
 */
package app.fragment

import com.belmevex.migiitoeic.model.sync_practice.DataSyncPractice
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class SyncPracticeListType :
    TypeToken<ArrayList<DataSyncPractice>>()
