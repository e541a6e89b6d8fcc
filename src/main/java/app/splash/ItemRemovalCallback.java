/*
 * Removes one entry from a practice history list and re-syncs the rest through the splash
 * fragment. The mode fixed at construction picks the routine: 0 calls syncHistoryPractice, and any
 * other value calls syncHistoryPracticeV2. The string given to onImage is ignored.
 */
package app.splash;

import com.belmevex.migiitoeic.view.fragment.splash.SplashFragment;

import java.util.ArrayList;

import app.banner.events.ImageClickListener;

public final class ItemRemovalCallback implements ImageClickListener {
    public final ArrayList items;
    public final int mode;
    public final int position;
    public final SplashFragment fragment;
    public final String tag;

    public ItemRemovalCallback(ArrayList arrayList, int i, SplashFragment splashFragment, String str, int i2) {
        this.mode = i2;
        this.items = arrayList;
        this.position = i;
        this.fragment = splashFragment;
        this.tag = str;
    }

    @Override // app.banner.events.ImageClickListener
    public final void onImage(String str) {
        int i = this.mode;
        String str2 = this.tag;
        SplashFragment splashFragment = this.fragment;
        ArrayList arrayList = this.items;
        int i2 = this.position;
        switch (i) {
            case 0:
                // The list is changed in place, so every holder of it sees the removal; an
                // out-of-range position throws IndexOutOfBoundsException.
                arrayList.remove(i2);
                // Passes the new last index: 4 items less one removed leaves 3, giving 2, while an
                // emptied list gives -1.
                int size = arrayList.size() - 1;
                int i3 = SplashFragment.DEFAULT_INDEX;
                splashFragment.syncHistoryPractice(size, str2, arrayList);
                return;
            default:
                arrayList.remove(i2);
                int size2 = arrayList.size() - 1;
                int i4 = SplashFragment.DEFAULT_INDEX;
                splashFragment.syncHistoryPracticeV2(size2, str2, arrayList);
                return;
        }
    }
}
