/*
 * When a dialog closes, reports the current value of a shared Counter through IdCallback. Every
 * kind does the same; they differ only in the name string passed with the counter to ij1.l.
 * ValueClickListener writes Counter.value before it calls dismiss(), so when the two share a
 * Counter, the id reported here is the choice made by that click.
 */
package app.language;

import android.content.DialogInterface;

import com.google.android.gms.internal.ads.ij1;
import app.banner.events.IdCallback;
import refs.Counter;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final IdCallback listener;
    /**
     * Read when the dialog is dismissed, not at construction, so it reflects the last write. For
     * example, ValueClickListener kind 1 stores 2, and the dismissal then reports 2. It must be
     * non-null, because value is read without a check.
     */
    public final Counter value;

    public DialogDismissListener(IdCallback idCallback, Counter valueDismiss, int kind) {
        this.kind = kind;
        this.listener = idCallback;
        this.value = valueDismiss;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int kind = this.kind;
        IdCallback idCallback = this.listener;
        Counter counter = this.value;
        switch (kind) {
            case 0:
                ij1.l("$statusDismiss", counter);
                if (idCallback != null) {
                    idCallback.onIdSelected(counter.value);
                    return;
                }
                return;
            case 1:
                ij1.l("$value", counter);
                if (idCallback != null) {
                    idCallback.onIdSelected(counter.value);
                    return;
                }
                return;
            case 2:
                ij1.l("$value", counter);
                if (idCallback != null) {
                    idCallback.onIdSelected(counter.value);
                    return;
                }
                return;
            case 3:
                ij1.l("$valueDismiss", counter);
                if (idCallback != null) {
                    idCallback.onIdSelected(counter.value);
                    return;
                }
                return;
            default:
                ij1.l("$valueClick", counter);
                if (idCallback != null) {
                    idCallback.onIdSelected(counter.value);
                    return;
                }
                return;
        }
    }
}
