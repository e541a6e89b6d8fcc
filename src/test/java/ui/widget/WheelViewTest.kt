/*
 * Builds a WheelView in a bare activity, with the hours 00 to 23 and offset 2. It scrolls the
 * wheel to a fractional row and releases it with ACTION_UP. It then collects every selection the
 * listener reports.
 */
package ui.widget

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.app.Activity
import android.widget.FrameLayout
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The reminder-time wheel: a released scroll settles on the nearest row and reports it. */
@RunWith(RobolectricTestRunner::class)
class WheelViewTest {

    private fun releasedAt(rows: Float): MutableList<Pair<Int, String>> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val wheel = WheelView(activity)
        val heard = mutableListOf<Pair<Int, String>>()
        wheel.setOnWheelViewListener(object : WheelSelectListener {
            override fun onSelected(index: Int, item: String) {
                heard.add(index to item)
            }
        })
        wheel.setOffset(2)
        wheel.setItems((0..23).map { if (it < 10) "0$it" else "$it" })
        activity.setContentView(FrameLayout(activity).apply { addView(wheel) })
        // Runs the pending layout before the wheel is scrolled.
        shadowOf(Looper.getMainLooper()).idle()
        wheel.scrollTo(0, (wheel.itemHeight * rows).toInt())
        val now = SystemClock.uptimeMillis()
        wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0f, 0f, 0))
        // Two seconds of main-looper time let the settling scroll finish and report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return heard
    }

    @Test
    fun releaseSettlesOnTheNearestRow() {
        // A scroll of 5.75 rows rounds up to row 6, item 06; 5.25 rounds down to 5; a whole 7
        // stays at 7.
        assertEquals(6 to "06", releasedAt(5.75f).last())
        assertEquals(5 to "05", releasedAt(5.25f).last())
        assertEquals(7 to "07", releasedAt(7f).last())
    }
}
