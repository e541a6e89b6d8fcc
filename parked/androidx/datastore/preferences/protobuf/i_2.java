// The app's dialog factories that R8 merged into a class under this library name; the app calls
// them here. (The protobuf library itself is not used by the app.)
package androidx.datastore.preferences.protobuf;

import android.os.Bundle;

import app.banner.events.DoubleTapListener;
import app.dialog.ZoomImageDialog;

public final class i_2 {
    private i_2() {
    }

    /** The zoom dialog for the image at path; dismissListener hears when it closes. */
    public static ZoomImageDialog l(String path, DoubleTapListener dismissListener) {
        Bundle args = new Bundle();
        args.putString("PATH", path);
        ZoomImageDialog dialog = new ZoomImageDialog();
        dialog.setArguments(args);
        dialog.dismissListener = dismissListener;
        return dialog;
    }
}
