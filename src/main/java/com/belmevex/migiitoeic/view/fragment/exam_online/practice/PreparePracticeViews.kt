package com.belmevex.migiitoeic.view.fragment.exam_online.practice

import app.ui.binding.ScreenBinding

// The prepare screen's error text (tv_error) under the name PreparePracticeMireNorFragment reads; ScreenBinding's
// prepare constructor (variant 2) keeps it in labelTwo.
val ScreenBinding.errorText get() = labelTwo
