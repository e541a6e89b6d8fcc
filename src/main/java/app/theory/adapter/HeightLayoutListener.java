/*
 * One-shot layout callback that copies a row frame's laid-out height onto the adapter and logs it
 * with the row's position.
 */
package app.theory.adapter;

import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public final class HeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int position;
    public final app.adapter3.HomeListAdapter callback;
    public final FlipperViewHolder owner;

    public HeightLayoutListener(FlipperViewHolder flipperViewHolder, app.adapter3.HomeListAdapter homeListAdapter, int i) {
        this.owner = flipperViewHolder;
        this.callback = homeListAdapter;
        this.position = i;
    }

    @Override
    public final void onGlobalLayout() {
        FrameLayout frameLayout = (FrameLayout) this.owner.binding.relative3;
        // Unregistering first makes the body run once per registration; otherwise every later
        // layout pass would overwrite the adapter's value again.
        frameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        FrameLayout frameLayout2 = (FrameLayout) this.owner.binding.relative3;
        // The frame's height, not its width, is what is stored in item2Width. Each holder that
        // registers this listener overwrites the previous value.
        this.callback.item2Width = frameLayout2.getHeight();

        app.adapter3.HomeListAdapter homeListAdapter = this.callback;
        // The value is read back from the adapter field, so the log shows what was stored, tagged
        // with this holder's position.
        Log.d("check_height", "h = " + homeListAdapter.item2Width + "_" + this.position);
    }
}
