/*
 * Renders a certificate card that shows a person's name, birth date, listening, reading and total
 * scores, a formatted date, and two progress bars. The init block inflates the certificate layout
 * and looks up each listed view by id, throwing at construction if one is missing. It then passes
 * a subset of those views to ValueAnimation, which is kept in binding. fillCertificate writes text
 * into views reached through binding and sets each bar's width from scoreToFraction. Because
 * binding is assigned in init, fillCertificate can be called any time after construction.
 */
package com.belmevex.migiitoeic.view.custom_view.exam

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import binding.ValueAnimation
import com.belmevex.migiitoeic.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The only constructor takes a non-null AttributeSet, which layout inflation supplies, so building
 * the view in code also needs an AttributeSet instance.
 */
class CertificateItemView(
    context: Context,
    attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet) {

    /**
     * Assigned once at the end of init and never replaced, so repeated fillCertificate calls
     * overwrite the same views.
     */
    val binding: ValueAnimation

    init {
        // Inflate the root view first
        val rootView = LayoutInflater.from(context).inflate(R.layout.item_view_certificate, this, false)
        addView(rootView)

        // Every view of the layout must be present, in this order
        val centerLine2 = rootView.findViewById<View>(R.id.center_line_2)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.center_line_2)}")
        // Lookups whose result is discarded only check that the id exists. Removing such a view
        // from the layout makes construction fail with a NullPointerException that names the
        // missing resource.
        rootView.findViewById<ImageView>(R.id.iv_certificate_top)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.iv_certificate_top)}")
        rootView.findViewById<ImageView>(R.id.iv_down_listening)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.iv_down_listening)}")
        rootView.findViewById<ImageView>(R.id.iv_down_reading)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.iv_down_reading)}")
        val line1 = rootView.findViewById<View>(R.id.line_1)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.line_1)}")
        val line10 = rootView.findViewById<View>(R.id.line_10)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.line_10)}")
        val line11 = rootView.findViewById<View>(R.id.line_11)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.line_11)}")
        val line12 = rootView.findViewById<View>(R.id.line_12)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.line_12)}")
        val line13 = rootView.findViewById<View>(R.id.line_13)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.line_13)}")
        val line14 = rootView.findViewById<View>(R.id.line_14)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.line_14)}")
        val line15 = rootView.findViewById<View>(R.id.line_15)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.line_15)}")
        val line16 = rootView.findViewById<View>(R.id.line_16)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.line_16)}")
        val line17 = rootView.findViewById<View>(R.id.line_17)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.line_17)}")
        val line18 = rootView.findViewById<View>(R.id.line_18)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.line_18)}")
        val line2 = rootView.findViewById<View>(R.id.line_2)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.line_2)}")
        val line3 = rootView.findViewById<View>(R.id.line_3)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.line_3)}")
        val line4 = rootView.findViewById<View>(R.id.line_4)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.line_4)}")
        val line5 = rootView.findViewById<View>(R.id.line_5)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.line_5)}")
        val line6 = rootView.findViewById<View>(R.id.line_6)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.line_6)}")
        val line7 = rootView.findViewById<View>(R.id.line_7)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.line_7)}")
        val line8 = rootView.findViewById<View>(R.id.line_8)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.line_8)}")
        val line9 = rootView.findViewById<View>(R.id.line_9)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.line_9)}")
        val lineProcessListening = rootView.findViewById<View>(R.id.line_process_listening)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.line_process_listening)}")
        val lineProcessReading = rootView.findViewById<View>(R.id.line_process_reading)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.line_process_reading)}")
        val tvListeningScore = rootView.findViewById<TextView>(R.id.tv_listening_score)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_listening_score)}")
        val tvReadingScore = rootView.findViewById<TextView>(R.id.tv_reading_score)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_reading_score)}")
        rootView.findViewById<TextView>(R.id.tv_title)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_title)}")
        val tvTotalScore = rootView.findViewById<TextView>(R.id.tv_total_score)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_total_score)}")
        rootView.findViewById<TextView>(R.id.tx_495_listening)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tx_495_listening)}")
        rootView.findViewById<TextView>(R.id.tx_495_reading)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tx_495_reading)}")
        rootView.findViewById<TextView>(R.id.tx_5_listening)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tx_5_listening)}")
        rootView.findViewById<TextView>(R.id.tx_5_reading)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tx_5_reading)}")
        val txDateOfBirth = rootView.findViewById<TextView>(R.id.tx_date_of_birth)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tx_date_of_birth)}")
        rootView.findViewById<TextView>(R.id.tx_identification_number)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tx_identification_number)}")
        rootView.findViewById<TextView>(R.id.tx_listening)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tx_listening)}")
        rootView.findViewById<TextView>(R.id.tx_name)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tx_name)}")
        val txNameUser = rootView.findViewById<TextView>(R.id.tx_name_user)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tx_name_user)}")
        rootView.findViewById<TextView>(R.id.tx_reading)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tx_reading)}")
        rootView.findViewById<TextView>(R.id.tx_test_date)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tx_test_date)}")
        val txTimeCurrent = rootView.findViewById<TextView>(R.id.tx_time_current)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tx_time_current)}")
        rootView.findViewById<TextView>(R.id.tx_total_score)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tx_total_score)}")
        rootView.findViewById<TextView>(R.id.tx_valid_until)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tx_valid_until)}")
        val viewGradientListening = rootView.findViewById<View>(R.id.view_gradient_listening)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.view_gradient_listening)}")
        val viewGradientReading = rootView.findViewById<View>(R.id.view_gradient_reading)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.view_gradient_reading)}")

        // Kotlin maps these arguments to ValueAnimation's constructor parameters by position. The
        // lines follow name-string order, so line10 to line18 come before line2. Moving an
        // argument would give a parameter a different view, and views of the same type could be
        // swapped without a compile error.
        binding = ValueAnimation(
            centerLine2, line1, line10, line11, line12,
            line13, line14, line15, line16, line17,
            line18, line2, line3, line4, line5,
            line6, line7, line8, line9, lineProcessListening,
            lineProcessReading, tvListeningScore, tvReadingScore, tvTotalScore, txDateOfBirth,
            txNameUser, txTimeCurrent, viewGradientListening, viewGradientReading
        )
    }

    /**
     * Fills every score view and resizes both bars on each call. An empty name or birthDate, or a
     * currentTime of zero or below, leaves that view's current text as it is. That text may come
     * from the layout or from an earlier call. currentTime is passed to Date(long), so it is read
     * as epoch milliseconds.
     */
    fun fillCertificate(listening: Int, reading: Int, name: String, birthDate: String, currentTime: Long) {
        if (birthDate.isNotEmpty()) {
            // Puts the label on the first line and the given date string on the second, in
            // parentheses. The string is shown unparsed.
            binding.dateOfBirth.text = "Date of birth\n(${birthDate})"
        }
        if (name.isNotEmpty()) {
            binding.nameUser.text = name
        }

        binding.listeningScore.text = listening.toString()
        binding.readingScore.text = reading.toString()
        // The total is the plain sum with no cap, so 400 and 350 show as 750.
        binding.totalScore.text = (listening + reading).toString()

        if (currentTime > 0) {
            try {
                // A new formatter is built on each call and uses the device's default locale. The
                // output is day/month/four-digit year.
                val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                binding.timeCurrent.text = dateFormat.format(Date(currentTime))
            } catch (e: Exception) {
                // If formatting throws, the date text is cleared rather than left stale.
                binding.timeCurrent.text = ""
            }
        }

        // The fraction becomes the bar's percent width inside its constraints. For example, a
        // listening score of 250 gives 0.5, so the bar fills half the space its constraints allow.
        val listeningFraction = scoreToFraction(listening)
        // This cast assumes the bar's parent is a ConstraintLayout. With another parent it throws
        // ClassCastException.
        val lpListen = binding.listeningProcess.layoutParams as ConstraintLayout.LayoutParams
        lpListen.matchConstraintPercentWidth = listeningFraction
        // The params object is changed in place, which does not trigger a layout pass by itself.
        // Without requestLayout the old width stays on screen until something else relayouts.
        binding.listeningProcess.requestLayout()

        // The reading bar goes through the same steps as the listening bar, so both bars follow
        // the same clamping rules.
        val readingFraction = scoreToFraction(reading)
        val lpRead = binding.readingProcess.layoutParams as ConstraintLayout.LayoutParams
        lpRead.matchConstraintPercentWidth = readingFraction
        binding.readingProcess.requestLayout()
    }

    companion object {
        /**
         * Exposes the function to Java callers as a static method of CertificateItemView.
         */
        @JvmStatic
        fun scoreToFraction(score: Int): Float {
            // A score is turned into a width fraction against a 495 maximum.
            val maxScore = 495
            // Integer arithmetic truncates before the division by 100F, so fractions move in
            // whole-percent steps. For example, 250 gives 25000 / 495 = 50, which becomes 0.5, and
            // 300 gives 60, which becomes 0.6.
            val fl = (score * 100 / maxScore)
            // Results are clamped to the range 0.28 to 0.9, so a bar is never shown empty or full.
            // A score of 100 gives 20, which is raised to 0.28. A score of 495 gives 100, which is
            // lowered to 0.9. A negative score also yields 0.28.
            return if (fl < 28) (28F / 100F)
            else if (fl > 90) (90F / 100F)
            else fl / 100F
        }
    }

}
