/*
 * Captures List<ExamStatusObject> so Gson keeps the element type when parsing.
 */
package app.home

import com.belmevex.migiitoeic.model.exam.ExamStatusObject
import com.google.gson.reflect.TypeToken

class ExamStatusListTypeToken3 : TypeToken<List<ExamStatusObject>>()
