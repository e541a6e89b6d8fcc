/*
 * Holds the views of the password change form: three password inputs, an error text for each, a
 * save button, a progress bar and a bottom view. All of them are set once by the constructor, with
 * no lookup and no null check.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** View binding of layout fragment_edit_password, built by EditPasswordFragment from its views. */
public final class FragmentEditPasswordBinding {
    public final RelativeLayout root;
    public final TextView saveButton;
    public final EditText confirmPassword;
    public final EditText currentPassword;
    public final EditText newPassword;
    public final ProgressBar progressBar;
    public final TextView tvConfirmError;
    public final TextView tvCurrentPasswordError;
    public final TextView tvNewPasswordError;
    public final View viewBottom;

    /**
     * The three EditText parameters share one type, and so do the three error TextViews. Argument
     * order alone therefore decides which error text pairs with which input, and a swap still
     * compiles.
     */
    public FragmentEditPasswordBinding(RelativeLayout root, TextView saveButton, EditText confirmPassword,
            EditText currentPassword, EditText newPassword, ProgressBar progressBar, TextView tvConfirmError,
            TextView tvCurrentPasswordError, TextView tvNewPasswordError, View viewBottom) {
        this.root = root;
        this.saveButton = saveButton;
        this.confirmPassword = confirmPassword;
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
        this.progressBar = progressBar;
        this.tvConfirmError = tvConfirmError;
        this.tvCurrentPasswordError = tvCurrentPasswordError;
        this.tvNewPasswordError = tvNewPasswordError;
        this.viewBottom = viewBottom;
    }
}
