/*
 * Inflates the settings tab and holds its account buttons, profile avatar and name, the language,
 * version and theme rows, the list of other apps, and the text rows for each setting. inflate
 * passes the inflated root to bind. bind looks up thirty child ids into an array, throws
 * NullPointerException at the first one missing, and casts each slot to the matching constructor
 * parameter. The private constructor only stores the views, and getRoot returns the RelativeLayout
 * root.
 */
package com.belmevex.migiitoeic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belmevex.migiitoeic.R;

/** View binding of layout fragment_setting (the settings tab, SettingsFragment), as view binding generates it. */
public final class FragmentSettingBinding implements ViewBinding {
    /**
     * Private, so it is exposed only through getRoot, which the ViewBinding interface requires.
     */
    @NonNull private final RelativeLayout rootView;
    @NonNull public final ImageView btnHideOtherApp;
    @NonNull public final TextView btnRegister;
    @NonNull public final TextView btnSignin;
    @NonNull public final TextView btnSignout;
    @NonNull public final TextView btnUpdate;
    @NonNull public final LinearLayout itemAppOther;
    @NonNull public final ImageView ivAvatar;
    @NonNull public final LinearLayout layoutLanguage;
    @NonNull public final LinearLayout layoutSignin;
    @NonNull public final LinearLayout layoutVersion;
    /**
     * Typed as plain View, so lineProfile and lineUpdate offer only View methods, such as
     * visibility changes.
     */
    @NonNull public final View lineProfile;
    @NonNull public final View lineUpdate;
    @NonNull public final NestedScrollView nslBody;
    @NonNull public final RecyclerView rvAppOther;
    @NonNull public final SwitchCompat scTheme;
    @NonNull public final TextView tvDisplay;
    @NonNull public final TextView tvDownload;
    @NonNull public final TextView tvEditProfile;
    @NonNull public final TextView tvFeedback;
    @NonNull public final TextView tvInviteGroup;
    @NonNull public final TextView tvLanguage;
    @NonNull public final TextView tvMigiiInstruction;
    @NonNull public final TextView tvNameUser;
    @NonNull public final TextView tvPolicy;
    @NonNull public final TextView tvRate;
    @NonNull public final TextView tvShare;
    @NonNull public final TextView tvStudy;
    @NonNull public final TextView tvTutorial;
    @NonNull public final TextView tvTypeAnswer;
    @NonNull public final TextView tvVersion;

    /**
     * Thirty views follow the root in the same order as bind's id array. Nineteen of them are
     * TextViews, fifteen of those in one closing run from tvDisplay to tvVersion. Mixing up two
     * such arguments compiles and silently binds the wrong row.
     */
    private FragmentSettingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnHideOtherApp, @NonNull TextView btnRegister, @NonNull TextView btnSignin, @NonNull TextView btnSignout, @NonNull TextView btnUpdate, @NonNull LinearLayout itemAppOther, @NonNull ImageView ivAvatar, @NonNull LinearLayout layoutLanguage, @NonNull LinearLayout layoutSignin, @NonNull LinearLayout layoutVersion, @NonNull View lineProfile, @NonNull View lineUpdate, @NonNull NestedScrollView nslBody, @NonNull RecyclerView rvAppOther, @NonNull SwitchCompat scTheme, @NonNull TextView tvDisplay, @NonNull TextView tvDownload, @NonNull TextView tvEditProfile, @NonNull TextView tvFeedback, @NonNull TextView tvInviteGroup, @NonNull TextView tvLanguage, @NonNull TextView tvMigiiInstruction, @NonNull TextView tvNameUser, @NonNull TextView tvPolicy, @NonNull TextView tvRate, @NonNull TextView tvShare, @NonNull TextView tvStudy, @NonNull TextView tvTutorial, @NonNull TextView tvTypeAnswer, @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.btnHideOtherApp = btnHideOtherApp;
        this.btnRegister = btnRegister;
        this.btnSignin = btnSignin;
        this.btnSignout = btnSignout;
        this.btnUpdate = btnUpdate;
        this.itemAppOther = itemAppOther;
        this.ivAvatar = ivAvatar;
        this.layoutLanguage = layoutLanguage;
        this.layoutSignin = layoutSignin;
        this.layoutVersion = layoutVersion;
        this.lineProfile = lineProfile;
        this.lineUpdate = lineUpdate;
        this.nslBody = nslBody;
        this.rvAppOther = rvAppOther;
        this.scTheme = scTheme;
        this.tvDisplay = tvDisplay;
        this.tvDownload = tvDownload;
        this.tvEditProfile = tvEditProfile;
        this.tvFeedback = tvFeedback;
        this.tvInviteGroup = tvInviteGroup;
        this.tvLanguage = tvLanguage;
        this.tvMigiiInstruction = tvMigiiInstruction;
        this.tvNameUser = tvNameUser;
        this.tvPolicy = tvPolicy;
        this.tvRate = tvRate;
        this.tvShare = tvShare;
        this.tvStudy = tvStudy;
        this.tvTutorial = tvTutorial;
        this.tvTypeAnswer = tvTypeAnswer;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_setting, parent, false);
        // With attachToRoot false, bind gets the layout's own root rather than the parent. If
        // attachToParent is true, parent must not be null, or addView is called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingBinding bind(@NonNull View rootView) {
        // Index i of this array is index i of views and the i-th view parameter below. Index 0 is
        // btn_hide_other_app as ImageView, 1 to 4 are the register, sign-in, sign-out and update
        // buttons, 10 and 11 are the two lines, and 15 to 29 are the fifteen TextViews. Adding a
        // view means inserting its id, cast and parameter at the same position.
        int[] ids = {R.id.btn_hide_other_app, R.id.btn_register, R.id.btn_signin, R.id.btn_signout, R.id.btn_update, R.id.item_app_other, R.id.iv_avatar, R.id.layout_language, R.id.layout_signin, R.id.layout_version, R.id.line_profile, R.id.line_update, R.id.nsl_body, R.id.rv_app_other, R.id.sc_theme, R.id.tv_display, R.id.tv_download, R.id.tv_edit_profile, R.id.tv_feedback, R.id.tv_invite_group, R.id.tv_language, R.id.tv_migii_instruction, R.id.tv_name_user, R.id.tv_policy, R.id.tv_rate, R.id.tv_share, R.id.tv_study, R.id.tv_tutorial, R.id.tv_type_answer, R.id.tv_version};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Searches only below rootView. The first id without a view ends bind with an
            // exception naming it, so any later missing ids go unreported.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // The (View) casts on indices 10 and 11 change nothing, since views already holds View.
        // Every other cast checks the class at runtime and throws ClassCastException on a
        // mismatch, as does a root that is not a RelativeLayout.
        return new FragmentSettingBinding((RelativeLayout) rootView, (ImageView) views[0], (TextView) views[1], (TextView) views[2], (TextView) views[3], (TextView) views[4], (LinearLayout) views[5], (ImageView) views[6], (LinearLayout) views[7], (LinearLayout) views[8], (LinearLayout) views[9], (View) views[10], (View) views[11], (NestedScrollView) views[12], (RecyclerView) views[13], (SwitchCompat) views[14], (TextView) views[15], (TextView) views[16], (TextView) views[17], (TextView) views[18], (TextView) views[19], (TextView) views[20], (TextView) views[21], (TextView) views[22], (TextView) views[23], (TextView) views[24], (TextView) views[25], (TextView) views[26], (TextView) views[27], (TextView) views[28], (TextView) views[29]);
    }
}
