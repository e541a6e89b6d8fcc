/*
 * The Gson type token that PracticeLoadCallback uses to parse downloaded question lists.
 */
package app.practice

import com.belmevex.migiitoeic.model.practice.PracticeJSONObject

class QuestionListType : com.google.gson.reflect.TypeToken<List<PracticeJSONObject.Question>>()
