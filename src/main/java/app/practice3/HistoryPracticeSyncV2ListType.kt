/*
 * Gson type token for parsing a JSON array into ArrayList<HistoryPracticeSyncV2>.
 */
package app.practice3

import com.belmevex.migiitoeic.model.practice.HistoryPracticeSyncV2
import com.google.gson.reflect.TypeToken

class HistoryPracticeSyncV2ListType : TypeToken<ArrayList<HistoryPracticeSyncV2>>() {}
