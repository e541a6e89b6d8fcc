package app.exam.callback

import com.belmevex.migiitoeic.model.exam.ExamStatusObject
import reflect.GenericTypeToken

/**
 * Subclassing keeps the List<ExamStatusObject> element type available at runtime.
 */
class ExamStatusListTypeFive : GenericTypeToken<List<ExamStatusObject>>()
