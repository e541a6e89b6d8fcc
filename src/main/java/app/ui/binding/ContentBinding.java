package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;

/**
 * View binding shared by the layouts that hold three views under one root (kind tells which layout
 * filled it); the answer row of the speaking and writing results (kind 5) fills it with its answer
 * text, its question number and its divider.
 */
public final class ContentBinding {
    public final ViewGroup root;
    public final int kind;
    public final View answerView;
    public final View questionLabel;
    public final View lineView;

    public ContentBinding(ViewGroup root, View first, View second, View third, int kind) {
        this.root = root;
        this.kind = kind;
        this.answerView = first;
        this.questionLabel = second;
        this.lineView = third;
    }

    public ViewGroup getRoot() {
        return root;
    }
}
