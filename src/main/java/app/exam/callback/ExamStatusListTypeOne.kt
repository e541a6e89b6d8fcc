/*
 * Gson type token capturing List<ExamStatusObject> for generic-aware parsing.
 */
package app.exam.callback

import com.belmevex.migiitoeic.model.exam.ExamStatusObject

class ExamStatusListTypeOne : com.google.gson.reflect.TypeToken<List<ExamStatusObject>>()
