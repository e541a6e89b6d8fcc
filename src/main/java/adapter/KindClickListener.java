/*
 * Turns a tap on a kind row into one call to the f_2 callback. The constructor captures the
 * callback, the row position, the ItemKindTypeHomeObj, an index and a mode, and onClick reads them
 * at tap time. It forwards position, a Boolean flag, the item's kind, the index and an empty
 * string to e. The mode only chooses the flag; every branch passes the other arguments the same
 * way, and a null callback makes the tap do nothing.
 */
package adapter;

import android.view.View;

import com.belmevex.migiitoeic.model.practice.ItemKindTypeHomeObj;

import nh.f_2;

public final class KindClickListener implements View.OnClickListener {
    // Selects which click variant runs; it decides the flag passed to the callback.
    public final int mode;
    /**
     * May be null: every branch checks it before calling e, so a listener built without a callback
     * ignores taps.
     */
    public final f_2 callback;
    public final int position;
    /**
     * Dereferenced only inside the callback null check, so a null item throws on tap only when a
     * callback is present.
     */
    public final ItemKindTypeHomeObj item;
    /**
     * Forwarded as the fourth argument of e, after the kind, while position goes first.
     */
    public final int index;

    /**
     * Mode is the last argument, not the first: for example (cb, 3, item, 7, 5) stores position 3,
     * index 7 and mode 5.
     */
    public KindClickListener(f_2 kindSelectCallback, int i, ItemKindTypeHomeObj itemKindTypeHomeObj, int i2, int i3) {
        this.mode = i3;
        this.callback = kindSelectCallback;
        this.position = i;
        this.item = itemKindTypeHomeObj;
        this.index = i2;
    }

    @Override
    public final void onClick(View view) {
        // Flag by mode: Boolean.TRUE for 0, 5, 8 and any value outside 0 to 10, and Boolean.FALSE
        // for 1 to 4, 6, 7, 9 and 10. For example, mode 6 calls e(position, FALSE, kind, index,
        // "").
        switch (this.mode) {
            // Each case returns right after its call, so no branch falls through into the next.
            case 0:
                // Copying the final fields into locals changes nothing about the values passed.
                ItemKindTypeHomeObj itemKindTypeHomeObj = this.item;
                f_2 kindSelectCallback = this.callback;
                if (kindSelectCallback != null) {
                    kindSelectCallback.e(this.position, Boolean.TRUE, itemKindTypeHomeObj.getKind(), this.index, "");
                    return;
                }
                return;
            case 1:
                ItemKindTypeHomeObj itemKindTypeHomeObj2 = this.item;
                f_2 kindSelectCallback2 = this.callback;
                if (kindSelectCallback2 != null) {
                    kindSelectCallback2.e(this.position, Boolean.FALSE, itemKindTypeHomeObj2.getKind(), this.index, "");
                    return;
                }
                return;
            case 2:
                ItemKindTypeHomeObj itemKindTypeHomeObj3 = this.item;
                f_2 kindSelectCallback3 = this.callback;
                if (kindSelectCallback3 != null) {
                    kindSelectCallback3.e(this.position, Boolean.FALSE, itemKindTypeHomeObj3.getKind(), this.index, "");
                    return;
                }
                return;
            case 3:
                ItemKindTypeHomeObj itemKindTypeHomeObj4 = this.item;
                f_2 kindSelectCallback4 = this.callback;
                if (kindSelectCallback4 != null) {
                    kindSelectCallback4.e(this.position, Boolean.FALSE, itemKindTypeHomeObj4.getKind(), this.index, "");
                    return;
                }
                return;
            case 4:
                ItemKindTypeHomeObj itemKindTypeHomeObj5 = this.item;
                f_2 kindSelectCallback5 = this.callback;
                if (kindSelectCallback5 != null) {
                    kindSelectCallback5.e(this.position, Boolean.FALSE, itemKindTypeHomeObj5.getKind(), this.index, "");
                    return;
                }
                return;
            case 5:
                ItemKindTypeHomeObj itemKindTypeHomeObj6 = this.item;
                f_2 kindSelectCallback6 = this.callback;
                if (kindSelectCallback6 != null) {
                    kindSelectCallback6.e(this.position, Boolean.TRUE, itemKindTypeHomeObj6.getKind(), this.index, "");
                    return;
                }
                return;
            case 6:
                ItemKindTypeHomeObj itemKindTypeHomeObj7 = this.item;
                f_2 kindSelectCallback7 = this.callback;
                if (kindSelectCallback7 != null) {
                    kindSelectCallback7.e(this.position, Boolean.FALSE, itemKindTypeHomeObj7.getKind(), this.index, "");
                    return;
                }
                return;
            case 7:
                ItemKindTypeHomeObj itemKindTypeHomeObj8 = this.item;
                f_2 kindSelectCallback8 = this.callback;
                if (kindSelectCallback8 != null) {
                    kindSelectCallback8.e(this.position, Boolean.FALSE, itemKindTypeHomeObj8.getKind(), this.index, "");
                    return;
                }
                return;
            case 8:
                ItemKindTypeHomeObj itemKindTypeHomeObj9 = this.item;
                f_2 kindSelectCallback9 = this.callback;
                if (kindSelectCallback9 != null) {
                    kindSelectCallback9.e(this.position, Boolean.TRUE, itemKindTypeHomeObj9.getKind(), this.index, "");
                    return;
                }
                return;
            case 9:
                ItemKindTypeHomeObj itemKindTypeHomeObj10 = this.item;
                f_2 kindSelectCallback10 = this.callback;
                if (kindSelectCallback10 != null) {
                    kindSelectCallback10.e(this.position, Boolean.FALSE, itemKindTypeHomeObj10.getKind(), this.index, "");
                    return;
                }
                return;
            case 10:
                ItemKindTypeHomeObj itemKindTypeHomeObj11 = this.item;
                f_2 kindSelectCallback11 = this.callback;
                if (kindSelectCallback11 != null) {
                    kindSelectCallback11.e(this.position, Boolean.FALSE, itemKindTypeHomeObj11.getKind(), this.index, "");
                    return;
                }
                return;
            // Reached by every mode above 10 or below 0, so an unexpected mode sends TRUE rather
            // than failing.
            default:
                ItemKindTypeHomeObj itemKindTypeHomeObj12 = this.item;
                f_2 kindSelectCallback12 = this.callback;
                if (kindSelectCallback12 != null) {
                    kindSelectCallback12.e(this.position, Boolean.TRUE, itemKindTypeHomeObj12.getKind(), this.index, "");
                    return;
                }
                return;
        }
    }
}
