/*
 * Runs one of two PracticeFragment actions chosen by kind. Kind 0 may fire the rating callback,
 * and every other kind calls autoScrollBanner.
 */
package app.home;

import app.banner.events.DoubleTapListener;
import app.language.AppPreferences;

import com.google.android.gms.internal.ads.ij1;

public final class RatingRunnable implements Runnable {
    public final int kind;
    public final PracticeFragment owner;

    public RatingRunnable(PracticeFragment practiceFragment, int i5) {
        this.kind = i5;
        this.owner = practiceFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                int i5 = PracticeFragment.REQUEST_CODE;
                ij1.l("this$0", this.owner);
                AppPreferences prefs = this.owner.getPrefs();
                prefs.getClass();
                // Fires only when valueShowDialogRating is 0, which is also its default when
                // unset, and valueOpenApp is a multiple of 5. Open counts of 0, 5 or 10 fire,
                // while 7 does not. This runnable only reads both counters and never changes them.
                if (prefs.preferences.getInt("valueShowDialogRating", 0) == 0) {
                    AppPreferences prefs2 = this.owner.getPrefs();
                    prefs2.getClass();
                    if (prefs2.preferences.getInt("valueOpenApp", 0) % 5 == 0) {
                        // ratingCallBack must already be set before a kind-0 run reaches this
                        // point.
                        DoubleTapListener doubleTapListener = this.owner.ratingCallBack;
                        ij1.h(doubleTapListener);
                        // The prompt is triggered through the fragment's ratingCallBack, not
                        // shown directly here.
                        doubleTapListener.onDoubleTap();
                    }
                }
                break;
            // Kind 1 and the default branch do exactly the same thing.
            case 1:
                int i10 = PracticeFragment.REQUEST_CODE;
                ij1.l("this$0", this.owner);
                this.owner.autoScrollBanner();
                break;
            default:
                int i11 = PracticeFragment.REQUEST_CODE;
                ij1.l("this$0", this.owner);
                this.owner.autoScrollBanner();
                break;
        }
    }
}
