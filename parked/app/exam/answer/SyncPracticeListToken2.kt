package app.exam.answer

import com.belmevex.migiitoeic.model.sync_practice.DataSyncPractice
import types.TypeCapture

/**
 * Captures the same list type as SyncPracticeListToken, as a separate class.
 */
class SyncPracticeListToken2 : TypeCapture<ArrayList<DataSyncPractice>>()
