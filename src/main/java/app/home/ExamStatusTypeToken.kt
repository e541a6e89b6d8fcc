/*
 * Gives Gson the full generic type List<ExamStatusObject> for parsing JSON arrays.
 */
package app.home

import com.belmevex.migiitoeic.model.exam.ExamStatusObject
import com.google.gson.reflect.TypeToken

class ExamStatusTypeToken : TypeToken<List<ExamStatusObject>>()
