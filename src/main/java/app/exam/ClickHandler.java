/*
 * Click listener with two behaviours, selected by whichever constructor built it. Kind 0 passes
 * the captured position and lock flag to an ItemCheckCallback. Kind 1 runs a TabSelectRunnable for
 * a DetailRouteAdapter through ViewAnimator.animate on the clicked view. Every field is final, so
 * each handler belongs to the single row it was bound for.
 */
package app.exam;

import android.view.View;

import animation.ViewAnimator;

import app.adapter.route.DetailRouteAdapter;
import app.adapter.route.TabSelectRunnable;
import app.banner.events.ItemCheckCallback;

import com.google.android.gms.internal.ads.ij1;

public final class ClickHandler implements View.OnClickListener {
    public final boolean isLocked;
    public final int position;
    /**
     * Holds either an ItemCheckCallback or a DetailRouteAdapter; kind tells onClick which cast is
     * valid.
     */
    public final Object target;
    public final int kind;

    // Hàm tạo cho case 0 (ItemCheckCallback)
    public ClickHandler(ItemCheckCallback callback, int position, boolean isLocked) {
        this.kind = 0;
        this.target = callback;
        this.position = position;
        this.isLocked = isLocked;
    }

    // Hàm tạo cho case 1 (DetailRouteAdapter)
    public ClickHandler(DetailRouteAdapter adapter, boolean isLocked, int position) {
        this.kind = 1;
        this.target = adapter;
        this.isLocked = isLocked;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: // ExamAdapter
                ItemCheckCallback callback = (ItemCheckCallback) target;
                ij1.l("$callbackItemTest", callback);
                callback.onItemChecked(position, isLocked);
                break;

            // Kind 1, set only by the DetailRouteAdapter constructor, lands here.
            default:
                DetailRouteAdapter adapter = (DetailRouteAdapter) target;
                ij1.l("this$0", adapter);
                ViewAnimator.animate(view, new TabSelectRunnable(adapter, isLocked, position, 3), 0.99f);
                break;
        }
    }
}
