/*
 * Gson type token carrying ExamListJSONObject for a Gson fromJson call.
 */
package app.exam.callback

import com.belmevex.migiitoeic.model.exam.ExamListJSONObject

class ExamListTypeThree : com.google.gson.reflect.TypeToken<ExamListJSONObject>()
