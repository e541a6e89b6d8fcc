/*
 * Each getter reads one generic ScreenBinding field and casts it on every access; the getters hold
 * no state of their own.
 */
package com.belmevex.migiitoeic.view.fragment.splash

import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.cardview.widget.CardView
import app.ui.binding.ScreenBinding

// The language screen's views under the names LanguageSplashFragment reads, on the fields that
// ScreenBinding's language constructor (variant 1) fills.
val ScreenBinding.btnContinue get() = frameContainer as CardView
val ScreenBinding.rdChina get() = panelRoot as RadioButton
/**
 * rdEnglish and rdVietnam require an AppCompatRadioButton, while the other getters need only their
 * named type. If the bound view is of another type, that access throws ClassCastException.
 */
val ScreenBinding.rdEnglish get() = buttonOne as AppCompatRadioButton
val ScreenBinding.rdEs get() = buttonTwo as RadioButton
val ScreenBinding.rdFrench get() = iconOne as RadioButton
val ScreenBinding.rdGermany get() = iconTwo as RadioButton
val ScreenBinding.rdIndo get() = iconThree as RadioButton
val ScreenBinding.rdJa get() = iconFour as RadioButton
val ScreenBinding.rdKo get() = iconFive as RadioButton
val ScreenBinding.rdPt get() = toolbar as RadioButton
val ScreenBinding.rdTaiwan get() = titleText as RadioButton
val ScreenBinding.rdTh get() = lineView as RadioButton
val ScreenBinding.rdVietnam get() = contentLayout as AppCompatRadioButton
val ScreenBinding.tvContinue get() = labelOne as TextView
val ScreenBinding.tvTitle get() = labelTwo as TextView
