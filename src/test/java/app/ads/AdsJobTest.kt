package app.ads

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager.widget.ViewPager
import app.language.AppPreferences
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.host.AppDriver
import com.belmevex.migiitoeic.view.fragment.home.HomeFragment
import com.belmevex.migiitoeic.view.fragment.home.HomeTabsTest
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** J18: no ad network answers, so the banner slot stays empty and the interval ad is skipped; the in-house banner works and its click is recorded. */
@RunWith(RobolectricTestRunner::class)
class AdsJobTest {
    /** The in-house ad events the backend replacement received (it keeps them in its store). */
    private fun adActions(): String {
        val field = Class.forName("server.Server").getDeclaredField("store").apply { isAccessible = true }
        val store = field.get(null)
        return store.javaClass.getDeclaredField("received").apply { isAccessible = true }.get(store).toString()
    }

    @Test
    fun bannerEmptyInHouseBannerRecordedIntervalAdSkipped() {
        val d = AppDriver(System.out, "target/ads")
        val a = d.run(HomeTabsTest.TO_HOME) as FragmentActivity
        // the start's "onLoad_ads" put a banner in the slot; the ad network fills nothing
        val slot = a.findViewById<ViewGroup>(R.id.ad_view)
        assertEquals(0, (slot.getChildAt(0) as AdView).childCount)

        // the in-house banner from the backend replacement: it opens premium and its click is recorded
        val home = (a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as HomeFragment
        val pager = a.findViewById<ViewPager>(R.id.item_banner_viewpager)
        val reportsBefore = Regex("top_2").findAll(adActions()).count()
        pager.getChildAt(pager.currentItem).findViewById<View>(R.id.card_view).performClick()
        d.then("wait:1000")
        assertEquals(home.upgradeTabIndex, home.binding!!.viewPager.currentItem)
        assertEquals(adActions(), reportsBefore + 1, Regex("top_2").findAll(adActions()).count())

        // leaving a part's description asks for the interval ad: none is loaded, so the app goes on
        val nav = Navigation.findNavController(a, R.id.nav_host_fragment)
        d.then("click:action_practice;click:Listening practice;click:Part 1 - Photographs;wait:1000")
        assertEquals(R.id.part_description_fragment, nav.currentDestination!!.id)
        val dialogs = ShadowDialog.getShownDialogs().size
        d.then("back")
        assertFalse(a.isFinishing)
        assertEquals(R.id.selectPraticeFragment, nav.currentDestination!!.id)
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        assertFalse(AppPreferences(a).preferences.contains("countShowDialogAdsOrUpgrade"))
        assertNull(a.stateHolderAd())
    }

    private fun FragmentActivity.stateHolderAd(): Any? =
        (this as com.belmevex.migiitoeic.view.activity.MainActivity).stateHolder!!.let { if (it.isLoaded()) it else null }
}
