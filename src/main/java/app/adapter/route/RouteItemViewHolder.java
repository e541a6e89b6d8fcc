/*
 * Resolves the 23 child views of a test row in a fixed order and bundles them, with the root cast
 * to RelativeLayout, into an ExamTestBinding. The first id that yields null aborts construction
 * with a NullPointerException naming that id. Once bound, the circular progress bar gets a
 * transparent background, a start angle of -90, a width of 10, hidden text and three white colors.
 * The class shares its simple name with its superclass, so the superclass is written with its full
 * package.
 */
package app.adapter.route;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import compat.ContextColors;
import app.ui.binding.ExamTestBinding;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.custom_view.CircularProgressBar;

public final class RouteItemViewHolder extends app.listener.dispatch.RouteItemViewHolder {
    /**
     * Set only when every lookup succeeds; otherwise the constructor throws, so a built holder
     * always has a complete binding.
     */
    public final ExamTestBinding binding;

    public RouteItemViewHolder(View view) {
        super(view);
        // Tracks the id being resolved so the error after the block can name it.
        int id;
        // look up every child view, stopping at the first missing id
        missingId:
        {
            // Lookups run in this order and stop at the first null, so later ids are never tried
            // once one is missing.
            id = R.id.btn_start;
            TextView btnStart = (TextView) com.bumptech.glide.c_2.e(view, id);
            if (btnStart == null) break missingId;
            id = R.id.card_background;
            CardView cardBackground = (CardView) com.bumptech.glide.c_2.e(view, id);
            if (cardBackground == null) break missingId;
            id = R.id.card_day;
            CardView cardDay = (CardView) com.bumptech.glide.c_2.e(view, id);
            if (cardDay == null) break missingId;
            id = R.id.ic_clock;
            ImageView icClock = (ImageView) com.bumptech.glide.c_2.e(view, id);
            if (icClock == null) break missingId;
            id = R.id.iv_achieve_evaluate;
            ImageView ivAchieveEvaluate = (ImageView) com.bumptech.glide.c_2.e(view, id);
            if (ivAchieveEvaluate == null) break missingId;
            id = R.id.iv_hand;
            ImageView ivHand = (ImageView) com.bumptech.glide.c_2.e(view, id);
            if (ivHand == null) break missingId;
            id = R.id.iv_lock;
            ImageView ivLock = (ImageView) com.bumptech.glide.c_2.e(view, id);
            if (ivLock == null) break missingId;
            id = R.id.iv_sheet;
            ImageView ivSheet = (ImageView) com.bumptech.glide.c_2.e(view, id);
            if (ivSheet == null) break missingId;
            id = R.id.layout_evaluate;
            CardView layoutEvaluate = (CardView) com.bumptech.glide.c_2.e(view, id);
            if (layoutEvaluate == null) break missingId;
            id = R.id.layout_evaluate_result;
            CardView layoutEvaluateResult = (CardView) com.bumptech.glide.c_2.e(view, id);
            if (layoutEvaluateResult == null) break missingId;
            id = R.id.pb_process;
            CircularProgressBar pbProcess = (CircularProgressBar) com.bumptech.glide.c_2.e(view, id);
            if (pbProcess == null) break missingId;
            id = R.id.relative_practice;
            RelativeLayout relativePractice = (RelativeLayout) com.bumptech.glide.c_2.e(view, id);
            if (relativePractice == null) break missingId;
            id = R.id.tv_1;
            TextView tv1 = (TextView) com.bumptech.glide.c_2.e(view, id);
            if (tv1 == null) break missingId;
            id = R.id.tv_2;
            TextView tv2 = (TextView) com.bumptech.glide.c_2.e(view, id);
            if (tv2 == null) break missingId;
            id = R.id.tv_achieve_evaluate;
            TextView tvAchieveEvaluate = (TextView) com.bumptech.glide.c_2.e(view, id);
            if (tvAchieveEvaluate == null) break missingId;
            id = R.id.tv_content;
            TextView tvContent = (TextView) com.bumptech.glide.c_2.e(view, id);
            if (tvContent == null) break missingId;
            id = R.id.tv_day;
            TextView tvDay = (TextView) com.bumptech.glide.c_2.e(view, id);
            if (tvDay == null) break missingId;
            id = R.id.tv_evaluate;
            TextView tvEvaluate = (TextView) com.bumptech.glide.c_2.e(view, id);
            if (tvEvaluate == null) break missingId;
            id = R.id.tv_percent;
            TextView tvPercent = (TextView) com.bumptech.glide.c_2.e(view, id);
            if (tvPercent == null) break missingId;
            id = R.id.tv_result_evaluate;
            TextView tvResultEvaluate = (TextView) com.bumptech.glide.c_2.e(view, id);
            if (tvResultEvaluate == null) break missingId;
            id = R.id.tv_score_evaluate;
            TextView tvScoreEvaluate = (TextView) com.bumptech.glide.c_2.e(view, id);
            if (tvScoreEvaluate == null) break missingId;
            id = R.id.tv_time;
            TextView tvTime = (TextView) com.bumptech.glide.c_2.e(view, id);
            if (tvTime == null) break missingId;
            id = R.id.tv_title;
            TextView tvTitle = (TextView) com.bumptech.glide.c_2.e(view, id);
            if (tvTitle == null) break missingId;

            // Argument order must match the ExamTestBinding constructor. The root cast throws
            // ClassCastException if the inflated root is not a RelativeLayout.
            binding = new ExamTestBinding((RelativeLayout) view, btnStart, cardBackground, cardDay, icClock,
                    ivAchieveEvaluate, ivHand, ivLock, ivSheet, layoutEvaluate, layoutEvaluateResult, pbProcess,
                    relativePractice, tv1, tv2, tvAchieveEvaluate, tvContent, tvDay, tvEvaluate, tvPercent,
                    tvResultEvaluate, tvScoreEvaluate, tvTime, tvTitle);

            // Runs only after the binding is built, so it never touches a half-resolved row.
            pbProcess.setProgressBackgroundColor(Color.TRANSPARENT);
            pbProcess.setStartAngle(-90f);
            pbProcess.setProgressWidth(10);
            // showText is a field, not a setter, so the invalidate call after it is what requests
            // a redraw with the new settings.
            pbProcess.showText = false;
            pbProcess.invalidate();
            // All three colors resolve colorWhite, each read through the bar's own context.
            int a = ContextColors.getColor(pbProcess.getContext(), R.color.colorWhite);
            int b = ContextColors.getColor(pbProcess.getContext(), R.color.colorWhite);
            int c = ContextColors.getColor(pbProcess.getContext(), R.color.colorWhite);
            pbProcess.secondaryColor = a;
            pbProcess.tertiaryColor = b;
            pbProcess.quaternaryColor = c;
            // A second invalidate follows the color fields, which are also plain assignments that
            // do not redraw by themselves.
            pbProcess.invalidate();
            return;
        }
        // Example: if layout_evaluate is missing, id is still R.id.layout_evaluate and the message
        // ends with its full resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
