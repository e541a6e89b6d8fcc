package app.exam.answer

import com.belmevex.migiitoeic.model.sync_practice.DataSyncPractice
import types.TypeCapture

/**
 * Subclassing preserves the ArrayList of DataSyncPractice element type at runtime.
 */
class SyncPracticeListToken : TypeCapture<ArrayList<DataSyncPractice>>()
