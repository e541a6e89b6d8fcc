/*
 * Reacts to the guide layout's bounds by finding its layout_empty RelativeLayout and posting a
 * DividerLineRunnable to the main thread 300 ms later. The variant, 0 or anything else, selects
 * DividerLineRunnable mode 0 or 1. The reported left, top and bottom are passed on, and right is
 * not used.
 */
package app.home;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.home.UpgradeFragment;
import com.google.android.gms.internal.ads.ij1;

import app.tutorial.spotlight.BoundsListener;

/*
  Once the guide layout is inflated, starts the divider line step after a short delay.
*/
public final class UpgradeLayoutListener implements BoundsListener {
    public final int variant;
    public final UpgradeFragment fragment;
    public final int margin;

    public UpgradeLayoutListener(UpgradeFragment fragment, int margin, int variant) {
        this.variant = variant;
        this.fragment = fragment;
        this.margin = margin;
    }

    @Override
    public void onBoundsChanged(View viewBounds, int left, int top, int right, int bottom) {
        switch (variant) {
            case 0: {
                View emptyView = viewBounds.findViewById(R.id.layout_empty);
                ij1.k("findViewById(...)", emptyView);
                RelativeLayout layout = (RelativeLayout) emptyView;
                // A Handler on the main looper makes the post run on the UI thread, whichever
                // thread reports the bounds.
                Handler handl = new Handler(Looper.getMainLooper());
                UpgradeFragment fragment = this.fragment;
                int margin = this.margin;
                // The line step runs only after this callback returns; the fragment, margin and
                // bounds are captured now, not read again later.
                handl.postDelayed(new DividerLineRunnable(fragment, margin, left, top, bottom, layout, 0), 300L);
                break;
            }
            default: {
                View emptyView = viewBounds.findViewById(R.id.layout_empty);
                ij1.k("findViewById(...)", emptyView);
                RelativeLayout layout = (RelativeLayout) emptyView;
                Handler handl = new Handler(Looper.getMainLooper());
                UpgradeFragment fragment = this.fragment;
                int margin = this.margin;
                handl.postDelayed(new DividerLineRunnable(fragment, margin, left, top, bottom, layout, 1), 300L);
                break;
            }
        }
    }
}
