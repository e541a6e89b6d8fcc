/*
 * Gson type token for a nullable ArrayList of HistoryPracticeSyncV2, so Gson keeps the element
 * type when deserializing.
 */
package app.practice.result

import com.belmevex.migiitoeic.model.practice.HistoryPracticeSyncV2
import com.google.gson.reflect.TypeToken

class HistoryPracticeSyncV2ListType :
    TypeToken<java.util.ArrayList<HistoryPracticeSyncV2>?>()
