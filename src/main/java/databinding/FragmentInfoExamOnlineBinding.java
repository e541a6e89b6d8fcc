/*
 * Holds the views of an information screen about online exams, together with an int kind. The
 * public constructor sets each field once from its matching argument, with no lookup or inflate
 * step in this class.
 */
package databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.appbar.AppBarLayout;

/** View binding of layout fragment_info_exam_online (about online exam events), built by InfoMireNorFragment. */
public final class FragmentInfoExamOnlineBinding {
    public final ConstraintLayout root;
    public final AppBarLayout appBar;
    public final ImageView btnBack;
    public final CardView cardContent;
    public final ImageView img1;
    public final ImageView img2;
    public final RelativeLayout layoutToolBar;
    public final Toolbar toolBar;
    public final TextView tvTitle;
    /**
     * Stored as passed, with no range check; nothing in this class gives the value a meaning.
     */
    public final int kind;

    /**
     * Arguments are kept without null checks, in the same order as the fields.
     */
    public FragmentInfoExamOnlineBinding(ConstraintLayout root, AppBarLayout appBar, ImageView btnBack, CardView cardContent, ImageView img1, ImageView img2, RelativeLayout layoutToolBar, Toolbar toolBar, TextView tvTitle, int kind) {
        this.root = root;
        this.appBar = appBar;
        this.btnBack = btnBack;
        this.cardContent = cardContent;
        this.img1 = img1;
        this.img2 = img2;
        this.layoutToolBar = layoutToolBar;
        this.toolBar = toolBar;
        this.tvTitle = tvTitle;
        this.kind = kind;
    }
}
