/*
 * Action callback whose single effect is clearing the exam fragment's actionBusy flag.
 */
package com.belmevex.migiitoeic.view.fragment.exam.practice

import callback.ActionCallback

class ExamTestFragmentQB(val fragment: ExamTestFragment) : ActionCallback {
    override fun onAction() {
        fragment.actionBusy = false
    }

}
