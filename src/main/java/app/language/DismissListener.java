/*
 * Dismiss listener whose kind decides how target is used. For kinds 0 through 17, target is a
 * DoubleTapListener that is notified when the dialog closes. Any other kind treats target as an
 * AppUtils and sets its remainingSeconds to 0. The caller must match target's type to the kind,
 * because the class checks neither at construction.
 */
package app.language;

import android.content.DialogInterface;

import com.google.android.gms.internal.ads.ij1;
import app.banner.events.DoubleTapListener;

public final class DismissListener implements DialogInterface.OnDismissListener {
    /**
     * Must agree with target's runtime type. Kinds 0 to 17 need a DoubleTapListener or null; any
     * other kind needs a non-null AppUtils. Otherwise the cast throws ClassCastException, or the
     * field write throws NullPointerException.
     */
    public final int kind;
    /**
     * Stored as Object so one field can hold either type. It is cast on each dismissal, not in the
     * constructor, so a type mismatch shows up only when the dialog closes.
     */
    public final Object target;

    /**
     * The kind comes first here, while DialogDismissListener and the click listeners in this
     * package take it last.
     */
    public DismissListener(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int kind = this.kind;
        Object obj = this.target;
        DoubleTapListener onDoubleTapListener;
        // Kinds 0 to 17 are identical. A null target is allowed in them because casting null
        // succeeds and the call is then skipped.
        switch (kind) {
            case 0:
                onDoubleTapListener = (DoubleTapListener) obj;
                if (onDoubleTapListener != null) {
                    onDoubleTapListener.onDoubleTap();
                    return;
                }
                return;
            case 1:
                onDoubleTapListener = (DoubleTapListener) obj;
                if (onDoubleTapListener != null) {
                    onDoubleTapListener.onDoubleTap();
                    return;
                }
                return;
            case 2:
                onDoubleTapListener = (DoubleTapListener) obj;
                if (onDoubleTapListener != null) {
                    onDoubleTapListener.onDoubleTap();
                    return;
                }
                return;
            case 3:
                onDoubleTapListener = (DoubleTapListener) obj;
                if (onDoubleTapListener != null) {
                    onDoubleTapListener.onDoubleTap();
                    return;
                }
                return;
            case 4:
                onDoubleTapListener = (DoubleTapListener) obj;
                if (onDoubleTapListener != null) {
                    onDoubleTapListener.onDoubleTap();
                    return;
                }
                return;
            case 5:
                onDoubleTapListener = (DoubleTapListener) obj;
                if (onDoubleTapListener != null) {
                    onDoubleTapListener.onDoubleTap();
                    return;
                }
                return;
            case 6:
                onDoubleTapListener = (DoubleTapListener) obj;
                if (onDoubleTapListener != null) {
                    onDoubleTapListener.onDoubleTap();
                    return;
                }
                return;
            case 7:
                onDoubleTapListener = (DoubleTapListener) obj;
                if (onDoubleTapListener != null) {
                    onDoubleTapListener.onDoubleTap();
                    return;
                }
                return;
            case 8:
                onDoubleTapListener = (DoubleTapListener) obj;
                if (onDoubleTapListener != null) {
                    onDoubleTapListener.onDoubleTap();
                    return;
                }
                return;
            case 9:
                onDoubleTapListener = (DoubleTapListener) obj;
                if (onDoubleTapListener != null) {
                    onDoubleTapListener.onDoubleTap();
                    return;
                }
                return;
            case 10:
                onDoubleTapListener = (DoubleTapListener) obj;
                if (onDoubleTapListener != null) {
                    onDoubleTapListener.onDoubleTap();
                    return;
                }
                return;
            case 11:
                onDoubleTapListener = (DoubleTapListener) obj;
                if (onDoubleTapListener != null) {
                    onDoubleTapListener.onDoubleTap();
                    return;
                }
                return;
            case 12:
                onDoubleTapListener = (DoubleTapListener) obj;
                if (onDoubleTapListener != null) {
                    onDoubleTapListener.onDoubleTap();
                    return;
                }
                return;
            case 13:
                onDoubleTapListener = (DoubleTapListener) obj;
                if (onDoubleTapListener != null) {
                    onDoubleTapListener.onDoubleTap();
                    return;
                }
                return;
            case 14:
                onDoubleTapListener = (DoubleTapListener) obj;
                if (onDoubleTapListener != null) {
                    onDoubleTapListener.onDoubleTap();
                    return;
                }
                return;
            case 15:
                onDoubleTapListener = (DoubleTapListener) obj;
                if (onDoubleTapListener != null) {
                    onDoubleTapListener.onDoubleTap();
                    return;
                }
                return;
            case 16:
                onDoubleTapListener = (DoubleTapListener) obj;
                if (onDoubleTapListener != null) {
                    onDoubleTapListener.onDoubleTap();
                    return;
                }
                return;
            case 17:
                onDoubleTapListener = (DoubleTapListener) obj;
                if (onDoubleTapListener != null) {
                    onDoubleTapListener.onDoubleTap();
                    return;
                }
                return;
            default:
                ij1.l("this$0", (AppUtils) obj);
                ((AppUtils) obj).remainingSeconds = 0;
                return;
        }
    }
}
