/*
 * When this dismiss callback fires, sets the fragment's reportSent flag back to false.
 */
package com.belmevex.migiitoeic.view.fragment.part.practice

import callbacks.DismissCallback

class ReportSentCallback(
    private val fragment: PartPracticeFragment
) : DismissCallback {

    override fun onDismiss() {
        fragment.reportSent = false
    }
}
