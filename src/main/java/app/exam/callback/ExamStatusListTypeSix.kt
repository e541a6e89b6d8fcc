/*
 * Gson type token that preserves the List<ExamStatusObject> element type.
 */
package app.exam.callback

import com.belmevex.migiitoeic.model.exam.ExamStatusObject

class ExamStatusListTypeSix : com.google.gson.reflect.TypeToken<List<ExamStatusObject>>()
