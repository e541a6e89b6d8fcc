package app.common

import androidx.lifecycle.Observer
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.view.fragment.practice.ReviewSavedFragment

/**
 * Observer of MainActivity's back events; kind 12 is ReviewSavedFragment's: its back event
 * ("ON_BACK_REVIEW_SAVE_FRAGMENT") leaves the screen. A value left from an earlier visit arrives
 * before the screen is resumed and is ignored.
 */
class LiveDataCallback(val kind: Int, val fragment: ReviewSavedFragment) : Observer<String> {
    override fun onChanged(value: String) {
        if (value != "ON_BACK_REVIEW_SAVE_FRAGMENT" || !fragment.isResumed) return
        if (fragment.navController.currentDestination?.id == R.id.reviewSavedFragment) fragment.navController.navigateUp()
    }
}
