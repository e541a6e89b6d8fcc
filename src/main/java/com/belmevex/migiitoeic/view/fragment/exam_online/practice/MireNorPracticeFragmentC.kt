/*
 * String-and-int result callback whose onResult ignores both arguments and does nothing.
 */
package com.belmevex.migiitoeic.view.fragment.exam_online.practice

import callback.StringIntCallback

class MireNorPracticeFragmentC : StringIntCallback {
    override fun onResult(net: String?, type: Int?) {

    }
}
