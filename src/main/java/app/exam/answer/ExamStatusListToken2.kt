/*
 * Gson TypeToken for List<ExamStatusObject>, so Gson can rebuild typed lists.
 */
package app.exam.answer

import com.belmevex.migiitoeic.model.exam.ExamStatusObject

class ExamStatusListToken2 : com.google.gson.reflect.TypeToken<List<ExamStatusObject>>()
