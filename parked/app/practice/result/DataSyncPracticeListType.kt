package app.practice.result

import com.belmevex.migiitoeic.model.sync_practice.DataSyncPractice
import reflection.TypeHolder

/**
 * This subclass preserves the nullable DataSyncPractice list type despite generic erasure.
 */
class DataSyncPracticeListType :
    TypeHolder<java.util.ArrayList<DataSyncPractice>?>()
