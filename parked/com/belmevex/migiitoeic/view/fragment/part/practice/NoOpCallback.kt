/*
 * A dismiss callback that does nothing, for callers that must pass one.
 */
package com.belmevex.migiitoeic.view.fragment.part.practice

import callbacks.DismissCallback

class NoOpCallback : DismissCallback {

    override fun onDismiss(){
        // Intentionally empty
    }
}
