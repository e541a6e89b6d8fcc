/*
 * A Gson type token that keeps the List<PracticeJSONObject.Question> element type.
 */
package app.practice

import com.belmevex.migiitoeic.model.practice.PracticeJSONObject

class PracticeQuestionListType : com.google.gson.reflect.TypeToken<List<PracticeJSONObject.Question>>()
