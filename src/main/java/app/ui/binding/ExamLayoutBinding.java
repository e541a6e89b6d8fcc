package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the three test lists (fragment_exam, fragment_mini_exam, fragment_speaking_writing):
 * kind 0 full tests, 1 mini tests, 2 speaking and writing tests.
 */
public final class ExamLayoutBinding {
    public final LinearLayoutCompat root;
    public final ImageView btnBack;
    public final RelativeLayout layoutToolBar;
    public final RecyclerView rvExams;
    public final int kind;

    public ExamLayoutBinding(LinearLayoutCompat root, ImageView btnBack, RelativeLayout layoutToolBar, RecyclerView rvExams, int kind) {
        this.root = root;
        this.btnBack = btnBack;
        this.layoutToolBar = layoutToolBar;
        this.rvExams = rvExams;
        this.kind = kind;
    }
}
