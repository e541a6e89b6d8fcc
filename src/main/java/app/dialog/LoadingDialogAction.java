/*
 * Callback handed to click animations on CertificateBottomSheet: actionType 0 dismisses the sheet,
 * and any other value shows a loading dialog and starts a BackgroundTask on a single background
 * thread.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import app.banner.events.DoubleTapListener;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.tasks.ScreenComponent;
import app.tasks2.BackgroundTask;

import com.belmevex.migiitoeic.R;
import com.google.android.gms.internal.ads.ij1;
import com.google.android.gms.internal.measurement.k2_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LoadingDialogAction implements DoubleTapListener {
    public final int actionType;
    public final CertificateBottomSheet sheet;

    public LoadingDialogAction(CertificateBottomSheet sheet, int actionType) {
        this.actionType = actionType;
        this.sheet = sheet;
    }

    private static void showLoadingAndRun(CertificateBottomSheet certificateBottomSheet) {
        // A fresh mutable holder passed to the task together with the sheet, handler and dialog.
        ObjectRef objectRef = new ObjectRef();
        ScreenComponent screenComponent = new ScreenComponent(certificateBottomSheet.requireActivity(), R.style.fade_out_dialog);
        View view = certificateBottomSheet.requireActivity().getLayoutInflater().inflate(R.layout.layout_loding, null);
        ij1.k("inflate(...)", view);
        screenComponent.setView(view);
        Dialog dialog = screenComponent.create();
        Window window = dialog.getWindow();
        if (window != null) {
            k2_2.n(0, window);
        }
        // The dialog is shown before the task is queued and nothing here dismisses it; the task
        // receives it.
        dialog.show();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The main-looper Handler lets the background task post work back to the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new BackgroundTask(certificateBottomSheet, objectRef, handler, dialog, 1));
        // shutdown lets the queued task run to the end, then ends the thread; no further work can
        // be queued.
        executor.shutdown();
    }

    private static void dismissSheet(CertificateBottomSheet certificateBottomSheet) {
        certificateBottomSheet.dismiss();
    }

    @Override // app.banner.events.DoubleTapListener
    public void onDoubleTap() {
        switch (this.actionType) {
            case 0:
                dismissSheet(this.sheet);
                break;
            default:
                showLoadingAndRun(this.sheet);
                break;
        }
    }
}
