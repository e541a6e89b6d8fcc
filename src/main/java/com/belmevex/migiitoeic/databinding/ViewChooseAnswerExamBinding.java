/*
 * Attaches the answer choice layout to a parent view and binds its nine views: a result icon, four
 * option letters and the four frames around them. inflate adds the layout's children directly to
 * parent and then runs bind on parent, so parent becomes the binding's root. bind finds each id
 * and throws at the first one missing.
 */
package com.belmevex.migiitoeic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.belmevex.migiitoeic.R;

/**
 * Binding of the four-answer choice row of the test screens (view_choose_answer_exam, a merge
 * layout inflated into ChooseAnswerExamView): each option's frame and letter, and the result icon.
 */
public final class ViewChooseAnswerExamBinding {
    /**
     * Typed as ViewGroup rather than as a layout class, since the root is whatever parent inflate
     * received.
     */
    public final ViewGroup root;
    public final ImageView icon;
    public final TextView option1;
    public final TextView option2;
    public final TextView option3;
    public final TextView option4;
    public final FrameLayout optionFrame1;
    public final FrameLayout optionFrame2;
    public final FrameLayout optionFrame3;
    public final FrameLayout optionFrame4;

    private ViewChooseAnswerExamBinding(ViewGroup root, ImageView icon, TextView option1, TextView option2,
            TextView option3, TextView option4, FrameLayout optionFrame1, FrameLayout optionFrame2,
            FrameLayout optionFrame3, FrameLayout optionFrame4) {
        this.root = root;
        this.icon = icon;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.optionFrame1 = optionFrame1;
        this.optionFrame2 = optionFrame2;
        this.optionFrame3 = optionFrame3;
        this.optionFrame4 = optionFrame4;
    }

    public static ViewChooseAnswerExamBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A null parent would leave the inflated children with nowhere to go, so it is rejected
        // before inflating.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent when parent is non-null.
        inflater.inflate(R.layout.view_choose_answer_exam, parent);
        return bind(parent);
    }

    public static ViewChooseAnswerExamBinding bind(View rootView) {
        // Ids and casts pair by index: btn_1 to btn_4 sit at indexes 5 to 8 and become
        // optionFrame1 to optionFrame4, while option_1 to option_4 at indexes 1 to 4 become the
        // letters.
        int[] ids = {R.id.icon, R.id.option_1, R.id.option_2, R.id.option_3, R.id.option_4,
                R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new ViewChooseAnswerExamBinding((ViewGroup) rootView, (ImageView) views[0], (TextView) views[1],
                (TextView) views[2], (TextView) views[3], (TextView) views[4], (FrameLayout) views[5],
                (FrameLayout) views[6], (FrameLayout) views[7], (FrameLayout) views[8]);
    }
}
