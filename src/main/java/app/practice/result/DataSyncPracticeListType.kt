/*
 * Gson type token for a nullable ArrayList of DataSyncPractice, needed for generic
 * deserialization.
 */
package app.practice.result

import com.belmevex.migiitoeic.model.sync_practice.DataSyncPractice
import com.google.gson.reflect.TypeToken

class DataSyncPracticeListType :
    TypeToken<java.util.ArrayList<DataSyncPractice>?>()
