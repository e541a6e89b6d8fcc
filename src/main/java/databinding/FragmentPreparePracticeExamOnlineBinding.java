package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

/** View binding of layout fragment_prepare_practice_exam_online (before an online exam starts), built by PreparePracticeMireNorFragment. */
public final class FragmentPreparePracticeExamOnlineBinding {
    public final RelativeLayout root;
    public final ImageView iconOne;
    public final CardView frameContainer;
    public final CardView buttonOne;
    public final CardView buttonTwo;
    public final CardView iconThree;
    public final CardView iconFour;
    public final ImageView iconTwo;
    public final LinearLayout iconFive;
    public final LinearLayout toolbar;
    public final ProgressBar lineView;
    public final RelativeLayout panelRoot;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView errorText;
    public final TextView titleText;
    public final TextView contentLayout;

    public FragmentPreparePracticeExamOnlineBinding(RelativeLayout root, ImageView btnBack, CardView btnStart, CardView cardContent, CardView cardCountQues, CardView cardReload, CardView cardTime, ImageView ivNinja, LinearLayout linearCountQues, LinearLayout linearTime, ProgressBar pbLoading, RelativeLayout relativeInfor, TextView tvCountQues, TextView tvError, TextView tvTime, TextView tvTitle) {
        this.root = root;
        this.iconOne = btnBack;
        this.frameContainer = btnStart;
        this.buttonOne = cardContent;
        this.buttonTwo = cardCountQues;
        this.iconThree = cardReload;
        this.iconFour = cardTime;
        this.iconTwo = ivNinja;
        this.iconFive = linearCountQues;
        this.toolbar = linearTime;
        this.lineView = pbLoading;
        this.panelRoot = relativeInfor;
        this.labelOne = tvCountQues;
        this.labelTwo = tvError;
        this.errorText = tvError;
        this.titleText = tvTime;
        this.contentLayout = tvTitle;
    }
}
