package app.ui.touch;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding shared by the layouts that hold five views under one root (kind tells which layout
 * filled it). Each position is read under the names its callers use: the history rows (kinds 11,
 * 12: item layout, leading view, label, result, divider), the route progress card (kind 13: card,
 * progress bar, kind, percent and score texts) and the meaning row of the word detail (kind 14:
 * arrow, expand row, meaning list, "see more" text, meaning text).
 */
public final class IntroduceRouteOneBinding {
    public final ViewGroup root;
    public final int kind;

    public final View itemLayout;
    public final View cardView;
    public final View arrowView;

    public final View leadingView;
    public final View progressBar;
    public final View expandLayout;

    public final View labelView;
    public final View kindText;
    public final RecyclerView meaningRecycler;

    public final View resultView;
    public final View percentText;
    public final View moreTextView;
    public final TextView seeMoreText;

    public final View lineView;
    public final View scoreText;
    public final View view;
    public final TextView meaningText;

    public IntroduceRouteOneBinding(ViewGroup root, View first, View second, View third, View fourth, View fifth,
            int kind) {
        this.root = root;
        this.kind = kind;
        this.itemLayout = first;
        this.cardView = first;
        this.arrowView = first;
        this.leadingView = second;
        this.progressBar = second;
        this.expandLayout = second;
        this.labelView = third;
        this.kindText = third;
        this.meaningRecycler = third instanceof RecyclerView ? (RecyclerView) third : null;
        this.resultView = fourth;
        this.percentText = fourth;
        this.moreTextView = fourth;
        this.seeMoreText = fourth instanceof TextView ? (TextView) fourth : null;
        this.lineView = fifth;
        this.scoreText = fifth;
        this.view = fifth;
        this.meaningText = fifth instanceof TextView ? (TextView) fifth : null;
    }

    public ViewGroup getRoot() {
        return root;
    }
}
