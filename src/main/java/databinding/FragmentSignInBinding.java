/*
 * Inflates the sign-in layout and binds its views to typed fields. inflate creates the tree and
 * passes its root to bind. bind finds thirteen children by id in order and throws on the first one
 * that is absent; the private constructor is called only when every lookup succeeds. The root
 * serves both getRoot and the public rootLayout field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.migiitoeic.R;

/** View binding of layout fragment_sign_in, as view binding generates it. */
public final class FragmentSignInBinding implements ViewBinding {
    /**
     * Private copy of the root behind getRoot; the same object is also published as rootLayout.
     */
    private final RelativeLayout rootView;
    public final ImageView btnBack;
    public final CardView btnLoginGoogle;
    public final CardView btnSignin;
    public final AppCompatCheckBox cbPolicy;
    public final EditText etEmail;
    public final EditText etPassword;
    public final ImageView ivRootBg;
    public final RelativeLayout layoutToolBar;
    public final ProgressBar pbSignIn;
    /**
     * Not a looked-up child: the constructor sets it to rootView, so rootLayout == getRoot()
     * always holds.
     */
    public final RelativeLayout rootLayout;
    public final TextView tvEnterEmail;
    public final TextView tvEnterPassword;
    public final TextView tvNotAccount;
    public final TextView tvPolicy;

    /**
     * Takes no separate rootLayout argument, because the root is reused for it. It is reached only
     * from bind, so every argument is non-null.
     */
    private FragmentSignInBinding(RelativeLayout rootView, ImageView btnBack, CardView btnLoginGoogle, CardView btnSignin,
            AppCompatCheckBox cbPolicy, EditText etEmail, EditText etPassword, ImageView ivRootBg,
            RelativeLayout layoutToolBar, ProgressBar pbSignIn, TextView tvEnterEmail, TextView tvEnterPassword,
            TextView tvNotAccount, TextView tvPolicy) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnLoginGoogle = btnLoginGoogle;
        this.btnSignin = btnSignin;
        this.cbPolicy = cbPolicy;
        this.etEmail = etEmail;
        this.etPassword = etPassword;
        this.ivRootBg = ivRootBg;
        this.layoutToolBar = layoutToolBar;
        this.pbSignIn = pbSignIn;
        this.rootLayout = rootView;
        this.tvEnterEmail = tvEnterEmail;
        this.tvEnterPassword = tvEnterPassword;
        this.tvNotAccount = tvNotAccount;
        this.tvPolicy = tvPolicy;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachment off and adds the root by hand when asked, so bind always gets the
     * layout's root rather than the parent. A null parent with attachToParent true makes addView
     * throw.
     */
    public static FragmentSignInBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order matches field order. When adding a view, keep the id assignment before each
     * find call, or the message will name the wrong id.
     */
    public static FragmentSignInBinding bind(View rootView) {
        // id starts at btn_back before the block, so a failure on the very first lookup already
        // has the right id to report.
        int id = R.id.btn_back;
        missingId:
        {
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) break missingId;
            id = R.id.btn_login_google;
            CardView btnLoginGoogle = ViewBindings.findChildViewById(rootView, id);
            if (btnLoginGoogle == null) break missingId;
            id = R.id.btn_signin;
            CardView btnSignin = ViewBindings.findChildViewById(rootView, id);
            if (btnSignin == null) break missingId;
            id = R.id.cb_policy;
            AppCompatCheckBox cbPolicy = ViewBindings.findChildViewById(rootView, id);
            if (cbPolicy == null) break missingId;
            id = R.id.et_email;
            EditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) break missingId;
            id = R.id.et_password;
            EditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) break missingId;
            id = R.id.iv_root_bg;
            ImageView ivRootBg = ViewBindings.findChildViewById(rootView, id);
            if (ivRootBg == null) break missingId;
            id = R.id.layout_tool_bar;
            RelativeLayout layoutToolBar = ViewBindings.findChildViewById(rootView, id);
            if (layoutToolBar == null) break missingId;
            id = R.id.pb_sign_in;
            ProgressBar pbSignIn = ViewBindings.findChildViewById(rootView, id);
            if (pbSignIn == null) break missingId;
            id = R.id.tv_enter_email;
            TextView tvEnterEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEnterEmail == null) break missingId;
            id = R.id.tv_enter_password;
            TextView tvEnterPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvEnterPassword == null) break missingId;
            id = R.id.tv_not_account;
            TextView tvNotAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvNotAccount == null) break missingId;
            id = R.id.tv_policy;
            TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPolicy == null) break missingId;
            // Casting the root to RelativeLayout throws ClassCastException if the layout's top
            // view changes type, even when all children were found.
            return new FragmentSignInBinding((RelativeLayout) rootView, btnBack, btnLoginGoogle, btnSignin, cbPolicy,
                    etEmail, etPassword, ivRootBg, layoutToolBar, pbSignIn, tvEnterEmail, tvEnterPassword, tvNotAccount,
                    tvPolicy);
        }
        // Reached only by break, with id still holding the last id tried. For example, if
        // et_password is absent, the lookups after it are skipped and the message ends with its
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
