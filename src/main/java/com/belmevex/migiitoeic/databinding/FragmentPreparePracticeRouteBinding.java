/*
 * Inflates the practice setup screen and holds its back button, reload and start cards, time
 * switch, spinner, loading bar and text views. bind looks up fourteen child ids in order into an
 * array and passes the whole array to the private constructor, which casts each slot by index. The
 * id array and the constructor's indices together decide which view lands in which field.
 */
package com.belmevex.migiitoeic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.custom_view.spinner.SpinnerTextView;

/** View binding of layout fragment_prepare_practice_route, as view binding generates it. */
public final class FragmentPreparePracticeRouteBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final ImageView btnBack;
    public final CardView cardReload;
    public final CardView cardStart;
    public final LinearLayout layoutCountTime;
    public final LinearLayout layoutNumber;
    public final ProgressBar pbLoading;
    public final SwitchCompat scCountTime;
    public final SpinnerTextView<String> spQuestion;
    public final TextView tvError;
    public final TextView tvKind;
    public final TextView tvQuestion;
    public final TextView tvQuestionDesc;
    public final TextView tvQuestionDescEn;
    public final TextView tvTime;

    /**
     * v must hold fourteen views in bind's id order. A shorter array throws
     * ArrayIndexOutOfBoundsException. A reordered one throws ClassCastException, or binds the
     * wrong view of the same type, for example tv_kind into tvQuestion.
     */
    private FragmentPreparePracticeRouteBinding(RelativeLayout rootView, View[] v) {
        this.rootView = rootView;
        this.btnBack = (ImageView) v[0];
        this.cardReload = (CardView) v[1];
        this.cardStart = (CardView) v[2];
        this.layoutCountTime = (LinearLayout) v[3];
        this.layoutNumber = (LinearLayout) v[4];
        this.pbLoading = (ProgressBar) v[5];
        this.scCountTime = (SwitchCompat) v[6];
        // Generics are erased, so this cast checks only that the view is a SpinnerTextView and
        // assumes the String element type. The unchecked warning is silenced for this one
        // declaration only.
        @SuppressWarnings("unchecked")
        SpinnerTextView<String> spinner = (SpinnerTextView<String>) v[7];
        this.spQuestion = spinner;
        this.tvError = (TextView) v[8];
        this.tvKind = (TextView) v[9];
        this.tvQuestion = (TextView) v[10];
        this.tvQuestionDesc = (TextView) v[11];
        this.tvQuestionDescEn = (TextView) v[12];
        this.tvTime = (TextView) v[13];
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragmentPreparePracticeRouteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_prepare_practice_route, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPreparePracticeRouteBinding bind(View rootView) {
        int[] ids = {R.id.btn_back, R.id.card_reload, R.id.card_start, R.id.layout_count_time, R.id.layout_number,
                R.id.pb_loading, R.id.sc_count_time, R.id.sp_question, R.id.tv_error, R.id.tv_kind, R.id.tv_question,
                R.id.tv_question_desc, R.id.tv_question_desc_en, R.id.tv_time};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The loop stops at the first id with no child view, so the message names only that id
            // even if several are missing.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new FragmentPreparePracticeRouteBinding((RelativeLayout) rootView, views);
    }
}
