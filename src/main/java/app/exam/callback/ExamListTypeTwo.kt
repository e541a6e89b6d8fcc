/*
 * Gson type token capturing the ExamListJSONObject type for parsing.
 */
package app.exam.callback

import com.belmevex.migiitoeic.model.exam.ExamListJSONObject

class ExamListTypeTwo : com.google.gson.reflect.TypeToken<ExamListJSONObject>()
