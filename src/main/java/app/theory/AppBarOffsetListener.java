/*
 * Enables the theory vocabulary tab only while the app bar is fully expanded, and disables it
 * while the bar is scrolled away. An offset of 0 counts as expanded and any other offset counts as
 * collapsed. The flag N on the shared appBarState records the last state, so tabAdapter is touched
 * only when the state actually changes.
 */
package app.theory;

import com.google.android.material.appbar.AppBarLayout;
import com.belmevex.migiitoeic.view.fragment.theory.TheoryFragment;
import com.google.android.gms.internal.ads.ij1;

import oh.u_2;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public AppBarOffsetListener(u_2 appBarState, TheoryFragment theoryFragment) {
        this.appBarState = appBarState;
        this.fragment = theoryFragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        String ignored = TheoryFragment.pendingGrammarJson;
        u_2 appBarState = this.appBarState;
        ij1.l("$appBarIsExpand", appBarState);
        TheoryFragment theoryFragment = this.fragment;
        ij1.l("this$0", theoryFragment);
        // Repeated offsets of 0, or repeated nonzero offsets, find the flag already set and return
        // at once. When tabAdapter is null the flag still flips, and the tab itself is left as it
        // was.
        if (offset == 0) {
            if (!appBarState.N) {
                appBarState.N = true;
                TheoryVocabFragment tabAdapter = theoryFragment.tabAdapter;
                if (tabAdapter == null) {
                    return;
                }
                tabAdapter.isEnabled = true;
                return;
            }
            return;
        }
        if (appBarState.N) {
            appBarState.N = false;
            TheoryVocabFragment tabAdapter = theoryFragment.tabAdapter;
            if (tabAdapter == null) {
                return;
            }
            tabAdapter.isEnabled = false;
        }
    }

    public final u_2 appBarState;

    public final TheoryFragment fragment;
}
