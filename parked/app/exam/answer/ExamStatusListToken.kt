package app.exam.answer

import com.belmevex.migiitoeic.model.exam.ExamStatusObject
import types.TypeCapture

/**
 * Subclassing preserves the List of ExamStatusObject element type at runtime.
 */
class ExamStatusListToken : TypeCapture<List<ExamStatusObject>>()
