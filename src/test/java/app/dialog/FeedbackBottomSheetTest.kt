/*
 * Shows the feedback sheet with a TYPE argument inside a themed activity and checks that tapping
 * its email card hands 1 to the callback and removes the sheet. The show helper attaches the
 * arguments and the callback before showing, then idles the main looper so the sheet's view exists
 * before the test reads it. The picked list collects every id the callback receives, in order.
 */
package app.dialog

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.banner.events.IdCallback
import com.belmevex.migiitoeic.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The feedback sheet: its title follows TYPE, and a tapped card is reported before it closes. */
@RunWith(RobolectricTestRunner::class)
class FeedbackBottomSheetTest {

    private fun show(type: Int, picked: MutableList<Int?>): Pair<AppCompatActivity, FeedbackBottomSheet> {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is applied to the activity before setup runs its creation, so the sheet's
        // views inflate under the app's theme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val sheet = FeedbackBottomSheet()
        sheet.arguments = Bundle().apply { putInt("TYPE", type) }
        // Set before show, so the callback is in place before the sheet can receive any tap.
        sheet.callback = object : IdCallback {
            override fun onIdSelected(id: Int?) {
                picked.add(id)
            }
        }
        sheet.show(activity.supportFragmentManager, "feedback")
        // Idling runs the pending fragment transaction; without it requireView would fail.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to sheet
    }

    @Test
    fun emailIsReportedAsOneAndTheSheetCloses() {
        val picked = mutableListOf<Int?>()
        val (activity, sheet) = show(1, picked)
        val root = sheet.requireView()
        // With TYPE 1 the title shows the choose_payment string.
        assertEquals(activity.getString(R.string.choose_payment), root.findViewById<TextView>(R.id.tv_title).text.toString())
        root.findViewById<android.view.View>(R.id.btn_email).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Int?>(1), picked)
        // The sheet reported the id first and then dismissed itself, so it is no longer attached.
        assertFalse(sheet.isAdded)
    }
}
