/*
 * Dismiss listener that folds three handlers into one class, with kind choosing which one runs
 * when the dialog closes. Kinds 0 and 1 behave alike: they read the first slot of an int array and
 * pass it to an IdCallback. Any other kind reads the N field of an x_2 and passes it as a String
 * to an ImageClickListener. Target and payload are stored as plain Object and Serializable, and
 * each branch casts them, so the pair must match the kind chosen.
 */
package app.language;

import android.content.DialogInterface;

import app.banner.events.IdCallback;
import app.banner.events.ImageClickListener;
import com.google.android.gms.internal.ads.ij1;
import oh.x_2;

import java.io.Serializable;

public final class DialogDismissListener2 implements DialogInterface.OnDismissListener {
    // Selects which of the merged dismiss handlers runs.
    public final /* synthetic */ int kind;
    /**
     * Cast per kind: an IdCallback for kinds 0 and 1, otherwise an ImageClickListener. When it is
     * null, dismissing the dialog does nothing more.
     */
    public final /* synthetic */ Object target;
    public final /* synthetic */ Serializable payload;

    public DialogDismissListener2(Object target, Serializable payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (this.kind) {
            case 0: {
                IdCallback callback = (IdCallback) this.target;
                // The array needs at least one element. Slot 0 is read when the dialog is
                // dismissed, not at construction, so writes made to it while the dialog is open
                // are seen.
                int[] isLogin = (int[]) this.payload;
                ij1.l("$isLogin", isLogin);
                if (callback != null) {
                    callback.onIdSelected(isLogin[0]);
                }
                return;
            }
            case 1: {
                IdCallback callback = (IdCallback) this.target;
                int[] isLogin = (int[]) this.payload;
                ij1.l("$isLogin", isLogin);
                if (callback != null) {
                    callback.onIdSelected(isLogin[0]);
                }
                return;
            }
            default: {
                ImageClickListener listener = (ImageClickListener) this.target;
                x_2 languageTo = (x_2) this.payload;
                ij1.l("$languageTo", languageTo);
                if (listener != null) {
                    // N is cast to String, so a non-String value there throws ClassCastException,
                    // while a null N reaches the listener as null.
                    listener.onImage((String) languageTo.N);
                    return;
                }
                return;
            }
        }
    }
}
