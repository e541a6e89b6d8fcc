/*
 * String result callback whose onResult ignores its error argument entirely.
 */
package com.belmevex.migiitoeic.view.fragment.exam_online.practice

import callback.StringCallback

class MireNorPracticeFragmentS : StringCallback {
    override fun onResult(error: String?) {

    }
}
