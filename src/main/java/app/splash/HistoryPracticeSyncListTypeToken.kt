/*
 * Gson type token whose subclass signature keeps ArrayList<HistoryPracticeSync> available for
 * deserializing lists.
 */
package app.splash

import com.google.gson.reflect.TypeToken as TypeTokenBase
import com.belmevex.migiitoeic.model.practice.HistoryPracticeSync

class HistoryPracticeSyncListTypeToken : TypeTokenBase<ArrayList<HistoryPracticeSync>>()
