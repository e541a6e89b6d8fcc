/*
 * Gives Gson a reflective type for parsing ExamListJSONObject.
 */
package app.home

import com.belmevex.migiitoeic.model.exam.ExamListJSONObject
import com.google.gson.reflect.TypeToken

class ExamListTypeToken2 : TypeToken<ExamListJSONObject>()
