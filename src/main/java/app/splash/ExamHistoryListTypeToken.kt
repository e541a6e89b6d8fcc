/*
 * Gson type token that keeps the full List<ExamHistoryResultObject> type at runtime despite
 * erasure.
 */
package app.splash

import com.google.gson.reflect.TypeToken as TypeTokenBase
import com.belmevex.migiitoeic.model.exam.ExamHistoryResultObject

class ExamHistoryListTypeToken : TypeTokenBase<List<ExamHistoryResultObject>>()
