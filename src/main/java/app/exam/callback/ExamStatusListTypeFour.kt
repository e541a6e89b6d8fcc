/*
 * Gson type token for List<ExamStatusObject>, so Gson knows the element type.
 */
package app.exam.callback

import com.belmevex.migiitoeic.model.exam.ExamStatusObject

class ExamStatusListTypeFour : com.google.gson.reflect.TypeToken<List<ExamStatusObject>>()
