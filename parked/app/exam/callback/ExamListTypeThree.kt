package app.exam.callback

import com.belmevex.migiitoeic.model.exam.ExamListJSONObject
import reflect.GenericTypeToken

/**
 * ExamListJSONObject is recorded as the type argument of GenericTypeToken.
 */
class ExamListTypeThree : GenericTypeToken<ExamListJSONObject>()
