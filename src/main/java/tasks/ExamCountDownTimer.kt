package tasks

import android.os.CountDownTimer
import com.belmevex.migiitoeic.view.fragment.exam.practice.MiniExamTestFragment
import java.util.Locale

/**
 * The mini test's timer: the time left shows as mm:ss (or h:mm:ss) and is kept on the test for a
 * pause or a saved exit; when it runs out the test is submitted. mode names the timer (1 the test
 * timer).
 */
class ExamCountDownTimer(private val fragment: MiniExamTestFragment, totalMillis: Long, private val mode: Int) :
    CountDownTimer(totalMillis, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        fragment.timeLimitMillis = millisUntilFinished
        val seconds = millisUntilFinished / 1000 % 60
        val minutes = millisUntilFinished / 60000 % 60
        val hours = millisUntilFinished / 3600000
        fragment.binding?.tvTime?.text = if (hours > 0) String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds)
        else String.format(Locale.ROOT, "%02d:%02d", minutes, seconds)
    }

    override fun onFinish() {
        fragment.timeLimitMillis = 0L
        if (fragment.isAdded) fragment.submitExam()
    }
}
