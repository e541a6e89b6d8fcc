/*
 * Tests that build MainActivity, store a per-country transfer config as JSON in the app's
 * preferences, then show a bottom sheet over the activity, read its text views and press its
 * buttons. The order in start matters: the server starts before the activity is built, and the
 * config is written after the activity exists but before any sheet is shown. Each sheet is given a
 * currency symbol and three prices.
 */
package app.valnenia

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.language.AppPreferences
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.view.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The bank-transfer sheets (J14): each country's sheet shows that country's transfer details and the package prices. */
@RunWith(RobolectricTestRunner::class)
class ValneNiaBottomSheetTest {

    private lateinit var activity: MainActivity

    @Before
    fun start() {
        server.Server.start()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // commit() writes synchronously, so the config is already stored when a sheet is shown.
        AppPreferences(activity).preferences.edit().putString(
            "transfer_infor_config",
            """{"ru":{"name":"Ivan","bank":"Sber","account":"111"},"jp":{"name":"Sato","bank":"MUFG","account":"222","phone":"090"}}"""
        ).commit()
    }

    private fun show(sheet: ValneNiaBottomSheet): ValneNiaBottomSheet {
        sheet.show(activity.supportFragmentManager, "sheet")
        // show() only schedules the fragment transaction; idling the main looper runs it, so
        // requireView() has a view afterwards.
        shadowOf(Looper.getMainLooper()).idle()
        return sheet
    }

    @Test
    fun theJapanSheetShowsJapansTransferDetailsAndPricesAndCloses() {
        val sheet = show(ValneNiaJapanBottomSheet("¥", 10_000_000L, 5_000_000L, 2_000_000L))
        val info = sheet.requireView().findViewById<TextView>(R.id.tv_transfer_information).text.toString()
        assertTrue(info, info.contains("Sato") && info.contains("MUFG") && info.contains("222") && info.contains("090"))
        // The other country's details must not appear on this sheet.
        assertFalse(info.contains("Sber"))
        // the forever tile: 10 million shown as "10.0", its 95% sale price as "9.5"
        val forever = sheet.requireView().findViewById<android.view.View>(R.id.price_category_forever)
        assertEquals("10.0¥", forever.findViewById<TextView>(R.id.tv_original_price).text.toString())
        assertEquals("9.5¥", forever.findViewById<TextView>(R.id.tv_discounted_price).text.toString())

        sheet.requireView().findViewById<android.view.View>(R.id.btn_close).performClick()
        // The dismissal also runs through the main looper, so the looper is idled before isAdded
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(sheet.isAdded)
    }

    @Test
    fun theRussiaSheetSendsTheOrderByEmail() {
        val sheet = show(ValneNiaBottomSheet("₽", 1L, 1L, 1L))
        val info = sheet.requireView().findViewById<TextView>(R.id.tv_transfer_information).text.toString()
        assertTrue(info, info.contains("Sber") && !info.contains("MUFG"))
        sheet.requireView().findViewById<android.view.View>(R.id.btn_send_email).performClick()
        // Any of the three send actions passes, so the check holds whether the sheet starts a mail
        // app directly or through a chooser.
        val started = shadowOf(activity).nextStartedActivity
        assertTrue(started != null && (started.action == Intent.ACTION_SENDTO || started.action == Intent.ACTION_SEND || started.action == Intent.ACTION_CHOOSER))
    }
}
