/*
 * Action callback that clears isActionBusy and then restarts the practice fragment's countdown
 * through startCountDown.
 */
package com.belmevex.migiitoeic.view.fragment.exam_online.practice

import callback.ActionCallback

class MireNorPracticeFragmentMA(val fragment: MireNorPracticeFragment) : ActionCallback {
    override fun onAction() {
        fragment.isActionBusy = false
        fragment.startCountDown()
    }
}
