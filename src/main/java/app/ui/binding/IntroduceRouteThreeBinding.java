/*
 * Holds the views of three layouts in one class, with one constructor per layout, and the static
 * type of the root argument picks which one runs. Each constructor stores root and only its own
 * layout's fields. The non-final fields it skips stay null, so code reading a field must know
 * which constructor built the object. Nothing here inflates or finds views; callers pass views
 * they have already looked up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of the two route screens built by their fragments: the third route-introduction
 * page (fragment_introduce_route_three) and the level and daily-time choice
 * (fragment_choose_level); and the premium order sheet (dialog_premium_order_bs: the package, its
 * sale badge, the two payment choices with their prices).
 */
public final class IntroduceRouteThreeBinding {
    /**
     * Final and typed View so every constructor can assign it, whether it gets a ConstraintLayout,
     * a CardView or a RelativeLayout.
     */
    public final View root;
    // fragment_introduce_route_three
    public ImageView ivLesson1;
    public ImageView ivLesson3;
    public LinearLayout layoutLesson;
    public TextView tvDesc;
    public TextView tvLesson1;
    public TextView tvLesson2;
    public TextView tvLesson3;
    /**
     * These three are filled from the constructor's tvTarget1 to tvTarget3 arguments, in that
     * order, so the field names differ from the parameter names.
     */
    public TextView firstScoreText;
    public TextView secondScoreText;
    public TextView thirdScoreText;
    // fragment_choose_level
    public CardView btnContinue;
    public ImageView imaGoalEveryDay;
    public LinearLayout lineChoiceTime;
    public TextView tv500;
    public TextView tv700;
    public TextView tv900;
    public TextView tvContinue;
    public TextView tvDay1;
    public TextView tvDay2;
    public TextView tvDay3;

    /**
     * Picked when the root is a ConstraintLayout; the second ConstraintLayout argument, layout, is
     * taken but not kept. It has twelve parameters, the same count as the RelativeLayout
     * constructor, so the root's static type alone decides which overload runs.
     */
    public IntroduceRouteThreeBinding(ConstraintLayout root, ConstraintLayout layout, ImageView ivLesson1,
            ImageView ivLesson3, LinearLayout layoutLesson, TextView tvDesc, TextView tvLesson1, TextView tvLesson2,
            TextView tvLesson3, TextView tvTarget1, TextView tvTarget2, TextView tvTarget3) {
        this.root = root;
        this.ivLesson1 = ivLesson1;
        this.ivLesson3 = ivLesson3;
        this.layoutLesson = layoutLesson;
        this.tvDesc = tvDesc;
        this.tvLesson1 = tvLesson1;
        this.tvLesson2 = tvLesson2;
        this.tvLesson3 = tvLesson3;
        this.firstScoreText = tvTarget1;
        this.secondScoreText = tvTarget2;
        this.thirdScoreText = tvTarget3;
    }

    // dialog_premium_order_bs
    public CardView creditCard;
    public CardView storeCard;
    public ImageView creditIcon;
    public TextView creditText;
    public TextView packageText;
    public TextView creditPriceText;
    public TextView storePriceText;
    public TextView storeText;
    public TextView titleText;
    public View centerView;
    public CardView packageCard;
    public CardView saleCard;

    /**
     * Thirteen parameters with a CardView root; fills only the order sheet's fields, and the
     * route-page and level fields stay null.
     */
    public IntroduceRouteThreeBinding(CardView root, CardView creditCard, CardView storeCard, ImageView creditIcon,
            TextView creditText, TextView packageText, TextView creditPriceText, TextView storePriceText,
            TextView storeText, TextView titleText, View centerView, CardView packageCard, CardView saleCard) {
        this.root = root;
        this.creditCard = creditCard;
        this.storeCard = storeCard;
        this.creditIcon = creditIcon;
        this.creditText = creditText;
        this.packageText = packageText;
        this.creditPriceText = creditPriceText;
        this.storePriceText = storePriceText;
        this.storeText = storeText;
        this.titleText = titleText;
        this.centerView = centerView;
        this.packageCard = packageCard;
        this.saleCard = saleCard;
    }

    /**
     * Fills only the level screen's fields; its second RelativeLayout, layout, is not kept, and
     * the route-page and order-sheet fields stay null.
     */
    public IntroduceRouteThreeBinding(RelativeLayout root, CardView btnContinue, ImageView imaGoalEveryDay,
            RelativeLayout layout, LinearLayout lineChoiceTime, TextView tv500, TextView tv700, TextView tv900,
            TextView tvContinue, TextView tvDay1, TextView tvDay2, TextView tvDay3) {
        this.root = root;
        this.btnContinue = btnContinue;
        this.imaGoalEveryDay = imaGoalEveryDay;
        this.lineChoiceTime = lineChoiceTime;
        this.tv500 = tv500;
        this.tv700 = tv700;
        this.tv900 = tv900;
        this.tvContinue = tvContinue;
        this.tvDay1 = tvDay1;
        this.tvDay2 = tvDay2;
        this.tvDay3 = tvDay3;
    }
}
