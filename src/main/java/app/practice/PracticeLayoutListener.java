/*
 * Reacts to a spotlight target's reported bounds for a PartPracticeFragment. It posts a
 * DividerLineRunnable to the main thread, to run 300 ms later. The kind decides how the four
 * reported values and the stored count are ordered in that runnable's arguments. The kind is also
 * forwarded as the runnable's last argument, so each variant builds a matching runnable.
 */
package app.practice;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import app.tutorial.spotlight.BoundsListener;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.part.practice.PartPracticeFragment;
import com.google.android.gms.internal.ads.ij1;

public final class PracticeLayoutListener implements BoundsListener {
    public final int kind;
    public final PartPracticeFragment fragment;
    public final int index;
    public final int count;
    public final int limit;

    public PracticeLayoutListener(PartPracticeFragment partPracticeFragment, int i, int i2, int i3, int i4) {
        this.kind = i4;
        this.fragment = partPracticeFragment;
        this.index = i;
        this.count = i2;
        this.limit = i3;
    }

    @Override
    public final void onBoundsChanged(View view, int i, int i2, int i3, int i4) {
        int i5 = this.kind;
        PartPracticeFragment partPracticeFragment = this.fragment;
        int i6 = this.count;
        int i7 = this.limit;
        switch (i5) {
            case 0:
                // The reported view is expected to contain layout_empty, which is cast to
                // RelativeLayout and handed to the runnable together with the stored limit.
                View findViewById = view.findViewById(R.id.layout_empty);
                ij1.k("findViewById(...)", findViewById);
                // Kind 0 passes the first, second and fourth bound values, then count. The other
                // kind passes the second and third values, then count, then the first value.
                new Handler(Looper.getMainLooper()).postDelayed(new DividerLineRunnable(partPracticeFragment, this.index, i, i2, i4, i6, (RelativeLayout) findViewById, i7, 0), 300L);
                return;
            default:
                View findViewById2 = view.findViewById(R.id.layout_empty);
                ij1.k("findViewById(...)", findViewById2);
                new Handler(Looper.getMainLooper()).postDelayed(new DividerLineRunnable(partPracticeFragment, this.index, i2, i3, i6, i, (RelativeLayout) findViewById2, i7, 1), 300L);
                return;
        }
    }
}
