/*
 * Captures List<ExamStatusObject> as a generic type Gson can read at runtime.
 */
package app.exam.callback2

import com.belmevex.migiitoeic.model.exam.ExamStatusObject

class ExamStatusListToken : com.google.gson.reflect.TypeToken<List<ExamStatusObject>>()
