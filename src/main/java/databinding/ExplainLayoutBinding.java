package databinding;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Views of a small layout, by kind: kind 8 the placement test's part description
 * (fragment_test_level_desc): its start card and label, title, English and Vietnamese
 * descriptions and the line under the title.
 */
public final class ExplainLayoutBinding {
    public final RelativeLayout root;
    public final View btnStart;
    public final View tvDesc;
    public final View tvDescVn;
    public final View tvStart;
    public final View tvTitle;
    public final View viewLine;
    public final int kind;

    public ExplainLayoutBinding(RelativeLayout root, View btnStart, View tvDesc, View tvDescVn, View tvStart, View tvTitle,
            View viewLine, int kind) {
        this.root = root;
        this.btnStart = btnStart;
        this.tvDesc = tvDesc;
        this.tvDescVn = tvDescVn;
        this.tvStart = tvStart;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
        this.kind = kind;
    }
}
