/*
 * Gson TypeToken capturing List<ExamStatusObject>, keeping the generic type for deserialization.
 */
package app.exam.answer

import com.belmevex.migiitoeic.model.exam.ExamStatusObject

class ExamStatusListToken : com.google.gson.reflect.TypeToken<List<ExamStatusObject>>()
