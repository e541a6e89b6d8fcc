package app.exam.callback

import com.belmevex.migiitoeic.model.exam.ExamStatusObject
import reflect.GenericTypeToken

/**
 * Subclassing keeps List<ExamStatusObject> in the superclass signature despite erasure.
 */
class ExamStatusListTypeOne : GenericTypeToken<List<ExamStatusObject>>()
