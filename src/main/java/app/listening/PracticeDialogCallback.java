/*
 * Callback, reached through the DoubleTapListener interface, that gives a practice game fragment
 * one of three behaviours chosen by kind. Kind 0 moves to the next question, using the display
 * method that matches the fragment's gameType. Kind 1 launches English speech recognition, or a
 * dialog offering to install the needed package when it is absent. Any other kind clears the
 * fragment's isStarted flag.
 */
package app.listening;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.tasks.ActionDialog;
import app.tasks.ScreenComponent;

import app.adapter.ClickHandler2;
import app.banner.events.DoubleTapListener;
import app.home.DialogClickListener;
import app.language.AppUtils;
import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.theory.game.PracticeGameFragment;

import java.util.Locale;

public final class PracticeDialogCallback implements DoubleTapListener
{
    public final int kind;
    public final PracticeGameFragment fragment;
    public PracticeDialogCallback(final PracticeGameFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onDoubleTap() {
        final int kind = this.kind;
        if(kind != 0) {
            if(kind != 1) {
                // Every kind other than 0 and 1 arrives here, including the 2 that
                // PracticeClickListener passes when it opens the pause dialog.
                this.fragment.isStarted = false;
            }
            else {
                // Speech recognition goes through the Google app; without it, offer to install it
                if(AppUtils.isPackageInstalled(this.fragment.requireActivity(), "com.google.android.googlequicksearchbox")) {
                    // The recognizer's answer comes back to the fragment's onActivityResult tagged
                    // with request code 123, so that handler has to check for the same code.
                    Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                    intent.putExtra("calling_package", this.fragment.requireActivity().getApplication().getPackageName());
                    intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                    // The language extra is filled from Locale.ENGLISH, so recognition is in
                    // English whatever the device locale is.
                    intent.putExtra("android.speech.extra.LANGUAGE", Locale.ENGLISH.toString());
                    intent.putExtra("android.speech.extra.MAX_RESULTS", 1000);
                    this.fragment.startActivityForResult(intent, 123);
                }
                else {
                    // Install prompt: the cancel view gets a DialogClickListener of kind 1, and
                    // the update view gets a ClickHandler2 of kind 24 holding this fragment and
                    // the dialog.
                    ScreenComponent builder = new ScreenComponent(this.fragment.requireContext(), R.style.bottom_top_dialog);
                    View view = this.fragment.getLayoutInflater().inflate(R.layout.dialog_install_app, null);
                    TextView tv_udpate = view.findViewById(R.id.tv_udpate);
                    TextView tv_cancel = view.findViewById(R.id.tv_cancel);
                    builder.setView(view);
                    ActionDialog dialog = builder.create();
                    if(dialog.getWindow() != null) {
                        Window window = dialog.getWindow();
                        // A ColorDrawable of colour 0 is fully transparent, so only the inflated
                        // layout's own drawing shows around the content.
                        window.setBackgroundDrawable(new ColorDrawable(0));
                    }
                    tv_cancel.setOnClickListener(new DialogClickListener(dialog, 1));
                    tv_udpate.setOnClickListener(new ClickHandler2(this.fragment, 24, dialog));
                    dialog.setCancelable(true);
                    dialog.show();
                }
            }
        }
        else {
            // Each branch shows the question at currentIndex + 1; for example, currentIndex 4 with
            // gameType 2 calls showChooseQuestion(5). A gameType other than 1, 2 or 3 does
            // nothing.
            final int gameType = this.fragment.gameType;
            if(gameType != 1) {
                if(gameType != 2) {
                    if(gameType == 3) {
                        this.fragment.showListenQuestion(this.fragment.currentIndex + 1);
                    }
                }
                else {
                    this.fragment.showChooseQuestion(this.fragment.currentIndex + 1);
                }
            }
            else {
                this.fragment.showDefineQuestion(this.fragment.currentIndex + 1);
            }
        }
    }
}
