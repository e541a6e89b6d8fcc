package app.practice3

import com.belmevex.migiitoeic.model.sync_practice.DataSyncPractice
import xf.a_2

/**
 * Fixes ArrayList<DataSyncPractice> as the type argument of a_2.
 */
class SyncDataListType : a_2<ArrayList<DataSyncPractice>>()
