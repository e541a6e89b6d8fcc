/*
 * Gson type token holding List<ExamStatusObject>, avoiding a raw list type.
 */
package app.exam.callback

import com.belmevex.migiitoeic.model.exam.ExamStatusObject

class ExamStatusListTypeTwo : com.google.gson.reflect.TypeToken<List<ExamStatusObject>>()
