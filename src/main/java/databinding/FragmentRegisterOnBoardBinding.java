/*
 * Gathers the views of the onboarding register and sign-in screen into one object so the screen
 * code can read and change them by field. Callers find each view and pass them all to one
 * constructor, which copies each into the public field of the same name. The fields are not final
 * and there is no inflate or bind step. Any code holding the object can therefore swap a view
 * later, and every later reader sees the swap.
 */
package databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

/**
 * View binding of fragment_register_on_board (the register and sign-in steps of onboarding), built
 * by RegisterOnBoardFragment from the views it looks up.
 */
public final class FragmentRegisterOnBoardBinding {
    /**
     * Root of the layout; it is mutable like every field here, so it is not guaranteed to stay the
     * view the constructor received.
     */
    public RelativeLayout rootView;
    public ImageView bgOnboard5_2;
    public ImageView bgOnboard5_3;
    public TextView btnHasAccount;
    public TextView btnLaterRegister;
    public TextView btnLaterSignIn;
    public CardView btnLoginGoogle;
    public CardView btnLoginGoogle2;
    public TextView btnNotHasAccount;
    public CardView btnRegister;
    public CardView btnSignIn;
    public AppCompatCheckBox cbPolicyRegisterOnboard5;
    /**
     * Seven text boxes: five on the register side (email, name, two password boxes, phone) and two
     * on the sign-in side, told apart only by their names since all share the EditText type.
     */
    public EditText edtEmailRegister;
    public EditText edtEmailSignIn;
    public EditText edtNameRegister;
    public EditText edtPassRegister1;
    public EditText edtPassRegister2;
    public EditText edtPassSignIn;
    public EditText edtPhoneRegister;
    public ImageView ivMigii;
    public LinearLayout layoutHasAccount;
    public LinearLayout linearLayoutNotHasAccount;
    public LinearLayout linearLogin;
    public LinearLayout linearRegister;
    public NestedScrollView nestedScrollView;
    public ProgressBar pbLoading;
    public ProgressBar pbRegister;
    public ProgressBar pbSignIn;
    public RelativeLayout relativeWaiting;
    public TextView tvCreateAccount;
    public TextView tvErrorEmailSignIn;
    public TextView tvErrorPassSignIn;
    public TextView tvPolicyRegister;
    public TextView tvTitleSignIn2;
    /**
     * Warning labels whose names pair them with the email box, the name box and the two password
     * boxes of the register side.
     */
    public TextView tvWarningEmail;
    public TextView tvWarningName;
    public TextView tvWarningPass1;
    public TextView tvWarningPass2;

    /**
     * Takes 39 views in a fixed order. Runs of same-typed parameters, such as the seven EditTexts
     * or the sign-in error and policy TextViews, mean a call with two arguments swapped still
     * compiles and silently binds the wrong view. Nothing here checks for null, so a null argument
     * surfaces only when code later uses that field.
     */
    public FragmentRegisterOnBoardBinding(RelativeLayout rootView, ImageView bgOnboard5_2, ImageView bgOnboard5_3,
            TextView btnHasAccount, TextView btnLaterRegister, TextView btnLaterSignIn, CardView btnLoginGoogle,
            CardView btnLoginGoogle2, TextView btnNotHasAccount, CardView btnRegister, CardView btnSignIn,
            AppCompatCheckBox cbPolicyRegisterOnboard5, EditText edtEmailRegister, EditText edtEmailSignIn,
            EditText edtNameRegister, EditText edtPassRegister1, EditText edtPassRegister2, EditText edtPassSignIn,
            EditText edtPhoneRegister, ImageView ivMigii, LinearLayout layoutHasAccount,
            LinearLayout linearLayoutNotHasAccount, LinearLayout linearLogin, LinearLayout linearRegister,
            NestedScrollView nestedScrollView, ProgressBar pbLoading, ProgressBar pbRegister, ProgressBar pbSignIn,
            RelativeLayout relativeWaiting, TextView tvCreateAccount, TextView tvErrorEmailSignIn,
            TextView tvErrorPassSignIn, TextView tvPolicyRegister, TextView tvTitleSignIn2, TextView tvWarningEmail,
            TextView tvWarningName, TextView tvWarningPass1, TextView tvWarningPass2, RelativeLayout root) {
        // Each assignment stores the argument as it is; because the fields can be reassigned
        // later, this is only the starting state.
        this.rootView = rootView;
        this.bgOnboard5_2 = bgOnboard5_2;
        this.bgOnboard5_3 = bgOnboard5_3;
        this.btnHasAccount = btnHasAccount;
        this.btnLaterRegister = btnLaterRegister;
        this.btnLaterSignIn = btnLaterSignIn;
        this.btnLoginGoogle = btnLoginGoogle;
        this.btnLoginGoogle2 = btnLoginGoogle2;
        this.btnNotHasAccount = btnNotHasAccount;
        this.btnRegister = btnRegister;
        this.btnSignIn = btnSignIn;
        this.cbPolicyRegisterOnboard5 = cbPolicyRegisterOnboard5;
        this.edtEmailRegister = edtEmailRegister;
        this.edtEmailSignIn = edtEmailSignIn;
        this.edtNameRegister = edtNameRegister;
        this.edtPassRegister1 = edtPassRegister1;
        this.edtPassRegister2 = edtPassRegister2;
        this.edtPassSignIn = edtPassSignIn;
        this.edtPhoneRegister = edtPhoneRegister;
        this.ivMigii = ivMigii;
        this.layoutHasAccount = layoutHasAccount;
        this.linearLayoutNotHasAccount = linearLayoutNotHasAccount;
        this.linearLogin = linearLogin;
        this.linearRegister = linearRegister;
        this.nestedScrollView = nestedScrollView;
        this.pbLoading = pbLoading;
        this.pbRegister = pbRegister;
        this.pbSignIn = pbSignIn;
        this.relativeWaiting = relativeWaiting;
        this.tvCreateAccount = tvCreateAccount;
        this.tvErrorEmailSignIn = tvErrorEmailSignIn;
        this.tvErrorPassSignIn = tvErrorPassSignIn;
        this.tvPolicyRegister = tvPolicyRegister;
        this.tvTitleSignIn2 = tvTitleSignIn2;
        this.tvWarningEmail = tvWarningEmail;
        this.tvWarningName = tvWarningName;
        this.tvWarningPass1 = tvWarningPass1;
        this.tvWarningPass2 = tvWarningPass2;
    }
}
