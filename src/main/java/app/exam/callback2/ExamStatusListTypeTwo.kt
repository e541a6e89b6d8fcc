/*
 * Gson type token that reads a JSON array as a list of ExamStatusObject.
 */
package app.exam.callback2

import com.belmevex.migiitoeic.model.exam.ExamStatusObject

class ExamStatusListTypeTwo : com.google.gson.reflect.TypeToken<List<ExamStatusObject>>()
