/*
 * When the explanation screen is dismissed, marks it as no longer open on the fragment.
 */
package com.belmevex.migiitoeic.view.fragment.part.practice

import callbacks.DismissCallback

class ExplainDismissedCallback(
    private val fragment: PartPracticeFragment
) : DismissCallback {

    override fun onDismiss(){
        fragment.explainOpened = false
    }
}
