package app.home

import com.belmevex.migiitoeic.model.exam.ExamStatusObject
import xf.a_2

/**
 * Same type argument as ExamStatusListTypeToken, but a separate class.
 */
class ExamStatusListTypeToken3 : a_2<List<ExamStatusObject>>()
