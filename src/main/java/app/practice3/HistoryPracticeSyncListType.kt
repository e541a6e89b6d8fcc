/*
 * Gson type token for parsing a JSON array into ArrayList<HistoryPracticeSync>.
 */
package app.practice3

import com.belmevex.migiitoeic.model.practice.HistoryPracticeSync
import com.google.gson.reflect.TypeToken

class HistoryPracticeSyncListType : TypeToken<ArrayList<HistoryPracticeSync>>() {}
