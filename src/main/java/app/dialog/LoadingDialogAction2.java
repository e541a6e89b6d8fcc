/*
 * Reacts to a double tap on the rank-sharing dialog by showing a loading dialog and then running
 * the work off the main thread. The dialog is built from the loading layout with the fade-out
 * style and shown before the work starts. BackgroundTask then runs in mode 2 on a one-thread
 * executor, with the fragment, an empty ObjectRef holder, a main-looper Handler and the shown
 * dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.belmevex.migiitoeic.R;
import app.banner.events.DoubleTapListener;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.tasks.ScreenComponent;
import app.tasks2.BackgroundTask;
import com.google.android.gms.internal.ads.ij1;
import com.google.android.gms.internal.measurement.k2_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LoadingDialogAction2 implements DoubleTapListener {
    public final ShareRankDialog owner;

    public LoadingDialogAction2(ShareRankDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onDoubleTap() {
        androidx.fragment.app.Fragment fragment = this.owner;
        int departmentCheckedId = ShareRankDialog.defaultValue;
        ObjectRef departmentList = new ObjectRef();
        FragmentActivity activity = fragment.requireActivity();
        ScreenComponent builder = new ScreenComponent(activity, R.style.fade_out_dialog);
        View view = fragment.requireActivity().getLayoutInflater().inflate(R.layout.layout_loding, null);
        ij1.k("inflate(...)", view);
        builder.setContentView(view);
        Dialog dialogLoading = builder.build();
        Window window = dialogLoading.getWindow();
        if (window != null) {
            k2_2.n(0, window);
        }
        dialogLoading.show();
        ExecutorService trackerExecutor = Executors.newSingleThreadExecutor();
        // The Handler is bound to the main looper, so anything posted through it runs on the UI
        // thread even though the task itself runs on the executor thread.
        Handler trackerHandler = new Handler(Looper.getMainLooper());
        trackerExecutor.execute(new BackgroundTask(fragment, departmentList, trackerHandler, dialogLoading, 2));
        // Shutdown lets the already submitted task finish but accepts no new ones, so the
        // executor's thread ends once the task is done.
        trackerExecutor.shutdown();
    }
}
