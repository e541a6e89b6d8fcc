/*
 * Gson type token for deserializing an ArrayList of PracticeJSONObject.Question.
 */
package app.route

import com.belmevex.migiitoeic.model.practice.PracticeJSONObject
import com.google.gson.reflect.TypeToken

class PracticeQuestionListToken : TypeToken<ArrayList<PracticeJSONObject.Question>>()
