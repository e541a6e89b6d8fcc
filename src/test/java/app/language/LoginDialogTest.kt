/*
 * Opens the sign-in prompt through AppUtils.showLoginDialog on a themed activity, presses one of
 * its buttons and checks the ids the callback collected. The positive button must produce 1 and
 * then 0, and the negative button only 0.
 */
package app.language

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.banner.events.IdCallback
import com.belmevex.migiitoeic.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The sign-in prompt of the home header: its callback hears 1 when the user goes on to sign in and
 * 0 whenever the prompt closes, so the caller's one-prompt-at-a-time flag is always released.
 */
@RunWith(RobolectricTestRunner::class)
class LoginDialogTest {

    private fun prompt(picked: MutableList<Int?>): AlertDialog {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // Applies the theme before setup runs the activity's creation, so the dialog inflates
        // under the app's theme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        AppUtils.showLoginDialog(activity, object : IdCallback {
            override fun onIdSelected(id: Int?) {
                picked.add(id)
            }
        })
        // Idling lets the dialog show, so the latest shown dialog is this prompt.
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun signInReportsOneThenTheCloseReportsZero() {
        val picked = mutableListOf<Int?>()
        prompt(picked).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The order matters: 1 arrives from the button itself, and 0 follows when the prompt
        // closes.
        assertEquals(listOf<Int?>(1, 0), picked)
    }

    @Test
    fun cancelReportsOnlyZero() {
        val picked = mutableListOf<Int?>()
        prompt(picked).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Cancelling never reports 1, yet still reports the close.
        assertEquals(listOf<Int?>(0), picked)
    }
}
