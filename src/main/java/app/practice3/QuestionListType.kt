/*
 * Gson type token for a nullable ArrayList of nullable PracticeJSONObject.Question.
 */
package app.practice3

import com.belmevex.migiitoeic.model.practice.PracticeJSONObject
import com.google.gson.reflect.TypeToken

class QuestionListType : TypeToken<ArrayList<PracticeJSONObject.Question?>?>() {

}
