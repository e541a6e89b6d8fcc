package ui

import android.view.ViewTreeObserver
import com.belmevex.migiitoeic.view.fragment.part.detail_word.ValdeToFragment
import com.google.android.material.appbar.AppBarLayout

/**
 * One-shot layout listener of the word detail's app bar (kind 7): once laid out, its height is
 * kept as the header height and as the action bar height when none is known yet, which places the
 * speakers' list under it.
 */
class GlobalLayoutHandler(val kind: Int, val fragment: ValdeToFragment) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val appBar = fragment.view?.findViewById<AppBarLayout>(com.belmevex.migiitoeic.R.id.app_bar) ?: return
        appBar.viewTreeObserver.removeOnGlobalLayoutListener(this)
        fragment.savedOffset = appBar.height
        if (fragment.isAdded && fragment.prefs.getActionBarHeight() == 0) {
            fragment.prefs.preferences.edit().putInt("action_bar_height", appBar.height).apply()
        }
    }
}
