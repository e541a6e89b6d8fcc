package app.language;

import android.view.View;
import android.widget.AdapterView;

/* library internals (AppCompat ListPopupWindow), provided by the real library; not built:
import app.ui.touch.PopupTouchOwner;
import app.ui.touch.RouteNextDayClickListener;
*/
import com.google.android.gms.internal.measurement.k2_2;

/**
 * A single listener class serves several spinners. The mode decides which preference or view a
 * selection updates.
 */
public final class SpinnerSelectionListener2 implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final Object owner;

    /**
     * The owner's type must match the mode. Modes 0 to 2 expect AppPreferences and any other mode
     * expects PopupTouchOwner. A mismatch throws ClassCastException on the first selection.
     */
    public SpinnerSelectionListener2(int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        switch (this.mode) {
            case 0:
                ((AppPreferences) this.owner).setTypeChoiceAnswer(position);
                return;
            case 1:
                k2_2.s(AppPreferences.companion, ((AppPreferences) this.owner).preferences.edit(), "audioVolume", position);
                return;
            case 2:
                k2_2.s(AppPreferences.companion, ((AppPreferences) this.owner).preferences.edit(), "audioSpeed", position);
                return;
            /* library internals (AppCompat ListPopupWindow), provided by the real library; not built:
            default:
                // -1 is AdapterView.INVALID_POSITION, so nothing changes for it.
                if (position != -1) {
                    RouteNextDayClickListener routeNextDayClickListener = ((PopupTouchOwner) this.owner).listView;
                    if (routeNextDayClickListener != null) {
                        routeNextDayClickListener.setListSelectionHidden(false);
                        return;
                    }
                    return;
                }
                return;
            */
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
