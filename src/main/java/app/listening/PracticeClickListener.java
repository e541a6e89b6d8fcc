/*
 * Click handler for a practice game fragment whose action depends on kind: kind 0 pops the
 * navigation back stack, and any other kind opens the pause dialog, but only while the fragment's
 * isStarted flag is false.
 */
package app.listening;

import android.view.View;

import com.belmevex.migiitoeic.view.fragment.theory.game.PracticeGameFragment;

public final class PracticeClickListener implements View.OnClickListener
{
    public final int kind;
    public final PracticeGameFragment fragment;

    public PracticeClickListener(PracticeGameFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind != 0) {
            // The dialog is given a PracticeDialogCallback of kind 2, whose onDoubleTap sets the
            // fragment's isStarted to false.
            if (!this.fragment.isStarted) {
                (this.fragment.getUtils()).showPauseExamDialog(this.fragment.requireActivity(), new PracticeDialogCallback(this.fragment, 2));
            }
            return;
        }
        this.fragment.getNavController().popBackStack();
    }
}
