/*
 * Action callback whose only effect is clearing the practice fragment's isActionBusy flag.
 */
package com.belmevex.migiitoeic.view.fragment.exam_online.practice

import callback.ActionCallback

class MireNorPracticeFragmentKB(val fragment: MireNorPracticeFragment) : ActionCallback {
    override fun onAction() {
        fragment.isActionBusy = false
    }
}
