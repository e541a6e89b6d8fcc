package app.home

import com.belmevex.migiitoeic.model.exam.ExamStatusObject
import xf.a_2

/**
 * Binds the type argument List<ExamStatusObject> in a named subclass of a_2.
 */
class ExamStatusTypeToken : a_2<List<ExamStatusObject>>()
