package com.belmevex.migiitoeic.view.fragment.home

import android.content.DialogInterface
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.language.AppPreferences
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.host.AppDriver
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J5: home with its five bottom tabs; no store update is offered; the rating prompt leads to the in-app review. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {
    @Test
    fun theBottomTabsShowTheirScreens() {
        val d = AppDriver(System.out, "target/home-tabs")
        val home = home(d.run(TO_HOME))
        // the store has no update: home stays, no update flow was started
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

        d.then("click:action_exam")
        assertEquals(home.examTabIndex, home.binding!!.viewPager.currentItem)
        val tests = home.listFragment!!.requireView().findViewById<RecyclerView>(R.id.rcl_full_test)
        assertTrue(tests.adapter!!.itemCount > 0)
        // a test's name is laid out under its picture
        assertTrue(tests.getChildAt(0).findViewById<android.view.View>(R.id.tv_title).width > 0)

        d.then("click:action_route")
        assertEquals(home.routeTabIndex, home.binding!!.viewPager.currentItem)
        assertEquals(R.id.home_fragment, NavHostFragment.findNavController(home).currentDestination!!.id)
        assertTrue(home.routeFragment!!.requireView().findViewById<android.view.View>(R.id.fragment_introduce_router_content).isShown)

        d.then("click:action_premium")
        assertEquals(home.upgradeTabIndex, home.binding!!.viewPager.currentItem)
        val upgrade = home.upgradeFragment!!.requireView()
        assertEquals(3, upgrade.findViewById<RecyclerView>(R.id.rv_premium_package).adapter!!.itemCount)
        // the in-house sale from the backend replacement counts down
        assertTrue(upgrade.findViewById<android.view.View>(R.id.layout_time).isShown)

        d.then("click:action_setting")
        assertEquals(home.settingTabIndex, home.binding!!.viewPager.currentItem)
        assertEquals("English", (d.view("tv_language") as android.widget.TextView).text.toString())

        d.then("click:action_practice")
        assertEquals(0, home.binding!!.viewPager.currentItem)
        assertEquals(4, home.practiceFragment!!.requireView().findViewById<RecyclerView>(R.id.rcl_practice).adapter!!.itemCount)
    }

    @Test
    fun theFifthStartAsksForARatingAndTheReviewFlowCompletes() {
        val d = AppDriver(System.out, "target/home-rating")
        d.run("$TO_HOME;back;back")
        for (start in 2..4) d.run("wait:5000;back;back")
        d.run("wait:5000")
        // the prompt asks for a rating (the start also offers the download of the part data)
        val rating = RuntimeEnvironment.getApplication().getString(R.string.dialog_rating_message)
        val prompt = ShadowDialog.getShownDialogs().filterIsInstance<androidx.appcompat.app.AlertDialog>().single {
            it.isShowing && it.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString() == rating
        }
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val review = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PlayCoreDialogWrapperActivity::class.java.name, review.component!!.className)
        // the flow completed: the rating is recorded as given
        assertEquals(2, AppPreferences(RuntimeEnvironment.getApplication()).preferences.getInt("valueShowDialogRating", 0))
    }

    @Test
    fun theEmptyTestHistorysStartOpensTheTestsTab() {
        val d = AppDriver(System.out, "target/home-history")
        val home = home(d.run(TO_HOME))
        d.then("click:btn_exam_history;click:btn_start_history;wait:1000")
        assertEquals(home.examTabIndex, home.binding!!.viewPager.currentItem)
    }

    @Test
    fun aThaiUserOnASaleSeesTheThaiSaleCard() {
        // the sale's notification went out an hour ago: the sale lasts a day from then
        val prefs = AppPreferences(RuntimeEnvironment.getApplication())
        prefs.setTimeCondition1Sale70(System.currentTimeMillis() - 3600000L)
        prefs.preferences.edit().putString("language_device", "th").commit()
        val d = AppDriver(System.out, "target/home-sale")
        val home = home(d.run(TO_HOME.replace("click:English;", "")))
        val image = home.practiceFragment!!.binding!!.saleImage as android.widget.ImageView
        assertTrue(image.isShown)
        assertEquals(R.drawable.img_sale_th, shadowOf(image.drawable).createdFromResId)
    }

    private fun home(a: android.app.Activity): HomeFragment {
        val host = (a as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as HomeFragment
    }

    companion object {
        /** A fresh install: English, onboarding without reminder and without an account, the home tour declined. */
        const val TO_HOME = "wait:5000;click:English;click:btn_continue;click:btn_start;click:btn_no;click:btn_skip;wait:3000;click:btn_close"
    }
}
