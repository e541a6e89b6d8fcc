/*
 * Inflates the question practice screen and holds its back button, toolbar and question pager
 * under a LinearLayout root. bind looks up the three child ids in that order inside a labelled
 * block. It either returns the binding or, at the first missing id, throws NullPointerException
 * naming that id.
 */
package com.belmevex.migiitoeic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.belmevex.migiitoeic.R;

/** View binding of layout fragment_question_practice, as view binding generates it. */
public final class FragmentQuestionPracticeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView btnBack;
    public final RelativeLayout layoutToolBar;
    public final ViewPager questionViewPager;

    private FragmentQuestionPracticeBinding(LinearLayout rootView, ImageView btnBack, RelativeLayout layoutToolBar, ViewPager questionViewPager) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.layoutToolBar = layoutToolBar;
        this.questionViewPager = questionViewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentQuestionPracticeBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the returned root is never attached.
        return inflate(inflater, null, false);
    }

    public static FragmentQuestionPracticeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, bind gets the layout's own root. If attachToParent is true,
        // parent must not be null.
        View root = inflater.inflate(R.layout.fragment_question_practice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentQuestionPracticeBinding bind(View rootView) {
        int id;
        missingId:
        {
            // id is set before each lookup so the throw below names the one that failed. The three
            // lookups run in order and stop at the first miss.
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) break missingId;
            id = R.id.layout_tool_bar;
            RelativeLayout layoutToolBar = ViewBindings.findChildViewById(rootView, id);
            if (layoutToolBar == null) break missingId;
            id = R.id.question_view_pager;
            ViewPager questionViewPager = ViewBindings.findChildViewById(rootView, id);
            if (questionViewPager == null) break missingId;
            // Casting the root to LinearLayout throws ClassCastException if the layout's root is
            // another type.
            return new FragmentQuestionPracticeBinding((LinearLayout) rootView, btnBack, layoutToolBar, questionViewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
