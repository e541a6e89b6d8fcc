/*
 * Gson type token that keeps the List<ExamStatusObject> element type at runtime, so generic JSON
 * parsing works.
 */
package com.belmevex.migiitoeic.view.fragment.exam.practice

import com.belmevex.migiitoeic.model.exam.ExamStatusObject
import com.google.gson.reflect.TypeToken

class ExamTestFragmentKA : TypeToken<List<ExamStatusObject>>()
