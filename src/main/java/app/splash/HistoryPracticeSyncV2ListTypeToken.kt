/*
 * Gson type token whose subclass signature keeps ArrayList<HistoryPracticeSyncV2> available for
 * deserializing lists.
 */
package app.splash

import com.google.gson.reflect.TypeToken as TypeTokenBase
import com.belmevex.migiitoeic.model.practice.HistoryPracticeSyncV2

class HistoryPracticeSyncV2ListTypeToken : TypeTokenBase<ArrayList<HistoryPracticeSyncV2>>()
