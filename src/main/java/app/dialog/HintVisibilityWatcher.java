/*
 * Reacts to edits in a form field once each change is done. Mode 0 restyles the report field of a
 * ReportQuestionDialog, mode 1 hides labels on a RegisterFragment, and any other mode hides labels
 * on a SignInFragment. Each branch acts only on a field that is focused and now holds text. The
 * shown code only hides or restyles and never restores, so clearing a field leaves its labels
 * hidden.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.ui.binding.HomeBindings;
import databinding.FragmentSignInBinding;
import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.user.RegisterFragment;
import com.belmevex.migiitoeic.view.fragment.user.SignInFragment;

public final class HintVisibilityWatcher implements TextWatcher {
    public final Fragment owner;
    public final int mode;

    /**
     * owner must be the fragment type that its mode expects, because afterTextChanged casts it
     * without checking, and a mismatch throws ClassCastException.
     */
    public HintVisibilityWatcher(int mode, Fragment owner) {
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * Left empty, as is onTextChanged; all handling waits for afterTextChanged, when the final
     * text is in place.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        switch (mode) {
            case 0:
                ReportQuestionDialog reviewsDialogFragment = ((ReportQuestionDialog) owner);
                EditText content = (EditText) reviewsDialogFragment.getBinding().etReport;

                // Restyles only when the field is focused and its text is not empty, so text set
                // while another view has focus changes nothing.
                if (content.isFocused() && content.getText() != null && content.getText().toString().length() > 0) {
                    content.setHintTextColor(ContextCompat.getColor(reviewsDialogFragment.requireContext(), R.color.colorGray_2));
                    content.setBackground(ContextCompat.getDrawable(reviewsDialogFragment.requireContext(), R.drawable.bg_white_v3));
                }
                break;
            case 1:
                HomeBindings binding = ((RegisterFragment) owner).binding;

                // This is an else-if chain, so only the first focused, non-empty field in this
                // order acts on each change. The seventh field hides caption and thirdLabel, and
                // the ninth hides thirdLabel alone.
                if (((EditText) binding.sixthLabel).isFocused() && ((EditText) binding.sixthLabel).getText().toString().length() > 0) {
                    ((TextView) binding.subtitle).setVisibility(View.GONE);
                } else if (((EditText) binding.fifthLabel).isFocused() && ((EditText) binding.fifthLabel).getText().toString().length() > 0) {
                    ((TextView) binding.title).setVisibility(View.GONE);
                } else if (((EditText) binding.seventhLabel).isFocused() && ((EditText) binding.seventhLabel).getText().toString().length() > 0) {
                    ((TextView) binding.caption).setVisibility(View.GONE);
                    ((TextView) binding.thirdLabel).setVisibility(View.GONE);
                } else if (((EditText) binding.ninthLabel).isFocused() && ((EditText) binding.ninthLabel).getText().toString().length() > 0) {
                    ((TextView) binding.thirdLabel).setVisibility(View.GONE);
                }
                break;
            default:
                // Reached for every mode other than 0 and 1.
                FragmentSignInBinding binding2 = ((SignInFragment) owner).getBinding();

                if (((EditText) binding2.etEmail).isFocused() && ((EditText) binding2.etEmail).getText().toString().length() > 0) {
                    ((TextView) binding2.tvEnterEmail).setVisibility(View.GONE);
                } else if (((EditText) binding2.etPassword).isFocused() && ((EditText) binding2.etPassword).getText().toString().length() > 0) {
                    ((TextView) binding2.tvEnterPassword).setVisibility(View.GONE);
                }
        }
    }
}
