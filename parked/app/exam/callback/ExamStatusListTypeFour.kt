package app.exam.callback

import com.belmevex.migiitoeic.model.exam.ExamStatusObject
import reflect.GenericTypeToken

/**
 * The captured type is List<ExamStatusObject>, kept in the superclass signature.
 */
class ExamStatusListTypeFour : GenericTypeToken<List<ExamStatusObject>>()
