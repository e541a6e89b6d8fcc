package com.belmevex.migiitoeic.view.fragment.upgrade

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.dialog.UpgradePremiumDialog
import app.language.AppPreferences
import app.viewmodel.AppEventViewModel
import com.android.billingclient.api.Store
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.host.AppDriver
import com.belmevex.migiitoeic.host.registered
import com.belmevex.migiitoeic.view.fragment.home.HomeTabsTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * J14: buying premium. With the store empty a purchase ends unpaid and a restore finds nothing; with a
 * package on sale, the store takes the payment and the app makes the user premium.
 */
@RunWith(RobolectricTestRunner::class)
class PremiumPurchaseTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun lastDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun message(dialog: AlertDialog) = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Before
    @After
    fun emptyTheStore() = Store.clear()

    @Test
    fun aStorePurchaseEndsUnpaidAndRestoreFindsNothing() {
        // an account made on another phone
        registered("Ann", "ann@example.com", "secret12")

        val d = AppDriver(System.out, "target/premium")
        // signed out, a package asks to sign in first
        d.run(HomeTabsTest.TO_HOME + ";click:action_premium;click:12 months")
        lastDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var a = d.then("wait:500;type:et_email=ann@example.com;type:et_password=secret12;click:btn_signin;wait:3000")
        val nav = Navigation.findNavController(a, R.id.nav_host_fragment)
        assertEquals(R.id.home_fragment, nav.currentDestination!!.id)

        // the package opens the payment screen; the store sells nothing, so the purchase fails
        a = d.then("click:12 months")
        assertEquals(R.id.billingFragment, nav.currentDestination!!.id)
        assertEquals("1 year", (d.view("tv_package_2") as TextView).text.toString())
        // the package choice stands below the app bar, not under it
        val top = IntArray(2).also { d.view("tv_billing_information_title")!!.getLocationOnScreen(it) }[1]
        val bar = IntArray(2).also { d.view("app_bar")!!.getLocationOnScreen(it) }[1] + d.view("app_bar")!!.height
        assertTrue("$top < $bar", top >= bar)
        d.then("click:btn_billing_confirmation;wait:1000")
        assertEquals(app.getString(R.string.dialog_payment_failed), message(lastDialog()))
        assertFalse(AppPreferences(app).isPremium())

        // restore: nothing was bought
        lastDialog().dismiss()
        d.then("back;click:btn_restore;wait:1000")
        assertEquals(R.id.home_fragment, nav.currentDestination!!.id)
        assertEquals(app.getString(R.string.dialog_payment_nothing_to_restore), message(lastDialog()))
        assertFalse(AppPreferences(app).isPremium())
    }

    @Test
    fun aPackagePaidInTheStoreMakesTheUserPremium() {
        registered("Bo", "bo@example.com", "secret12")
        Store.sell("migii_toeic_12months_auto")

        val d = AppDriver(System.out, "target/premium-paid")
        d.run(HomeTabsTest.TO_HOME + ";click:action_premium;click:12 months")
        lastDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val a = d.then("wait:500;type:et_email=bo@example.com;type:et_password=secret12;click:btn_signin;wait:3000;click:12 months")
        // the user pays in the store's purchase flow
        Store.paid("migii_toeic_12months_auto", false)
        d.then("click:btn_billing_confirmation;wait:1000")
        assertEquals(app.getString(R.string.dialog_payment_done), message(lastDialog()))
        assertTrue(AppPreferences(app).isPremium())

        // the premium-only download manager now opens
        lastDialog().dismiss()
        d.then("back;click:action_setting;click:tv_download;wait:1000")
        assertEquals(R.id.download_manager_fragment, Navigation.findNavController(a, R.id.nav_host_fragment).currentDestination!!.id)
    }

    @Test
    fun theUpSellSheetOffersThePackagesOnceAtATime() {
        val a = AppDriver(System.out, "target/upsell").run(HomeTabsTest.TO_HOME) as FragmentActivity
        val events = ViewModelProvider(a)[AppEventViewModel::class.java]
        // a locked part asks for the premium sheet, twice in a row
        events.postSubtitle("onShow_premium_bs")
        events.postSubtitle("onShow_premium_bs")
        shadowOf(Looper.getMainLooper()).idle()
        val sheets = a.supportFragmentManager.fragments.filterIsInstance<UpgradePremiumDialog>()
        assertEquals(1, sheets.size)
        assertEquals(3, sheets[0].requireView().findViewById<RecyclerView>(R.id.rv_premium_package).adapter!!.itemCount)
        // closed, it may open again
        sheets[0].dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        events.postSubtitle("onShow_premium_bs")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(a.supportFragmentManager.fragments.any { it is UpgradePremiumDialog && it.isAdded })
    }
}
