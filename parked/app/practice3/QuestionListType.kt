package app.practice3

import com.belmevex.migiitoeic.model.practice.PracticeJSONObject
import xf.a_2

/**
 * Both the list and its Question elements are declared nullable here.
 */
class QuestionListType : a_2<ArrayList<PracticeJSONObject.Question?>?>() {

}
