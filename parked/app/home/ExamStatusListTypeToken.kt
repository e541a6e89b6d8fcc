package app.home

import com.belmevex.migiitoeic.model.exam.ExamStatusObject
import xf.a_2

/**
 * Subclassing keeps List<ExamStatusObject> in the generic superclass signature at runtime.
 */
class ExamStatusListTypeToken : a_2<List<ExamStatusObject>>()
