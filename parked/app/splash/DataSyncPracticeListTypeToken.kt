package app.splash

import app.json.TypeTokenBase
import com.belmevex.migiitoeic.model.sync_practice.DataSyncPractice

/**
 * Subclassing keeps ArrayList<DataSyncPractice> in the generic superclass, readable at runtime.
 */
class DataSyncPracticeListTypeToken : TypeTokenBase<ArrayList<DataSyncPractice>>()
