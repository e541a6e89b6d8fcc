/*
 * Action callback that submits the practice exam by calling submitExam with true.
 */
package com.belmevex.migiitoeic.view.fragment.exam_online.practice

import callback.ActionCallback

class MireNorPracticeFragmentKA(val fragment: MireNorPracticeFragment) : ActionCallback {
    override fun onAction() {
        fragment.submitExam(true)
    }
}
