/*
 * Holds the views of a day-by-day route page. Its public final fields are named in snake case, and
 * the public constructor sets each one once from the argument of the same name. The class has no
 * lookup or inflate step of its own.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

/** View binding of layout fragment_introduce_route_two (a page of the route introduction). */
public final class FragmentIntroduceRouteTwoBinding {
    public final ConstraintLayout root;
    public final RelativeLayout bg_phone;
    public final TextView btn_start;
    public final CardView card_background;
    public final ImageView ic_clock;
    /**
     * layout is a second ConstraintLayout field, separate from root; nothing here makes them the
     * same view.
     */
    public final ConstraintLayout layout;
    public final ImageView iv_sheet;
    public final FrameLayout layout_background;
    public final CardView layout_evaluate;
    public final RelativeLayout layout_practice;
    /**
     * scroll_view is a NestedScrollView and is the only scrolling container among the fields.
     */
    public final NestedScrollView scroll_view;
    /**
     * The numbered text fields skip numbers. Besides the unnumbered one, tv_content has 2, 4 and 5
     * and tv_evaluate has 2 and 5. tv_practice has 2 to 5, tv_time has 3, and tv_day runs from 1
     * to 5.
     */
    public final TextView tv_content;
    public final TextView tv_content_2;
    public final TextView tv_content_4;
    public final TextView tv_content_5;
    public final TextView tv_day_1;
    public final TextView tv_day_2;
    public final TextView tv_day_3;
    public final TextView tv_day_4;
    public final TextView tv_day_5;
    public final TextView tv_evaluate;
    public final TextView tv_evaluate_2;
    public final TextView tv_evaluate_5;
    public final TextView tv_practice_2;
    public final TextView tv_practice_3;
    public final TextView tv_practice_4;
    public final TextView tv_practice_5;
    public final TextView tv_time;
    public final TextView tv_time_3;
    public final TextView tv_title;
    /**
     * view_bottom_2 to view_bottom_5 are plain Views, typed no narrower, and there is no
     * view_bottom_1.
     */
    public final View view_bottom_2;
    public final View view_bottom_3;
    public final View view_bottom_4;
    public final View view_bottom_5;

    /**
     * The constructor takes 34 arguments, 19 of them TextViews in a row from tv_content to
     * tv_title. Swapping two of them compiles and silently puts views in the wrong fields, so keep
     * the arguments in field order. Nothing is checked for null.
     */
    public FragmentIntroduceRouteTwoBinding(ConstraintLayout root, RelativeLayout bg_phone, TextView btn_start, CardView card_background, ImageView ic_clock, ConstraintLayout layout, ImageView iv_sheet, FrameLayout layout_background, CardView layout_evaluate, RelativeLayout layout_practice, NestedScrollView scroll_view, TextView tv_content, TextView tv_content_2, TextView tv_content_4, TextView tv_content_5, TextView tv_day_1, TextView tv_day_2, TextView tv_day_3, TextView tv_day_4, TextView tv_day_5, TextView tv_evaluate, TextView tv_evaluate_2, TextView tv_evaluate_5, TextView tv_practice_2, TextView tv_practice_3, TextView tv_practice_4, TextView tv_practice_5, TextView tv_time, TextView tv_time_3, TextView tv_title, View view_bottom_2, View view_bottom_3, View view_bottom_4, View view_bottom_5) {
        this.root = root;
        this.bg_phone = bg_phone;
        this.btn_start = btn_start;
        this.card_background = card_background;
        this.ic_clock = ic_clock;
        this.layout = layout;
        this.iv_sheet = iv_sheet;
        this.layout_background = layout_background;
        this.layout_evaluate = layout_evaluate;
        this.layout_practice = layout_practice;
        this.scroll_view = scroll_view;
        this.tv_content = tv_content;
        this.tv_content_2 = tv_content_2;
        this.tv_content_4 = tv_content_4;
        this.tv_content_5 = tv_content_5;
        this.tv_day_1 = tv_day_1;
        this.tv_day_2 = tv_day_2;
        this.tv_day_3 = tv_day_3;
        this.tv_day_4 = tv_day_4;
        this.tv_day_5 = tv_day_5;
        this.tv_evaluate = tv_evaluate;
        this.tv_evaluate_2 = tv_evaluate_2;
        this.tv_evaluate_5 = tv_evaluate_5;
        this.tv_practice_2 = tv_practice_2;
        this.tv_practice_3 = tv_practice_3;
        this.tv_practice_4 = tv_practice_4;
        this.tv_practice_5 = tv_practice_5;
        this.tv_time = tv_time;
        this.tv_time_3 = tv_time_3;
        this.tv_title = tv_title;
        this.view_bottom_2 = view_bottom_2;
        this.view_bottom_3 = view_bottom_3;
        this.view_bottom_4 = view_bottom_4;
        this.view_bottom_5 = view_bottom_5;
    }
}
