package app.exam.callback

import com.belmevex.migiitoeic.model.exam.ExamStatusObject
import reflect.GenericTypeToken

/**
 * List<ExamStatusObject> survives erasure through this subclass's superclass signature.
 */
class ExamStatusListTypeThree : GenericTypeToken<List<ExamStatusObject>>()
