/*
 * Binds the seven views of the home history card below an inflated root and keeps them in final
 * fields for the card's code. inflate creates the layout and passes its root to bind. bind looks
 * the views up one at a time in a fixed order and throws a NullPointerException naming the first
 * one it cannot find, so no instance ever holds a null view.
 */
package com.belmevex.migiitoeic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.belmevex.migiitoeic.R;

/**
 * Binding of the home screen's history card (item_view_history_home): the practice and exam tabs
 * with their indicators, the list, the empty text and the start button.
 */
public final class ItemViewHistoryHomeBinding {
    /**
     * The outer LinearLayout, cast from the root in bind; a layout with another top element fails
     * at that cast.
     */
    public final LinearLayout root;
    public final TextView btnExamHistory;
    public final TextView btnPracticeHistory;
    public final TextView btnStartHistory;
    public final RecyclerView rvHistory;
    public final TextView tvNotAny;
    /**
     * Typed as plain View, so bind accepts any widget class under these two ids.
     */
    public final View viewExamHistory;
    public final View viewPracticeHistory;

    private ItemViewHistoryHomeBinding(LinearLayout root, TextView btnExamHistory, TextView btnPracticeHistory,
            TextView btnStartHistory, RecyclerView rvHistory, TextView tvNotAny, View viewExamHistory,
            View viewPracticeHistory) {
        this.root = root;
        this.btnExamHistory = btnExamHistory;
        this.btnPracticeHistory = btnPracticeHistory;
        this.btnStartHistory = btnStartHistory;
        this.rvHistory = rvHistory;
        this.tvNotAny = tvNotAny;
        this.viewExamHistory = viewExamHistory;
        this.viewPracticeHistory = viewPracticeHistory;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * parent may supply layout parameters only; the inflater never attaches, and the addView here
     * attaches only when asked.
     */
    public static ItemViewHistoryHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_view_history_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemViewHistoryHomeBinding bind(View rootView) {
        // The lookups are nested so that each runs only after the previous one succeeded, and id
        // always holds the id of the last lookup tried.
        int id = R.id.btn_exam_history;
        TextView btnExamHistory = ViewBindings.findChildViewById(rootView, id);
        if (btnExamHistory != null) {
            id = R.id.btn_practice_history;
            TextView btnPracticeHistory = ViewBindings.findChildViewById(rootView, id);
            if (btnPracticeHistory != null) {
                id = R.id.btn_start_history;
                TextView btnStartHistory = ViewBindings.findChildViewById(rootView, id);
                if (btnStartHistory != null) {
                    id = R.id.rv_history;
                    RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
                    if (rvHistory != null) {
                        id = R.id.tv_not_any;
                        TextView tvNotAny = ViewBindings.findChildViewById(rootView, id);
                        if (tvNotAny != null) {
                            id = R.id.view_exam_history;
                            View viewExamHistory = ViewBindings.findChildViewById(rootView, id);
                            if (viewExamHistory != null) {
                                id = R.id.view_practice_history;
                                View viewPracticeHistory = ViewBindings.findChildViewById(rootView, id);
                                if (viewPracticeHistory != null) {
                                    return new ItemViewHistoryHomeBinding((LinearLayout) rootView, btnExamHistory,
                                            btnPracticeHistory, btnStartHistory, rvHistory, tvNotAny, viewExamHistory,
                                            viewPracticeHistory);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, with the first four views present
        // and tv_not_any absent, id is tv_not_any, and the message gives its full resource name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
