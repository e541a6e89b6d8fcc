package app.exam.answer

import com.belmevex.migiitoeic.model.exam.ExamStatusObject
import types.TypeCapture

/**
 * Captures the same list type as ExamStatusListToken, as a separate class.
 */
class ExamStatusListToken3 : TypeCapture<List<ExamStatusObject>>()
