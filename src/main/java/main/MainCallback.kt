package main

import app.banner.events.DoubleTapListener
import com.belmevex.migiitoeic.view.activity.MainActivity

/** MainActivity's dismiss callbacks; kind 4 belongs to the prompt dialog, which may show again once closed. */
class MainCallback(val activity: MainActivity, val kind: Int) : DoubleTapListener {
    override fun onDoubleTap() {
        if (kind == 4) {
            activity.isPromptShown = false
        }
    }
}
