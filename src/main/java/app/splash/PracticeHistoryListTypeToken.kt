/*
 * Gson type token whose subclass signature keeps List<PracticeHistoryResultObject> available for
 * deserializing lists.
 */
package app.splash

import com.google.gson.reflect.TypeToken as TypeTokenBase
import com.belmevex.migiitoeic.model.practice.PracticeHistoryResultObject

class PracticeHistoryListTypeToken : TypeTokenBase<List<PracticeHistoryResultObject>>()
