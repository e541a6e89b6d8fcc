/*
 * Gson type token describing List<ExamStatusObject> to Gson at runtime.
 */
package app.exam.callback

import com.belmevex.migiitoeic.model.exam.ExamStatusObject

class ExamStatusListTypeThree : com.google.gson.reflect.TypeToken<List<ExamStatusObject>>()
