/*
 * Gson type token keeping List<ExamStatusObject>'s element type despite erasure.
 */
package app.exam.callback

import com.belmevex.migiitoeic.model.exam.ExamStatusObject

class ExamStatusListTypeFive : com.google.gson.reflect.TypeToken<List<ExamStatusObject>>()
