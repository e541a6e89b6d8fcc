/*
 * Holds the views of the route's day list screen, each assigned once by the constructor. Seven
 * fields are named differently from their parameters, so the constructor is where to see which
 * layout view each field holds.
 */
package databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of layout fragment_detail_type_route (the route's day list), built by RouteDetailFragment. */
public final class FragmentDetailTypeRouteBinding {
    /**
     * root and scrollView are separate parameters of the same type, and a caller may pass the same
     * NestedScrollView for both.
     */
    public final NestedScrollView root;
    public final NestedScrollView scrollView;
    public final CardView card;
    public final CardView cardTop;
    public final ImageView ivArrow;
    public final ImageView ivComplete;
    public final ProgressBar progressBar;
    public final RelativeLayout completeLayout;
    public final RelativeLayout relativeProgress;
    public final RecyclerView recyclerView;
    public final TextView evaluateDayText;
    public final TextView dayEndText;
    public final TextView dayStartText;
    public final TextView tvDesc;
    public final TextView evaluateScoreText;
    public final TextView targetScoreText;
    public final TextView tvTargetPoint2;

    /**
     * The parameter order differs from the field order, and seven parameters land in renamed
     * fields. cardProgress goes to card, pbProcess to progressBar, relativeCompleteRoute to
     * completeLayout and rvRoadMap to recyclerView. tvDayCurrent goes to evaluateDayText,
     * tvScoreEvaluate to evaluateScoreText and tvTargetPoint to targetScoreText.
     */
    public FragmentDetailTypeRouteBinding(NestedScrollView root, CardView cardProgress, CardView cardTop, ImageView ivArrow,
            ImageView ivComplete, NestedScrollView scrollView, ProgressBar pbProcess, RelativeLayout relativeCompleteRoute,
            RelativeLayout relativeProgress, RecyclerView rvRoadMap, TextView tvDayCurrent, TextView tvDayEnd,
            TextView tvDayStart, TextView tvDesc, TextView tvScoreEvaluate, TextView tvTargetPoint, TextView tvTargetPoint2) {
        this.root = root;
        this.card = cardProgress;
        this.cardTop = cardTop;
        this.ivArrow = ivArrow;
        this.ivComplete = ivComplete;
        this.scrollView = scrollView;
        this.progressBar = pbProcess;
        this.completeLayout = relativeCompleteRoute;
        this.relativeProgress = relativeProgress;
        this.recyclerView = rvRoadMap;
        this.evaluateDayText = tvDayCurrent;
        this.dayEndText = tvDayEnd;
        this.dayStartText = tvDayStart;
        this.tvDesc = tvDesc;
        this.evaluateScoreText = tvScoreEvaluate;
        this.targetScoreText = tvTargetPoint;
        // tvTargetPoint2 keeps its parameter name, unlike targetScoreText, which receives
        // tvTargetPoint.
        this.tvTargetPoint2 = tvTargetPoint2;
    }
}
