package app.practice.result

import com.belmevex.migiitoeic.model.practice.HistoryPracticeSync
import reflection.TypeHolder

/**
 * This subclass keeps the HistoryPracticeSync list type visible despite erasure.
 */
class HistoryPracticeSyncListType :
    TypeHolder<java.util.ArrayList<HistoryPracticeSync>?>()
