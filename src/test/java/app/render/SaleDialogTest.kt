/*
 * Backdates the premium push time stamp by one hour, drives the app to home and waits. It then
 * reads the latest dialog's two hour views, which together must read 22.
 */
package app.render

import android.widget.TextView
import app.language.AppPreferences
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.host.AppDriver
import com.belmevex.migiitoeic.view.fragment.home.HomeTabsTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The 70% offer: within a day of the premium push, closing home's intro counts down the time left. */
@RunWith(RobolectricTestRunner::class)
class SaleDialogTest {
    @Test
    fun anHourAfterThePushHomeOffersTheSaleWithTheTimeLeft() {
        // 3 600 000 ms is one hour before now.
        AppPreferences(RuntimeEnvironment.getApplication()).setTimeStampPushNotifyPremium(System.currentTimeMillis() - 3600_000L)
        val d = AppDriver(System.out, "target/sale-70")
        d.run(HomeTabsTest.TO_HOME + ";wait:3000")
        val sale = ShadowDialog.getLatestDialog()
        val hours = listOf(R.id.tv_hour, R.id.tx_hour).joinToString("") { sale.findViewById<TextView>(it).text }
        // A day less one hour and the seconds of start-up and waiting leaves 22 h 59 min and some
        // seconds, so the hour digits read 2 and 2.
        assertEquals("22", hours)
    }
}
