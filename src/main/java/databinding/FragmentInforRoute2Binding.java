/*
 * Holds the views of one page of a route explanation. The public constructor stores each argument,
 * unchecked, in the field of the same name.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout fragment_infor_route2 (a page of the route explanation sheet). */
public final class FragmentInforRoute2Binding {
    public final ConstraintLayout root;
    /**
     * The page has three numbered lesson slots that share a pattern: slot 2, for example, uses
     * ivLesson2, tvLesson2 and tvTarget2. A fourth slot would need three new fields and three new
     * constructor arguments.
     */
    public final ImageView ivLesson1;
    public final ImageView ivLesson2;
    public final ImageView ivLesson3;
    public final LinearLayout layoutLesson;
    public final TextView tvDesc;
    public final TextView tvLesson1;
    public final TextView tvLesson2;
    public final TextView tvLesson3;
    public final TextView tvTarget1;
    public final TextView tvTarget2;
    public final TextView tvTarget3;

    /**
     * Seven of the arguments are TextViews in a row, so swapping two of them still compiles. The
     * call must follow the field order.
     */
    public FragmentInforRoute2Binding(ConstraintLayout root, ImageView ivLesson1, ImageView ivLesson2, ImageView ivLesson3, LinearLayout layoutLesson, TextView tvDesc, TextView tvLesson1, TextView tvLesson2, TextView tvLesson3, TextView tvTarget1, TextView tvTarget2, TextView tvTarget3) {
        this.root = root;
        this.ivLesson1 = ivLesson1;
        this.ivLesson2 = ivLesson2;
        this.ivLesson3 = ivLesson3;
        this.layoutLesson = layoutLesson;
        this.tvDesc = tvDesc;
        this.tvLesson1 = tvLesson1;
        this.tvLesson2 = tvLesson2;
        this.tvLesson3 = tvLesson3;
        this.tvTarget1 = tvTarget1;
        this.tvTarget2 = tvTarget2;
        this.tvTarget3 = tvTarget3;
    }
}
