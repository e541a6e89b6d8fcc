/*
 * Action callback that ends an exam, choosing the path by examType. For "speaking_writing", it
 * first saves the exam's JSON with Gson in a QuestionDB record keyed "answer_result_test". It then
 * navigates to the speaking/writing result screen, passing the title and a timestamp. Every other
 * exam type goes straight to finishExam, with nothing saved and no navigation done here.
 */
package com.belmevex.migiitoeic.view.fragment.exam.practice

import android.os.Bundle
import callback.ActionCallback
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB
import com.google.gson.Gson
import question.cache.QuestionDBItem as QuestionRecord
import androidx.navigation.fragment.findNavController
import java.util.Date

class ExamTestFragmentOA(val fragment: ExamTestFragment) : ActionCallback {
    override fun onAction() {
        if(fragment.examType == "speaking_writing"){
            QuestionDB.saveQuestion(fragment.requireContext(), QuestionRecord("answer_result_test", Gson().toJson(fragment.examJson)))
            val bundle = Bundle()
            bundle.putString("TITLE", fragment.title)
            // Epoch milliseconds at the moment the exam ends, sent as TIME_PRACTICE.
            bundle.putLong("TIME_PRACTICE", Date().time)
            fragment.findNavController().navigate(R.id.action_exam_test_fragment_to_speakingWritingTestResultFragment, bundle)
        } else {
            fragment.finishExam()
        }
    }
}
