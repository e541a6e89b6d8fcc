package app.lanrodex;

import android.view.View;

import com.google.android.gms.internal.ads.ij1;

import app.banner.events.DoubleTapListener;
import app.banner.events.ValueCallback2;

/**
 * One click handler shared by several PrepareFragment buttons, where type picks the action. Types
 * 0 and 1 both notify navigator, and any other value hands practice to settingsStore.
 */
public final class DialogButtonClickListener implements View.OnClickListener {
    public final int type;
    public final PrepareFragment fragment;

    public DialogButtonClickListener(PrepareFragment prepareFragment, int i) {
        this.type = i;
        this.fragment = prepareFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        PrepareFragment prepareFragment = this.fragment;
        switch (i) {
            case 0:
                int fragmentType = PrepareFragment.DEFAULT_TYPE;
                ij1.l("this$0", prepareFragment);
                DoubleTapListener doubleTapListener = prepareFragment.getNavigator();
                // If no listener is set, the click does nothing.
                if (doubleTapListener != null) {
                    doubleTapListener.onDoubleTap();
                    return;
                }
                return;
            case 1:
                int fragmentType2 = PrepareFragment.DEFAULT_TYPE;
                ij1.l("this$0", prepareFragment);
                DoubleTapListener doubleTapListener2 = prepareFragment.getNavigator();
                if (doubleTapListener2 != null) {
                    doubleTapListener2.onDoubleTap();
                    return;
                }
                return;
            default:
                int fragmentType3 = PrepareFragment.DEFAULT_TYPE;
                ij1.l("this$0", prepareFragment);
                // practice is read when the click happens, not when this listener was built.
                ValueCallback2 valueCallback2 = prepareFragment.getSettingsStore();
                if (valueCallback2 != null) {
                    valueCallback2.onValue(prepareFragment.getPractice());
                    return;
                }
                return;
        }
    }
}
