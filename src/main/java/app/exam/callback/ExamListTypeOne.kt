/*
 * Gson type token that keeps ExamListJSONObject available for deserialization.
 */
package app.exam.callback

import com.belmevex.migiitoeic.model.exam.ExamListJSONObject

class ExamListTypeOne : com.google.gson.reflect.TypeToken<ExamListJSONObject>()
