package binding;

import android.view.View;

/**
 * View binding shared by two rows of a root and three views, in the order their holders look them
 * up: the home type row (image, progress bar, title) and the saved question row (answer, number,
 * question), whose names read the same three slots.
 */
public final class CollectState {
    public final View root;
    public final View ivImage;
    public final View progressBar;
    public final View tvTitle;
    public final View answer;
    public final View index;
    public final View question;

    public CollectState(View root, View first, View second, View third) {
        this.root = root;
        this.ivImage = first;
        this.progressBar = second;
        this.tvTitle = third;
        this.answer = first;
        this.index = second;
        this.question = third;
    }
}
