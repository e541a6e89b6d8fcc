package app.exam.callback

import com.belmevex.migiitoeic.model.exam.ExamListJSONObject
import reflect.GenericTypeToken

/**
 * The subclass records ExamListJSONObject as GenericTypeToken's type argument.
 */
class ExamListTypeOne : GenericTypeToken<ExamListJSONObject>()
