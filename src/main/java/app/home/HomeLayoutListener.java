/*
 * Responds to a reported view bounds change by posting a HomeLineDrawer or DelayedLineRunnable to
 * the main looper after 300 ms, with kind picking which one and with what arguments. The
 * four-argument constructor takes kind from the caller, and the three-argument one always sets
 * kind 4, which takes the default branch.
 */
package app.home;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.home.HomeFragment;
import com.google.android.gms.internal.ads.ij1;

import app.part.questions.DelayedLineRunnable;
import app.tutorial.spotlight.BoundsListener;

public final class HomeLayoutListener implements BoundsListener {
    public final int kind;
    public final int offset;
    public final HomeFragment fragment;
    public final int slot;

    /**
     * Kind is fixed at 4 here, so this listener always runs the default branch.
     */
    public HomeLayoutListener(int i5, HomeFragment homeFragment, int i10) {
        this.kind = 4;
        this.offset = i5;
        this.fragment = homeFragment;
        this.slot = i10;
    }

    @Override // app.tutorial.spotlight.BoundsListener
    public final void onBoundsChanged(View view, int i5, int i10, int i11, int i12) {
        // The four bound ints are passed on in a different order or subset per branch. Kind 0
        // passes i12, i10 and i5, kinds 1 and 2 pass i5, i10 and i11 plus a trailing 1 or 2, and
        // the default puts offset before fragment. Each order matches a different constructor, so
        // it must be kept as is.
        switch (this.kind) {
            case 0:
                // layout_empty is looked up inside the reported view and must be a RelativeLayout,
                // or the cast fails.
                View viewFindViewById = view.findViewById(R.id.layout_empty);
                ij1.k("findViewById(...)", viewFindViewById);
                RelativeLayout relativeLayout = (RelativeLayout) viewFindViewById;
                // The runnable always goes to the main looper, whatever thread reported the
                // bounds, and it runs 300 ms later.
                new Handler(Looper.getMainLooper()).postDelayed(new HomeLineDrawer(this.fragment, this.offset, i12, i10, i5, relativeLayout, this.slot), 300L);
                break;
            case 1:
                View viewFindViewById2 = view.findViewById(R.id.layout_empty);
                ij1.k("findViewById(...)", viewFindViewById2);
                RelativeLayout relativeLayout2 = (RelativeLayout) viewFindViewById2;
                new Handler(Looper.getMainLooper()).postDelayed(new HomeLineDrawer(this.fragment, this.offset, i5, i10, i11, this.slot, relativeLayout2, 1), 300L);
                break;
            case 2:
                View viewFindViewById3 = view.findViewById(R.id.layout_empty);
                ij1.k("findViewById(...)", viewFindViewById3);
                RelativeLayout relativeLayout3 = (RelativeLayout) viewFindViewById3;
                new Handler(Looper.getMainLooper()).postDelayed(new HomeLineDrawer(this.fragment, this.offset, i5, i10, i11, this.slot, relativeLayout3, 2), 300L);
                break;
            case 3:
                // Kind 3 hands the whole view to DelayedLineRunnable instead of looking up
                // layout_empty.
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedLineRunnable(view, this.fragment, this.offset, i5, i10, i11, this.slot), 300L);
                break;
            default:
                View viewFindViewById4 = view.findViewById(R.id.layout_empty);
                ij1.k("findViewById(...)", viewFindViewById4);
                RelativeLayout relativeLayout4 = (RelativeLayout) viewFindViewById4;
                new Handler(Looper.getMainLooper()).postDelayed(new HomeLineDrawer(this.offset, this.fragment, i5, i10, i11, this.slot, relativeLayout4), 300L);
                break;
        }
    }

    public HomeLayoutListener(HomeFragment homeFragment, int i5, int i10, int i11) {
        this.kind = i11;
        this.fragment = homeFragment;
        this.offset = i5;
        this.slot = i10;
    }
}
