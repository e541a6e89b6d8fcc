package app.exam.callback

import com.belmevex.migiitoeic.model.exam.ExamStatusObject
import reflect.GenericTypeToken

/**
 * The superclass signature carries List<ExamStatusObject> for runtime type reading.
 */
class ExamStatusListTypeSix : GenericTypeToken<List<ExamStatusObject>>()
