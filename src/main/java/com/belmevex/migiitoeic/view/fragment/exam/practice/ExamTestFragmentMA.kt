/*
 * Action callback whose only effect is setting the exam fragment's actionBusy flag back to false.
 */
package com.belmevex.migiitoeic.view.fragment.exam.practice

import callback.ActionCallback

class ExamTestFragmentMA(val fragment: ExamTestFragment) : ActionCallback {
    override fun onAction() {
        fragment.actionBusy = false
    }
}
