/*
 * Gson TypeToken holding the ArrayList<DataSyncPractice> type for JSON conversion.
 */
package app.exam.answer

import com.belmevex.migiitoeic.model.sync_practice.DataSyncPractice

class SyncPracticeListToken3 : com.google.gson.reflect.TypeToken<ArrayList<DataSyncPractice>>()
