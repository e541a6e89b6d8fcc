/*
 * Binds one row per test question: a numbered heading with an icon for a right, wrong or skipped
 * answer, then four option views. The correct option is drawn in green and a wrong chosen option
 * in red. Every bind repaints all four options because row views are reused. The row root's clicks
 * go to a ClickHandler2 built with code 6 and the bound question.
 */
package app.adapter.route;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ClickHandler2;
import app.banner.events.IdCallback;
import dispatch.CallbackDispatcher;
import app.listener.dispatch.RouteAdapter;
import app.listener.dispatch.RouteItemViewHolder;
import compat.ContextColors;
import compat.ResourceCompat;
import format.StringFormatter;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.route.TestLevelRouteObject;

import java.util.ArrayList;

public final class AnswerChooseAdapter2 extends RouteAdapter {
    /**
     * Held by reference, so getItemCount and the bounds check in onBindViewHolder both read the
     * list's current size.
     */
    public final ArrayList<TestLevelRouteObject.ContentQuestion> questions;
    public final IdCallback listener;
    public final Context context;
    /**
     * Only compared with 0: 0 paints non-correct options with bg_black_v1 and colorTextBlack, and
     * any other value uses bg_white_v1 and colorWhite.
     */
    public final int style;

    public AnswerChooseAdapter2(int style, Context context, IdCallback listener, ArrayList<TestLevelRouteObject.ContentQuestion> questions) {
        this.questions = questions;
        this.context = context;
        this.listener = listener;
        this.style = style;
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @Override
    public RouteItemViewHolder onCreateViewHolder(RecyclerView viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the layout's params are built against it.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_answer_choose, viewGroup, false);
        return new OverviewViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RouteItemViewHolder viewHolder, int i) {
        OverviewViewHolder holder = (OverviewViewHolder) viewHolder;
        // A position past the list's end leaves the holder untouched, so it keeps whatever the
        // previous bind drew.
        if (i < questions.size()) {
            TestLevelRouteObject.ContentQuestion question = questions.get(i);

            String pattern = context.getString(R.string.question_number_2);
            // The flag name is passed as the single element of the argument array that fills the
            // question_number_2 pattern.
            String result = StringFormatter.format(new Object[]{question.getFlagName()}, 1, pattern, "format(...)");
            TextView contentLayout = (TextView) holder.binding.contentLayout;
            contentLayout.setText(result);

            Integer chooseAnswer = question.getChooseAnswer();
            // A null choice becomes 0, which every check below treats as unanswered: it gets the
            // warning icon and no red mark.
            int answerChosen = chooseAnswer != null ? chooseAnswer : 0;
            Integer correctIndex = question.getCorrectAnswer();
            // answers are numbered from 1, the stored correct answer from 0
            Integer correctAnswer = correctIndex != null ? correctIndex + 1 : null;
            Drawable icon;

            // Example: chosen 3 with stored correct 2 gives correctAnswer 3 and ic_ticked. Chosen
            // 1 gives ic_wrong, as does any choice when the correct answer is null. Chosen 0 gives
            // ic_warning_2.
            if (answerChosen > 0) {
                if (correctAnswer != null && answerChosen == correctAnswer)
                    icon = ResourceCompat.getDrawable(context, R.drawable.ic_ticked);
                else
                    icon = ResourceCompat.getDrawable(context, R.drawable.ic_wrong);
            } else {
                icon = ResourceCompat.getDrawable(context, R.drawable.ic_warning_2);
            }
            // The icon goes in the left slot; the three nulls clear any top, right or bottom
            // drawable.
            contentLayout.setCompoundDrawablesWithIntrinsicBounds(
                    icon, null, null, null);

            // correct and white_1 style the green option; other and otherColor style the rest and
            // depend on style.
            Drawable correct = ResourceCompat.getDrawable(context, R.drawable.bg_green_v3);
            int white_1 = ContextColors.getColor(context, R.color.colorWhite);
            Drawable other = ResourceCompat.getDrawable(context, style == 0 ? R.drawable.bg_black_v1 : R.drawable.bg_white_v1);
            int otherColor = ContextColors.getColor(context, style == 0 ? R.color.colorTextBlack : R.color.colorWhite);
            // Options map in order: labelOne is answer 1, labelTwo is 2, titleText is 3 and
            // iconFive is 4.
            TextView labelOne = (TextView) holder.binding.labelOne;
            TextView labelTwo = (TextView) holder.binding.labelTwo;
            TextView titleText = (TextView) holder.binding.titleText;
            TextView iconFive = (TextView) holder.binding.iconFive;
            // highlight the correct answer, reset the others
            if (correctAnswer != null && correctAnswer == 1) {
                // Each branch sets all four options, not just the green one, because a reused row
                // may still carry green or red from an earlier question.
                labelOne.setBackground(correct);
                labelOne.setTextColor(white_1);
                labelTwo.setBackground(other);
                labelTwo.setTextColor(otherColor);
                titleText.setBackground(other);
                titleText.setTextColor(otherColor);
                iconFive.setBackground(other);
                iconFive.setTextColor(otherColor);
            } else if (correctAnswer != null && correctAnswer == 2) {
                labelTwo.setBackground(correct);
                labelTwo.setTextColor(white_1);
                labelOne.setBackground(other);
                labelOne.setTextColor(otherColor);
                titleText.setBackground(other);
                titleText.setTextColor(otherColor);
                iconFive.setBackground(other);
                iconFive.setTextColor(otherColor);
            } else if (correctAnswer != null && correctAnswer == 3) {
                titleText.setBackground(correct);
                titleText.setTextColor(white_1);
                labelTwo.setBackground(other);
                labelTwo.setTextColor(otherColor);
                labelOne.setBackground(other);
                labelOne.setTextColor(otherColor);
                iconFive.setBackground(other);
                iconFive.setTextColor(otherColor);
            } else if (correctAnswer != null && correctAnswer == 4) {
                iconFive.setBackground(correct);
                iconFive.setTextColor(white_1);
                labelTwo.setBackground(other);
                labelTwo.setTextColor(otherColor);
                titleText.setBackground(other);
                titleText.setTextColor(otherColor);
                labelOne.setBackground(other);
                labelOne.setTextColor(otherColor);
            } else {
                // Reached when the correct answer is null or outside 1 to 4, so no option turns
                // green.
                for (TextView option : new TextView[]{labelOne, labelTwo, titleText, iconFive}) {
                    option.setBackground(other);
                    option.setTextColor(otherColor);
                }
            }

            // mark a wrong chosen answer in red
            if ((correctAnswer == null || answerChosen != correctAnswer) && (answerChosen != 0)) {
                // Runs after the highlight so red replaces the neutral style on the chosen view.
                // Example: chosen 2 with correct 4 leaves iconFive green and turns labelTwo red. A
                // chosen value outside 1 to 4 matches no case and changes nothing.
                switch (answerChosen) {
                    case 1:
                        labelOne.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_red_oval_120));
                        labelOne.setTextColor(ContextColors.getColor(context, R.color.colorWhite));
                        break;
                    case 2:
                        labelTwo.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_red_oval_120));
                        labelTwo.setTextColor(ContextColors.getColor(context, R.color.colorWhite));
                        break;
                    case 3:
                        titleText.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_red_oval_120));
                        titleText.setTextColor(ContextColors.getColor(context, R.color.colorWhite));
                        break;
                    case 4:
                        iconFive.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_red_oval_120));
                        iconFive.setTextColor(ContextColors.getColor(context, R.color.colorWhite));
                        break;
                }
            }

            ((RelativeLayout) holder.binding.panelRoot).setOnClickListener(new ClickHandler2(this, 6, question));
        }

    }

}
