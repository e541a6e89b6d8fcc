/*
 * Holds the views of another route explanation page. The public constructor stores each one once
 * from the argument of the same name.
 */
package databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** View binding of layout fragment_infor_route3 (a page of the route explanation sheet). */
public final class FragmentInforRoute3Binding {
    public final RelativeLayout root;
    /**
     * cardDay is declared as an ImageView, so callers get image methods on it, not card ones.
     */
    public final ImageView cardDay;
    public final ImageView ivBackground;
    public final ImageView ivCharacter;
    /**
     * There are two numbered slots. Slot 1 is ivLesson1, tvContent1, tvDay1, tvLesson1 and
     * tvTarget1, and slot 2 repeats the set with the suffix 2.
     */
    public final ImageView ivLesson1;
    public final ImageView ivLesson2;
    public final TextView tvContent1;
    public final TextView tvContent2;
    public final TextView tvDay1;
    public final TextView tvDay2;
    public final TextView tvDesc;
    public final TextView tvLesson1;
    public final TextView tvLesson2;
    public final TextView tvTarget1;
    public final TextView tvTarget2;

    /**
     * Nine TextView arguments sit side by side, so a swapped pair compiles without error; keep the
     * call in field order. No argument is checked for null.
     */
    public FragmentInforRoute3Binding(RelativeLayout root, ImageView cardDay, ImageView ivBackground, ImageView ivCharacter, ImageView ivLesson1, ImageView ivLesson2, TextView tvContent1, TextView tvContent2, TextView tvDay1, TextView tvDay2, TextView tvDesc, TextView tvLesson1, TextView tvLesson2, TextView tvTarget1, TextView tvTarget2) {
        this.root = root;
        this.cardDay = cardDay;
        this.ivBackground = ivBackground;
        this.ivCharacter = ivCharacter;
        this.ivLesson1 = ivLesson1;
        this.ivLesson2 = ivLesson2;
        this.tvContent1 = tvContent1;
        this.tvContent2 = tvContent2;
        this.tvDay1 = tvDay1;
        this.tvDay2 = tvDay2;
        this.tvDesc = tvDesc;
        this.tvLesson1 = tvLesson1;
        this.tvLesson2 = tvLesson2;
        this.tvTarget1 = tvTarget1;
        this.tvTarget2 = tvTarget2;
    }
}
