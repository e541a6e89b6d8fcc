/*
 * Gson type token that keeps the full ArrayList<DataSyncPractice> type at runtime despite erasure.
 */
package app.splash

import com.google.gson.reflect.TypeToken as TypeTokenBase
import com.belmevex.migiitoeic.model.sync_practice.DataSyncPractice

class DataSyncPracticeListTypeToken : TypeTokenBase<ArrayList<DataSyncPractice>>()
