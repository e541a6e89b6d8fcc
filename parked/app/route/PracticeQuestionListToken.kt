package app.route

import com.belmevex.migiitoeic.model.practice.PracticeJSONObject
import xf.a_2

/**
 * The concrete subclass fixes the type argument to ArrayList<PracticeJSONObject.Question> in its
 * superclass signature.
 */
class PracticeQuestionListToken : a_2<ArrayList<PracticeJSONObject.Question>>()
