/*
 * Shows a sale badge on the bottom navigation for non-premium users, animates the navigation bar's
 * height, and routes to the practice or evaluation screens. All three methods read and write state
 * held on the given HomeFragment, so its caches, counters and views are shared with the fragment.
 * updateSalePercent keeps the largest sale and code seen for each userId and renders the entry for
 * the highest userId. The badge view is created once and then reused.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.view.fragment.home.HomeFragment
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import java.util.Calendar

// ── Discount & practice routing ──────────────────────────────────────────────

class HomeSaleController(
    val fragment: HomeFragment
) {
    fun updateSalePercent(sale: Int, userId: Int, code: Long) {
        // Premium users get no badge and no cache updates.
        if (!fragment.prefs.isPremium()) {
            // Remember the discount of the newest offer
            if (userId > fragment.unusedCounter) {
                fragment.prefs.preferences.edit()
                    .putInt("salePercentFromHome", sale)
                    .apply()
                fragment.unusedCounter = userId
            }

            // Each cache keeps the largest value per userId; for example, offers of 20 then 10 for
            // id 3 leave 20.
            if (fragment.tabTitleCache[userId] == null) {
                fragment.tabTitleCache[userId] = sale
            } else if (fragment.tabTitleCache[userId]!! < sale) {
                fragment.tabTitleCache[userId] = sale
            }

            if (fragment.tabIconCache[userId] == null) {
                fragment.tabIconCache[userId] = code
            } else if (fragment.tabIconCache[userId]!! < code) {
                fragment.tabIconCache[userId] = code
            }

            val c = Calendar.getInstance()
            c.timeInMillis = System.currentTimeMillis()
            // Calendar.MONTH starts at zero, so 5 March gives "5/2". This tag is compared with the
            // stored date_today.
            fragment.pendingSourceTag = "${c.get(Calendar.DAY_OF_MONTH)}/${c.get(Calendar.MONTH)}"
            // The badge is refreshed when no date is stored, when the stored date differs from
            // today's tag, or when isNotifyPremium is set.
            if (fragment.prefs.preferences.getString("date_today", "").orEmpty().isEmpty()
                || fragment.prefs.preferences.getString("date_today", "").orEmpty() != fragment.pendingSourceTag
                || fragment.prefs.preferences.getBoolean("isNotifyPremium", false)
            ) {
                // unusedCounter is raised above to each larger userId, so the newest offer's
                // values are shown.
                if (fragment.tabTitleCache[fragment.unusedCounter] != null) {
                    val salePercentLocal = fragment.tabTitleCache[fragment.unusedCounter]!!
                    val codeLocal = fragment.tabIconCache[fragment.unusedCounter]!!
                    fragment.isHeaderHidden = true

                    // The badge is inflated and attached to the upgrade tab item only once; later
                    // calls just change its text.
                    if (fragment.titleView == null) {
                        val bottomNavigationView = fragment.binding!!.bottomNavigation.getChildAt(0) as BottomNavigationMenuView
                        val itemView: BottomNavigationItemView =
                            bottomNavigationView.getChildAt(fragment.upgradeTabIndex) as BottomNavigationItemView

                        fragment.headerView = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.sale_item_layout, bottomNavigationView, false)
                        fragment.titleView = fragment.headerView!!.findViewById(R.id.tv_sale)

                        // With a non-zero code and a stored sale above 50, the text is the
                        // currency plus the formatted code; otherwise it is a percent such as
                        // "30%".
                        if (codeLocal != 0L && fragment.prefs.preferences.getInt("salePercentFromHome", 0) > 50) {
                            fragment.titleView!!.text = fragment.prefs.getCurrencyPremium() + HomeFragment.formatCount(fragment, codeLocal)
                        } else {
                            fragment.titleView!!.text = "$salePercentLocal%"
                        }
                        itemView.addView(fragment.headerView!!)
                    } else {
                        if (codeLocal != 0L && fragment.prefs.preferences.getInt("salePercentFromHome", 0) > 50) {
                            fragment.titleView!!.text = fragment.prefs.getCurrencyPremium() + HomeFragment.formatCount(fragment, codeLocal)
                        } else {
                            fragment.titleView!!.text = "$salePercentLocal%"
                        }
                    }

                    // The badge stays hidden while the upgrade tab itself is selected.
                    fragment.headerView?.visibility = if (fragment.selectedTab == fragment.upgradeTabIndex) View.GONE else View.VISIBLE
                }

            }
        }
    }

    fun toggleBottomNav(tabIndex: Int, show: Boolean) {
        // Animates only when show changes the stored flag, navOffset is positive and tabIndex is
        // the selected tab. The start and end heights swap between navOffset and 0 depending on
        // show, over a duration of 200.
        if (fragment.needsNavAnimation != show && fragment.navOffset > 0 && tabIndex == fragment.selectedTab) {
            fragment.needsNavAnimation = show
            fragment.utils.animateHeight(
                fragment.binding!!.bottomNavigation,
                if (fragment.needsNavAnimation) fragment.navOffset else 0,
                if (!fragment.needsNavAnimation) fragment.navOffset else 0,
                200
            )
        }
    }

    fun openPracticeScreen(
        toPractice: Boolean?, cd: Int?, nq: Int?,
        tp: Int?, kp: String?, day: Int?
    ) {
        if (toPractice == null || day == null) return
        // These actions start from home_fragment, so navigating from any other destination would
        // fail and is skipped.
        if (fragment.navController.currentDestination?.id != R.id.home_fragment) return
        when {
            // toPractice takes priority over cd. A cd of 1 or 2 opens evaluation, any other cd
            // does nothing, and a null nq or tp becomes 0.
            toPractice -> {
                fragment.navController.navigate(R.id.action_home_fragment_to_practiceRouteFragment, Bundle().also {
                    it.putInt("NUMBER_QUESTION", nq ?: 0)
                    it.putString("KIND_PRACTICE", kp)
                    it.putInt("CURRENT_DAY", day)
                })
            }
            cd == 1 || cd == 2 -> {
                fragment.navController.navigate(R.id.action_home_fragment_to_evaluateFragment, Bundle().also {
                    it.putString("KIND_PRACTICE", kp)
                    it.putInt("NUMBER_QUESTION", nq ?: 0)
                    it.putInt("TIME_PRACTICE", tp ?: 0)
                    it.putInt("CURRENT_DAY", day)
                })
            }
        }
    }
}
