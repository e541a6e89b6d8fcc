/*
 * Renders one multiple-choice exam question as up to four tappable option boxes and colors them
 * according to the question's state. A caller first calls setupQuestion with the correct option,
 * the current choice, the number of options, whether the question is answered and a theme. That
 * call stores the state, sets which frames are visible, resets every option to the theme's neutral
 * style and then paints the highlights through updateResultColors. Option indices run from 1 to 4,
 * and 0 means nothing is chosen. Taps on any frame arrive in onClick, while setYourChoose and
 * setChoiceBackground let the caller move a pending selection.
 */
package com.belmevex.migiitoeic.view.custom_view.exam

import app.adapter.ClickHandler3
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.d_2
import androidx.core.content.ContextCompat
import animation.ViewAnimator
import app.exam.answer2.ChooseAnswerRefresher
import com.belmevex.migiitoeic.R
import app.banner.events.IdCallback
import com.belmevex.migiitoeic.databinding.ViewChooseAnswerExamBinding

/**
 * The constructor takes a non-null AttributeSet, so from Kotlin it must be built with attributes,
 * as when the view is inflated from a layout.
 */
class ChooseAnswerExamView(
    context: Context, attrs: AttributeSet
) :
    LinearLayout(context, attrs), View.OnClickListener {

    val binding: ViewChooseAnswerExamBinding
    /**
     * Index 1 to 4 of the right option; any other value means the green step in updateResultColors
     * paints no box.
     */
    private var correctAnswer: Int = 0
    /**
     * Chosen option 1 to 4, with 0 meaning none; once the question is answered, 0 shows the
     * warning icon.
     */
    var yourChoice: Int = 0
    /**
     * When true, updateResultColors shows the result with icon, green and red; when false, it only
     * marks the pending choice in yellow.
     */
    var answered: Boolean = false
    @JvmField
    var listener: IdCallback? = null
    /**
     * Only blinkAnswer sets this to true; no method in this class sets it back to false.
     */
    var busy = false

    /**
     * Starts at the default theme, so the options use the bg_black_v1 drawable and colorTextBlack
     * until setupQuestion stores another value.
     */
    private var theme = AppThemeIgnore

    init {
        // Passing this as the parent attaches the inflated views directly to this LinearLayout.
        binding = ViewChooseAnswerExamBinding.inflate(LayoutInflater.from(context), this)

        // All four frames share this view as their listener, so every tap reaches onClick, which
        // receives the tapped frame.
        binding.optionFrame1.setOnClickListener(this)
        binding.optionFrame2.setOnClickListener(this)
        binding.optionFrame3.setOnClickListener(this)
        binding.optionFrame4.setOnClickListener(this)
    }


    /**
     * Resets all four option boxes to the theme's neutral background and text color, then shows
     * the first n frames. Example: n = 3 keeps frames 1 to 3 visible and hides frame 4, while n =
     * 2 hides frames 3 and 4. Frame 1 is never hidden, and an n of 0 or less shows all four.
     */
    private fun setNumberAnswer(n: Int) {
        binding.option1.background = ContextCompat.getDrawable(
            context, if (theme == AppThemeIgnore) R.drawable.bg_black_v1 else R.drawable.bg_white_v1
        )
        binding.option1.setTextColor(
            ContextCompat.getColor(
                context,
                if (theme == AppThemeIgnore) R.color.colorTextBlack else R.color.colorWhite
            )
        )
        binding.option2.background = ContextCompat.getDrawable(
            context, if (theme == AppThemeIgnore) R.drawable.bg_black_v1 else R.drawable.bg_white_v1
        )
        binding.option2.setTextColor(
            ContextCompat.getColor(
                context,
                if (theme == AppThemeIgnore) R.color.colorTextBlack else R.color.colorWhite
            )
        )
        binding.option3.background = ContextCompat.getDrawable(
            context, if (theme == AppThemeIgnore) R.drawable.bg_black_v1 else R.drawable.bg_white_v1
        )
        binding.option3.setTextColor(
            ContextCompat.getColor(
                context,
                if (theme == AppThemeIgnore) R.color.colorTextBlack else R.color.colorWhite
            )
        )
        binding.option4.background = ContextCompat.getDrawable(
            context, if (theme == AppThemeIgnore) R.drawable.bg_black_v1 else R.drawable.bg_white_v1
        )
        binding.option4.setTextColor(
            ContextCompat.getColor(
                context,
                if (theme == AppThemeIgnore) R.color.colorTextBlack else R.color.colorWhite
            )
        )

        when {
            n > 0 -> {
                if (n == 4) binding.optionFrame4.visibility = View.VISIBLE else binding.optionFrame4.visibility =
                    View.GONE
                if (n >= 3) binding.optionFrame3.visibility = View.VISIBLE else binding.optionFrame3.visibility =
                    View.GONE
                if (n >= 2) binding.optionFrame2.visibility = View.VISIBLE else binding.optionFrame2.visibility =
                    View.GONE
            }

            else -> {
                binding.optionFrame2.visibility = View.VISIBLE
                binding.optionFrame3.visibility = View.VISIBLE
                binding.optionFrame4.visibility = View.VISIBLE
            }
        }
    }


    /**
     * An even count gives the yellow background and an odd count the black one. The method calls
     * itself with count minus one until count is 1, then calls refresher.onDoubleTap and schedules
     * d_2(16, this) after 250 ms. Example: count = 3 sets black, yellow and black in turn within
     * the same call, so black is what stays. The recursion only ends by reaching 1, so count must
     * be at least 1.
     */
    fun blinkAnswer(count: Int, textView: TextView?, refresher: ChooseAnswerRefresher) {
        busy = true
        textView?.background =
            ContextCompat.getDrawable(
                context,
                if (count % 2 == 0)
                    R.drawable.bg_yellow_v1
                else
                    R.drawable.bg_black_v1
            )
        if (count == 1) {
            refresher.onDoubleTap()
            // The Handler is bound to the main looper, so the delayed task runs on the UI thread
            // whichever thread called blinkAnswer.
            Handler(Looper.getMainLooper()).postDelayed(d_2(16, this), 250L)
        } else {
            blinkAnswer(count - 1, textView, refresher)
        }
    }

    /**
     * This is the only method that sets correctAnswer and theme, so it must run before the view
     * can reflect a question.
     */
    fun setupQuestion(
        correctAnswer: Int, yourChoice: Int, number: Int, answered: Boolean, theme: Int
    ) {
        this.theme = theme
        this.correctAnswer = correctAnswer
        this.yourChoice = yourChoice
        this.answered = answered

        // Runs after theme is stored because setNumberAnswer reads that field to pick the neutral
        // styles.
        setNumberAnswer(number)
        // Reset background option to black or white
        binding.option1.background = ContextCompat.getDrawable(
            context, if (theme == AppThemeIgnore) R.drawable.bg_black_v1 else R.drawable.bg_white_v1
        )
        binding.option1.setTextColor(
            ContextCompat.getColor(
                context,
                if (theme == AppThemeIgnore) R.color.colorTextBlack else R.color.colorWhite
            )
        )
        binding.option2.background = ContextCompat.getDrawable(
            context, if (theme == AppThemeIgnore) R.drawable.bg_black_v1 else R.drawable.bg_white_v1
        )
        binding.option2.setTextColor(
            ContextCompat.getColor(
                context,
                if (theme == AppThemeIgnore) R.color.colorTextBlack else R.color.colorWhite
            )
        )
        binding.option3.background = ContextCompat.getDrawable(
            context, if (theme == AppThemeIgnore) R.drawable.bg_black_v1 else R.drawable.bg_white_v1
        )
        binding.option3.setTextColor(
            ContextCompat.getColor(
                context,
                if (theme == AppThemeIgnore) R.color.colorTextBlack else R.color.colorWhite
            )
        )
        binding.option4.background = ContextCompat.getDrawable(
            context, if (theme == AppThemeIgnore) R.drawable.bg_black_v1 else R.drawable.bg_white_v1
        )
        binding.option4.setTextColor(
            ContextCompat.getColor(
                context,
                if (theme == AppThemeIgnore) R.color.colorTextBlack else R.color.colorWhite
            )
        )

        // Runs last so the highlights are drawn on top of the neutral styles just applied.
        updateResultColors()
    }

    /**
     * Paints only the boxes that need a highlight and never restores the others. A box highlighted
     * earlier keeps its look until setupQuestion or setChoiceBackground resets it.
     */
    fun updateResultColors() {
        val isShowResult = answered


        // color default
        val defaultTheme =
            if (theme == AppThemeIgnore) R.color.colorTextBlack else R.color.colorWhite

        val defaultTextColor = ContextCompat.getColor(context, defaultTheme)

        binding.icon.visibility = if (isShowResult) View.VISIBLE else View.GONE
        val box1 = binding.option1
        val box2 = binding.option2
        val box3 = binding.option3
        val box4 = binding.option4
        if (isShowResult) {
            binding.icon.setImageResource(
                when {
                    // This case is checked before the comparison below, so yourChoice 0 shows the
                    // warning even when correctAnswer is also 0.
                    yourChoice == 0 -> R.drawable.ic_warning_2

                    correctAnswer == yourChoice -> R.drawable.ic_ticked

                    else -> R.drawable.ic_wrong
                }
            )




            // Example: correctAnswer = 2 and yourChoice = 3 give the wrong icon, box 2 green with
            // the theme's text color and box 3 red with white text.
            when (correctAnswer) {
                1 -> {
                    box1.background =
                        ContextCompat.getDrawable(context, R.drawable.bg_green_v3)
                    box1.setTextColor(defaultTextColor)
                }

                2 -> {
                    box2.background =
                        ContextCompat.getDrawable(context, R.drawable.bg_green_v3)
                    box2.setTextColor(defaultTextColor)
                }

                3 -> {
                    box3.background =
                        ContextCompat.getDrawable(context, R.drawable.bg_green_v3)
                    box3.setTextColor(defaultTextColor)
                }

                4 -> {
                    box4.background =
                        ContextCompat.getDrawable(context, R.drawable.bg_green_v3)
                    box4.setTextColor(defaultTextColor)
                }
            }


            // Skipped when the choice is right, so the green box is not overwritten by red, and
            // skipped when no choice was made.
            if (correctAnswer != yourChoice && yourChoice != 0) {
                when (yourChoice) {
                    1 -> {
                        box1.background =
                            ContextCompat.getDrawable(context, R.drawable.bg_red_oval_120)
                        box1.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.colorWhite
                            )
                        )
                    }

                    2 -> {
                        box2.background =
                            ContextCompat.getDrawable(context, R.drawable.bg_red_oval_120)
                        box2.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.colorWhite
                            )
                        )
                    }

                    3 -> {
                        box3.background =
                            ContextCompat.getDrawable(context, R.drawable.bg_red_oval_120)
                        box3.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.colorWhite
                            )
                        )
                    }

                    4 -> {
                        box4.background =
                            ContextCompat.getDrawable(context, R.drawable.bg_red_oval_120)
                        box4.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.colorWhite
                            )
                        )
                    }

                }
            }
        } else {
            // Before the result is shown, only the chosen box is marked, yellow with black text
            // whatever the theme, and the correct option stays unmarked.
            if (yourChoice != 0) {
                when (yourChoice) {
                    1 -> {
                        box1.background =
                            ContextCompat.getDrawable(context, R.drawable.bg_yellow_v1)
                        box1.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.colorTextBlack
                            )
                        )
                    }

                    2 -> {
                        box2.background =
                            ContextCompat.getDrawable(context, R.drawable.bg_yellow_v1)
                        box2.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.colorTextBlack
                            )
                        )
                    }

                    3 -> {
                        box3.background =
                            ContextCompat.getDrawable(context, R.drawable.bg_yellow_v1)
                        box3.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.colorTextBlack
                            )
                        )
                    }

                    4 -> {
                        box4.background =
                            ContextCompat.getDrawable(context, R.drawable.bg_yellow_v1)
                        box4.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.colorTextBlack
                            )
                        )
                    }
                }
            }
        }
    }


    companion object {
        // Default theme; any other value switches the options to the white styles
        const val AppThemeIgnore = 0

        /**
         * Restores one option's theme background without touching its text color or any state
         * field; a choice outside 1 to 4 changes nothing. Because it sits in the companion, it
         * reads the private theme field through the instance passed in.
         */
        fun setChoiceBackground(
            choiceExamView: ChooseAnswerExamView, choice: Int
        ) {
            val drawable = ContextCompat.getDrawable(
                choiceExamView.context,
                if (choiceExamView.theme == AppThemeIgnore) R.drawable.bg_black_v1 else R.drawable.bg_white_v1
            )
            when (choice) {
                1 -> {
                    choiceExamView.binding.option1.background = drawable
                }

                2 -> {
                    choiceExamView.binding.option2.background = drawable
                }

                3 -> {
                    choiceExamView.binding.option3.background = drawable
                }

                4 -> {
                    choiceExamView.binding.option4.background = drawable
                }
            }
        }
    }

    fun setListener(listener: IdCallback?) {
        this.listener = listener
    }

    override fun onClick(v: View?) {
        // A null view can be neither animated nor passed on, so the tap is dropped.
        if (v == null) return
        // The tapped frame goes to ViewAnimator.animateClick with 0.96f and to ClickHandler3
        // together with this view.
        ViewAnimator.animateClick(v, ClickHandler3(this, 7, v), 0.96f)
    }

    /**
     * Stores the new choice and repaints it. The previously chosen box is not cleared here, so
     * resetting it is left to setChoiceBackground or setupQuestion.
     */
    fun setYourChoose(yourChoice: Int) {
        this.yourChoice = yourChoice
        updateResultColors()
    }
}
