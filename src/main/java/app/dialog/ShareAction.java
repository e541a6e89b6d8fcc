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
import com.google.android.gms.internal.measurement.k2_2;

import java.util.concurrent.Executors;

/**
 * The rank card's share button (ScaledClickListener 1), as the certificate's (LoadingDialogAction): behind a
 * loading dialog, BackgroundTask kind 2 saves the card as it shows (card_capture) to images/certificate.png,
 * then hands it to the share sheet through the FileProvider.
 */
public final class ShareAction implements DoubleTapListener {
    public final ShareRankDialog dialog;

    public ShareAction(ShareRankDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDoubleTap() {
        if (!dialog.isAdded()) {
            return;
        }
        ScreenComponent screenComponent = new ScreenComponent(dialog.requireActivity(), R.style.fade_out_dialog);
        View view = dialog.requireActivity().getLayoutInflater().inflate(R.layout.layout_loding, null);
        screenComponent.setView(view);
        Dialog loading = screenComponent.create();
        Window window = loading.getWindow();
        if (window != null) {
            k2_2.n(0, window);
        }
        loading.show();
        Executors.newSingleThreadExecutor().execute(new BackgroundTask(dialog, new ObjectRef(), new Handler(Looper.getMainLooper()), loading, 2));
    }
}
