/*
 * Holds the 16 views of the online exam score layout, which a caller passes in and which are
 * stored once in final fields.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout fragment_result_practice_exam_online (the score after an online exam), built by ResultPracticeMireNorFragment. */
public final class FragmentResultPracticeExamOnlineBinding {
    /**
     * Field names differ from the names of the parameters that carry them in, so check the
     * constructor to find which view a field holds.
     */
    public final ConstraintLayout root;
    public final ImageView iconOne;
    public final TextView labelOne;
    public final CardView frameContainer;
    public final FrameLayout panelRoot;
    public final ImageView iconTwo;
    public final FrameLayout buttonOne;
    public final CardView buttonTwo;
    public final LinearLayout iconThree;
    public final ProgressBar iconFour;
    public final TextView labelTwo;
    public final TextView titleText;
    public final TextView iconFive;
    public final TextView toolbar;
    public final TextView lineView;
    public final TextView contentLayout;

    /**
     * Parameters map in order onto fields: btnBack to iconOne, btnContinue to labelOne, tvPercent
     * to titleText, tvTitle to toolbar, tvType to contentLayout, and so on one to one. Because
     * many types are shared, two swapped arguments compile but land in the wrong field.
     */
    public FragmentResultPracticeExamOnlineBinding(ConstraintLayout root, ImageView btnBack, TextView btnContinue, CardView cardContinue, FrameLayout frameCard, ImageView ivResult, FrameLayout layoutPb, CardView layoutTitle, LinearLayout linearGetCertificate, ProgressBar pbResult, TextView tvBox, TextView tvPercent, TextView tvResult, TextView tvTitle, TextView tvTopic, TextView tvType) {
        this.root = root;
        this.iconOne = btnBack;
        this.labelOne = btnContinue;
        this.frameContainer = cardContinue;
        this.panelRoot = frameCard;
        this.iconTwo = ivResult;
        this.buttonOne = layoutPb;
        this.buttonTwo = layoutTitle;
        this.iconThree = linearGetCertificate;
        this.iconFour = pbResult;
        this.labelTwo = tvBox;
        this.titleText = tvPercent;
        this.iconFive = tvResult;
        this.toolbar = tvTitle;
        this.lineView = tvTopic;
        this.contentLayout = tvType;
    }
}
