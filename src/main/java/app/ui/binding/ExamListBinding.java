/*
 * Holds the views of one inflated fragment_test layout, so its screen can reach them without
 * looking them up by id. The full, mini, and speaking and writing groups each get the same six
 * views: a container, a title text, a "more" text, a progress bar, a list and a no-data text. A
 * separate no-internet block carries its message and the reload button. The constructor only
 * stores each argument, and getRoot lets code that accepts any ViewBinding reach the layout's
 * root.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of layout fragment_test (the home tab's tests: full, mini, speaking and writing), as view binding generates it. */
public final class ExamListBinding implements ViewBinding {
    /**
     * Root of the layout; getRoot returns this same object, typed as ConstraintLayout rather than
     * plain View.
     */
    @NonNull public final ConstraintLayout root;
    @NonNull public final TextView btnReload;
    @NonNull public final ProgressBar pbFullTest;
    @NonNull public final ProgressBar pbMiniTest;
    @NonNull public final ProgressBar pbSpeakingWriting;
    @NonNull public final RecyclerView rclFullTest;
    @NonNull public final RecyclerView rclMiniTest;
    @NonNull public final RecyclerView rclSpeakingWriting;
    @NonNull public final TextView tvFullTest;
    @NonNull public final TextView tvMiniTest;
    @NonNull public final TextView tvMoreFullTest;
    @NonNull public final TextView tvMoreMiniTest;
    @NonNull public final TextView tvMoreSpeakingWriting;
    @NonNull public final TextView tvNoDataFullTest;
    @NonNull public final TextView tvNoDataMiniTest;
    @NonNull public final TextView tvNoDataSpeakingWriting;
    @NonNull public final TextView tvNoInternet;
    @NonNull public final TextView tvSpeakingWriting;
    @NonNull public final LinearLayoutCompat viewFullTest;
    @NonNull public final LinearLayoutCompat viewMiniTest;
    /**
     * The no-internet block is a LinearLayout. Its message tvNoInternet and the reload button
     * btnReload are kept as separate fields, so showing the block and setting its text are
     * separate steps.
     */
    @NonNull public final LinearLayout viewNoInternet;
    @NonNull public final LinearLayoutCompat viewSpeakingWriting;

    public ExamListBinding(@NonNull ConstraintLayout root, @NonNull TextView btnReload, @NonNull ProgressBar pbFullTest,
            @NonNull ProgressBar pbMiniTest, @NonNull ProgressBar pbSpeakingWriting, @NonNull RecyclerView rclFullTest,
            @NonNull RecyclerView rclMiniTest, @NonNull RecyclerView rclSpeakingWriting, @NonNull TextView tvFullTest,
            @NonNull TextView tvMiniTest, @NonNull TextView tvMoreFullTest, @NonNull TextView tvMoreMiniTest,
            @NonNull TextView tvMoreSpeakingWriting, @NonNull TextView tvNoDataFullTest, @NonNull TextView tvNoDataMiniTest,
            @NonNull TextView tvNoDataSpeakingWriting, @NonNull TextView tvNoInternet, @NonNull TextView tvSpeakingWriting,
            @NonNull LinearLayoutCompat viewFullTest, @NonNull LinearLayoutCompat viewMiniTest,
            @NonNull LinearLayout viewNoInternet, @NonNull LinearLayoutCompat viewSpeakingWriting) {
        this.root = root;
        this.btnReload = btnReload;
        this.pbFullTest = pbFullTest;
        this.pbMiniTest = pbMiniTest;
        this.pbSpeakingWriting = pbSpeakingWriting;
        this.rclFullTest = rclFullTest;
        this.rclMiniTest = rclMiniTest;
        this.rclSpeakingWriting = rclSpeakingWriting;
        this.tvFullTest = tvFullTest;
        this.tvMiniTest = tvMiniTest;
        this.tvMoreFullTest = tvMoreFullTest;
        this.tvMoreMiniTest = tvMoreMiniTest;
        this.tvMoreSpeakingWriting = tvMoreSpeakingWriting;
        this.tvNoDataFullTest = tvNoDataFullTest;
        this.tvNoDataMiniTest = tvNoDataMiniTest;
        this.tvNoDataSpeakingWriting = tvNoDataSpeakingWriting;
        this.tvNoInternet = tvNoInternet;
        this.tvSpeakingWriting = tvSpeakingWriting;
        this.viewFullTest = viewFullTest;
        this.viewMiniTest = viewMiniTest;
        this.viewNoInternet = viewNoInternet;
        this.viewSpeakingWriting = viewSpeakingWriting;
    }

    /**
     * Narrows the ViewBinding return type. Callers holding this class get the ConstraintLayout
     * without a cast, while callers holding only a ViewBinding still receive it as a View.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
