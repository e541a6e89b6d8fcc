package app.home

import com.belmevex.migiitoeic.model.exam.ExamListJSONObject
import xf.a_2

class ExamListTypeToken3 : a_2<ExamListJSONObject>()
