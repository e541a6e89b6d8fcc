package app.practice.result

import com.belmevex.migiitoeic.model.practice.HistoryPracticeSyncV2
import reflection.TypeHolder

/**
 * A generic subclass retains the HistoryPracticeSyncV2 list type at runtime.
 */
class HistoryPracticeSyncV2ListType :
    TypeHolder<java.util.ArrayList<HistoryPracticeSyncV2>?>()
