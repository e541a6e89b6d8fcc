package app.practice3

import com.belmevex.migiitoeic.model.practice.HistoryPracticeSync
import xf.a_2

/**
 * Fixes ArrayList<HistoryPracticeSync> as the type argument of a_2.
 */
class HistoryPracticeSyncListType : a_2<ArrayList<HistoryPracticeSync>>() {}
