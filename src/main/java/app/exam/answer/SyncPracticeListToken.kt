/*
 * Gson TypeToken capturing ArrayList<DataSyncPractice> so lists deserialize with typed elements.
 */
package app.exam.answer

import com.belmevex.migiitoeic.model.sync_practice.DataSyncPractice

class SyncPracticeListToken : com.google.gson.reflect.TypeToken<ArrayList<DataSyncPractice>>()
