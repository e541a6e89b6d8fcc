/*
 * Holds the views of a route page with a start button and a time row. The public constructor sets
 * each field once.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

/** View binding of layout fragment_infor_route6 (a page of the route explanation sheet). */
public final class FragmentInforRoute6Binding {
    public final LinearLayout root;
    public final TextView btnStart;
    public final CardView cardBackground;
    public final ImageView backgroundImage;
    public final FrameLayout backgroundLayout;
    public final LinearLayout layoutTime;
    public final TextView tvDesc;
    public final TextView timeText;
    public final TextView tvTitle;
    /**
     * A plain View with no narrower type, so only View methods are available on it without a cast.
     */
    public final View view;

    /**
     * Three arguments land in fields with other names: ivBackground in backgroundImage,
     * layoutBackground in backgroundLayout and tvTime in timeText. The rest keep their names.
     */
    public FragmentInforRoute6Binding(LinearLayout root, TextView btnStart, CardView cardBackground, ImageView ivBackground, FrameLayout layoutBackground, LinearLayout layoutTime, TextView tvDesc, TextView tvTime, TextView tvTitle, View view) {
        this.root = root;
        this.btnStart = btnStart;
        this.cardBackground = cardBackground;
        this.backgroundImage = ivBackground;
        this.backgroundLayout = layoutBackground;
        this.layoutTime = layoutTime;
        this.tvDesc = tvDesc;
        this.timeText = tvTime;
        this.tvTitle = tvTitle;
        this.view = view;
    }
}
