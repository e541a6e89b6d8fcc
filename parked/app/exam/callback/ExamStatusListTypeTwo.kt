package app.exam.callback

import com.belmevex.migiitoeic.model.exam.ExamStatusObject
import reflect.GenericTypeToken

/**
 * The generic superclass preserves List<ExamStatusObject> for runtime type lookup.
 */
class ExamStatusListTypeTwo : GenericTypeToken<List<ExamStatusObject>>()
