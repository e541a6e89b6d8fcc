package app.exam.callback

import com.belmevex.migiitoeic.model.exam.ExamListJSONObject
import reflect.GenericTypeToken

/**
 * The subclass fixes ExamListJSONObject as the captured type argument.
 */
class ExamListTypeTwo : GenericTypeToken<ExamListJSONObject>()
