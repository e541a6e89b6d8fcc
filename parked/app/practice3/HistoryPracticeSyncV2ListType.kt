package app.practice3

import com.belmevex.migiitoeic.model.practice.HistoryPracticeSyncV2
import xf.a_2

/**
 * Fixes ArrayList<HistoryPracticeSyncV2> as the type argument of a_2.
 */
class HistoryPracticeSyncV2ListType : a_2<ArrayList<HistoryPracticeSyncV2>>() {}
