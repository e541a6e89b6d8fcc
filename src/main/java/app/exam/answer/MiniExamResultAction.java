/*
 * Carries out one of three actions for the mini exam result screen when its DoubleTapListener
 * fires, chosen by an int code. Code 0 shows the fragment's loading state, and code 1 pops the
 * back stack. Any other code shows a loading dialog and runs a BackgroundTask on its own
 * single-thread executor. The task receives the fragment, a new oh.x_2 instance, a main-thread
 * Handler, the dialog and the constant 4.
 */
package app.exam.answer;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.exam.answer.MiniExamResultFragment;
import com.google.android.gms.internal.ads.ij1;
import com.google.android.gms.internal.measurement.k2_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.banner.events.DoubleTapListener;
import app.tasks.ScreenComponent;
import app.tasks2.BackgroundTask;

public final class MiniExamResultAction implements DoubleTapListener {
    /**
     * Only 0 and 1 have their own branches. Every other value falls into the dialog and
     * background-task branch.
     */
    public final int action;
    public final MiniExamResultFragment fragment;

    public MiniExamResultAction(MiniExamResultFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onDoubleTap() {
        int action = this.action;
        MiniExamResultFragment fragment = this.fragment;
        switch (action) {
            case 0:
                int i = MiniExamResultFragment.DEFAULT_VALUE;
                fragment.showLoading(true);
                return;
            case 1:
                fragment.getNavController().popBackStack();
                return;
            default:
                int i2 = MiniExamResultFragment.DEFAULT_VALUE;
                // A new instance is made for each tap and is only passed to the task.
                oh.x_2 ref = new oh.x_2();
                ScreenComponent _builder = new ScreenComponent(fragment
                        .requireActivity(), R.style.fade_out_dialog);
                // The layout is inflated without a parent, so its root LayoutParams are not
                // applied. It is then set as the dialog content.
                View _view = fragment.requireActivity().getLayoutInflater().inflate(R.layout.layout_loding,
                        null);
                ij1.k("inflate(...)", _view);
                _builder.setView(_view);
                Dialog dialog = _builder.create();
                Window inst_ = dialog.getWindow();
                // The window step runs only when getWindow returns non-null. Otherwise the dialog
                // is shown unchanged.
                if (inst_ != null) {
                    k2_2.n(0, inst_);
                }
                // The dialog is shown before the task is submitted, so it is already visible when
                // the task starts. The dialog object itself is passed to the task.
                dialog.show();
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new BackgroundTask(fragment, ref,
                        (new Handler(Looper.getMainLooper())), dialog, 4));
                // The executor finishes its one queued task and then stops its thread. Any later
                // submit on it would be rejected.
                executor.shutdown();
        }
    }
}
