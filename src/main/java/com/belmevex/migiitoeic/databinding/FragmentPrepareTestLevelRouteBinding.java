/*
 * Inflates the level-test setup screen and holds its reload and start buttons, top image, loading
 * bar and four text views. bind looks up each id in turn inside a labelled block. A hit moves on
 * to the next id, a miss breaks out to a single throw, and reaching the end returns the binding,
 * so the return and the throw are the method's only exits.
 */
package com.belmevex.migiitoeic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belmevex.migiitoeic.R;

/** View binding of layout fragment_prepare_test_level_route, as view binding generates it. */
public final class FragmentPrepareTestLevelRouteBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final CardView btnReload;
    public final CardView btnStart;
    public final ImageView ivTop;
    public final ProgressBar pbLoading;
    public final TextView tvDesc;
    public final TextView tvError;
    public final TextView tvSuitable;
    public final TextView tvTitle;

    private FragmentPrepareTestLevelRouteBinding(RelativeLayout rootView, CardView btnReload, CardView btnStart, ImageView ivTop, ProgressBar pbLoading, TextView tvDesc, TextView tvError, TextView tvSuitable, TextView tvTitle) {
        this.rootView = rootView;
        this.btnReload = btnReload;
        this.btnStart = btnStart;
        this.ivTop = ivTop;
        this.pbLoading = pbLoading;
        this.tvDesc = tvDesc;
        this.tvError = tvError;
        this.tvSuitable = tvSuitable;
        this.tvTitle = tvTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragmentPrepareTestLevelRouteBinding inflate(LayoutInflater inflater) {
        // Shortcut that uses no parent and never attaches the view.
        return inflate(inflater, null, false);
    }

    public static FragmentPrepareTestLevelRouteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, bind gets the layout's own root. If attachToParent is true,
        // parent must not be null.
        View root = inflater.inflate(R.layout.fragment_prepare_test_level_route, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPrepareTestLevelRouteBinding bind(View rootView) {
        int id;
        // Breaking out of missingId skips the return, so any path that reaches the code after the
        // block has found a null view.
        missingId:
        {
            // id is set before each lookup, so after a break it still holds the id that failed.
            // For example, if btn_start is missing, id is R.id.btn_start, and btn_reload, already
            // found, is not reported.
            id = R.id.btn_reload;
            CardView btnReload = ViewBindings.findChildViewById(rootView, id);
            if (btnReload == null) break missingId;
            id = R.id.btn_start;
            CardView btnStart = ViewBindings.findChildViewById(rootView, id);
            if (btnStart == null) break missingId;
            id = R.id.iv_top;
            ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
            if (ivTop == null) break missingId;
            id = R.id.pb_loading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) break missingId;
            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) break missingId;
            id = R.id.tv_error;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) break missingId;
            id = R.id.tv_suitable;
            TextView tvSuitable = ViewBindings.findChildViewById(rootView, id);
            if (tvSuitable == null) break missingId;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            return new FragmentPrepareTestLevelRouteBinding((RelativeLayout) rootView, btnReload, btnStart, ivTop, pbLoading, tvDesc, tvError, tvSuitable, tvTitle);
        }
        // This String local is separate from the block label of the same name, because labels live
        // in their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
