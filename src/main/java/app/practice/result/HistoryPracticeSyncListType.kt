/*
 * Gson type token for a nullable ArrayList of HistoryPracticeSync, needed for generic
 * deserialization.
 */
package app.practice.result

import com.belmevex.migiitoeic.model.practice.HistoryPracticeSync
import com.google.gson.reflect.TypeToken

class HistoryPracticeSyncListType :
    TypeToken<java.util.ArrayList<HistoryPracticeSync>?>()
