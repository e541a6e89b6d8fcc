/*
 * Runs one of three HomeFragment actions chosen by kind. Kind 0 checks the homeScreen tutorial
 * flag and either schedules a kind-1 task or shows an introduction dialog. Kind 1 shows the
 * download dialog. Other kinds set the continue button's text to start or resume.
 */
package app.home;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.home.HomeFragment;
import com.google.android.gms.internal.ads.ij1;
import com.google.android.gms.internal.measurement.k2_2;

import app.language.AppPreferences;
import app.language.AppUtils;
import app.language.ScaleDialogClickListener;
import app.tasks.ActionDialog;
import app.tasks.ScreenComponent;
import com.belmevex.migiitoeic.databinding.FragmentHomeBinding;

public final class HomeScreenTask implements Runnable {
    public final int kind;
    public final HomeFragment fragment;

    public HomeScreenTask(HomeFragment homeFragment, int i5) {
        this.kind = i5;
        this.fragment = homeFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i5 = this.kind;
        HomeFragment homeFragment = this.fragment;
        switch (i5) {
            case 0:
                int i10 = HomeFragment.DEFAULT_INDEX;
                ij1.l("this$0", homeFragment);
                AppPreferences prefs = homeFragment.getPrefs();
                homeFragment.getUtils().getClass();
                // When the homeScreen tutorial is not marked viewed, the dialog is deferred to a
                // kind-1 task; when it is marked viewed, the introduction dialog is built and
                // shown here.
                if (!prefs.isTutorialViewed("homeScreen")) {
                    // The kind-1 task runs on the main looper one second later and opens the
                    // download dialog.
                    new Handler(Looper.getMainLooper()).postDelayed(new HomeScreenTask(homeFragment, 1), 1000L);
                    break;
                } else {
                    AppUtils utils = homeFragment.getUtils();
                    FragmentActivity activity = homeFragment.requireActivity();
                    String string = homeFragment.getString(R.string.introduce_main_title);
                    ij1.k("getString(...)", string);
                    String string2 = homeFragment.getString(R.string.introduce_main_content);
                    ij1.k("getString(...)", string2);
                    HomeFragmentListener homeActionCallback = new HomeFragmentListener(homeFragment, 0);
                    utils.getClass();
                    // The dialog uses the bottom_top_dialog style and the dialog_introduce layout,
                    // with title and content taken from string resources.
                    ScreenComponent builder = new ScreenComponent(activity, R.style.bottom_top_dialog);
                    View viewInflate = k2_2.h(activity, R.layout.dialog_introduce, null, "inflate(...)");
                    View viewFindViewById = viewInflate.findViewById(R.id.tv_introduce_title);
                    ij1.k("findViewById(...)", viewFindViewById);
                    TextView textView = (TextView) viewFindViewById;
                    View viewFindViewById2 = viewInflate.findViewById(R.id.tv_introduce_content);
                    ij1.k("findViewById(...)", viewFindViewById2);
                    TextView textView2 = (TextView) viewFindViewById2;
                    View viewFindViewById3 = viewInflate.findViewById(R.id.btn_ok);
                    ij1.k("findViewById(...)", viewFindViewById3);
                    View textView3 = (TextView) viewFindViewById3;
                    View viewFindViewById4 = viewInflate.findViewById(R.id.btn_close);
                    ij1.k("findViewById(...)", viewFindViewById4);
                    View textView4 = (TextView) viewFindViewById4;
                    textView.setText(string);
                    textView2.setText(string2);
                    builder.setView(viewInflate);
                    ActionDialog actionDialogCreate = builder.create();
                    Window window = actionDialogCreate.getWindow();
                    if (window != null) {
                        // The window adjustment is applied only when the created dialog has a
                        // window.
                        k2_2.n(0, window);
                    }
                    // Both buttons share one callback and the same dialog, and their listeners
                    // differ only in the trailing int: 0 for close and 1 for OK.
                    textView4.setOnClickListener(new ScaleDialogClickListener(homeActionCallback, actionDialogCreate, 0));
                    textView3.setOnClickListener(new ScaleDialogClickListener(homeActionCallback, actionDialogCreate, 1));
                    actionDialogCreate.show();
                    break;
                }
            case 1:
                int i11 = HomeFragment.DEFAULT_INDEX;
                ij1.l("this$0", homeFragment);
                homeFragment.showDownloadDialog();
                break;
            default:
                int i12 = HomeFragment.DEFAULT_INDEX;
                ij1.l("this$0", homeFragment);
                // Skipped when the fragment is not attached, since requireActivity would throw in
                // that case.
                if (homeFragment.isAdded()) {
                    // The label reads start when isFirstOverViewRouteFragment is true, and resume
                    // otherwise.
                    FragmentHomeBinding screenBinding = homeFragment.binding;
                    ij1.h(screenBinding);
                    ((TextView) screenBinding.tvContinue).setText(homeFragment.requireActivity().getString(homeFragment.getPrefs().isFirstOverViewRouteFragment() ? R.string.start : R.string.resume));
                }
                break;
        }
    }
}
