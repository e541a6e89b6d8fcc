/*
 * Watches layout changes on the main screen to detect the soft keyboard. It publishes the visible
 * bottom edge to the main view model's keyboardBottom, or 0 when the keyboard is hidden.
 */
package app.adsdk;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.belmevex.migiitoeic.databinding.ActivityMainBinding;

import com.belmevex.migiitoeic.view.activity.MainActivity;
import com.google.android.gms.internal.ads.ij1;

public final class KeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MainActivity activity;

    public KeyboardHeightListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onGlobalLayout() {
        MainActivity mainActivity = this.activity;
        int flag = MainActivity.defaultFlag;
        ij1.l("this$0", mainActivity);
        Rect rect = new Rect();
        ActivityMainBinding binding = mainActivity.binding;
        if (binding != null) {
            // The visible display frame shrinks while the keyboard is up, so its bottom sits above
            // the root view's bottom.
            binding.getRoot().getWindowVisibleDisplayFrame(rect);
            ActivityMainBinding currentBinding = mainActivity.binding;
            if (currentBinding != null) {
                int height = currentBinding.getRoot().getRootView().getHeight();
                // Example: a root height of 2000 and a visible bottom of 1200 give 800, which is
                // above the 300 threshold, so 1200 is posted. A bottom of 1900 gives 100, which
                // counts as hidden.
                int keyboardHeight = height - rect.bottom;
                // The keyboard counts as shown when it covers more than 15% of the root view.
                if (((double) keyboardHeight) > ((double) height) * 0.15d) {
                    // keyboardHeight holds the last keyboard height, which keeps repeated layouts from
                    // posting again.
                    if (mainActivity.keyboardHeight != keyboardHeight) {
                        mainActivity.keyboardHeight = keyboardHeight;
                        mainActivity.getMainViewModel().keyboardBottom.setValue(rect.bottom);
                    } else {
                        return;
                    }
                } else if (mainActivity.keyboardHeight != 0) {
                    // The hidden state is reported once: after the reset to 0, later layouts
                    // return early until the keyboard shows again.
                    mainActivity.keyboardHeight = 0;
                    mainActivity.getMainViewModel().keyboardBottom.setValue(0);
                } else {
                    return;
                }
            } else {
                ij1.T("binding");
                // Without a binding the listener cannot measure, and it ends in an exception.
                throw null;
            }
        } else {
            ij1.T("binding");
            throw null;
        }
    }
}
