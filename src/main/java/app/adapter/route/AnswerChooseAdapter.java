/*
 * Binds practice question results into a list of rows, one per answer summary. Each row shows a
 * numbered title with a status icon and up to four answer slots, the number set by mode. The
 * correct slot is drawn in green and, when the learner picked a different slot, that slot is drawn
 * in red. Styling depends on theme: 0 selects the black background and black text resources, and
 * any other value selects the white ones. Tapping a row's root panel hands this adapter and the
 * row position to a ClickHandler with code 6.
 */
package app.adapter.route;

import app.adapter.ClickHandler;
import app.banner.events.IdCallback;
import app.listener.dispatch.RouteAdapter;
import app.listener.dispatch.RouteItemViewHolder;
import app.ui.binding.ScreenBinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject;
import com.google.android.gms.internal.ads.ij1;

import compat.ContextColors;
import compat.ContextDrawables;
import format.StringFormatter;
import util.TextFormatter;

import java.util.ArrayList;

public final class AnswerChooseAdapter extends RouteAdapter {
    public final Context context;
    public final ArrayList items;
    /**
     * Number of visible answer slots, from 1 to 4; any other value leaves slot visibility
     * untouched.
     */
    public final int mode;
    public final IdCallback listener;
    public final int theme;

    /**
     * The items list is kept as given, so changes made to it later show up in later binds.
     */
    public AnswerChooseAdapter(int mode, int theme, Context context, IdCallback listener, ArrayList items) {
        this.mode = mode;
        this.items = items;
        this.context = context;
        this.listener = listener;
        this.theme = theme;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RouteItemViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder only ever builds AnswerChooseViewHolder.
        AnswerChooseViewHolder viewHolder = (AnswerChooseViewHolder) holder;
        ArrayList items = this.items;
        // Positions at or past the end of items bind nothing, so a recycled row keeps its old
        // content.
        if (i < items.size()) {
            Object o = items.get(i);
            ij1.k("get(...)", o);
            // Each element must be a PracticeJSONObject.Content; any other type fails here with a
            // ClassCastException.
            PracticeJSONObject.Content item = (PracticeJSONObject.Content) o;
            Context ctx = this.context;
            // The title is the question_number_2 string filled with the item's flag name as its
            // one argument.
            String title = ctx.getString(R.string.question_number_2);
            ij1.k("getString(...)", title);
            title = StringFormatter.format(new Object[]{item.getFlagName()}, 1, title, "format(...)");
            ScreenBinding binding = viewHolder.binding;
            ((TextView) binding.contentLayout).setText(title);

            // A null chosen answer becomes 0, which every check below treats as not answered.
            Integer chooseAnswer = item.getChooseAnswer();
            int chooseAnswerPos;
            if (chooseAnswer != null) {
                chooseAnswerPos = chooseAnswer;
            } else {
                chooseAnswerPos = 0;
            }

            // Correct answer is stored zero-based, chosen answer one-based
            Integer correctAnswer = item.getCorrectAnswer();
            // Example: a stored correct answer of 2 gives position 3, which a chosen answer of 3
            // matches; a null stored answer stays null and matches nothing.
            Integer correctAnswerPos = null;
            if (correctAnswer != null) {
                correctAnswerPos = correctAnswer + 1;
            }

            TextView contentLayout = (TextView) binding.contentLayout;
            int iconRes;
            // The null test must come before the comparison, because the comparison unboxes
            // correctAnswerPos. Example: chosen 2 with correct 2 gives the ticked icon, chosen 2
            // with correct null gives the wrong icon, and chosen 0 gives the warning icon whatever
            // the correct answer is.
            if (chooseAnswerPos > 0) {
                if (correctAnswerPos == null || chooseAnswerPos != correctAnswerPos) {
                    Object lock = ContextColors.lock;
                    iconRes = R.drawable.ic_wrong;
                } else {
                    Object lock = ContextColors.lock;
                    iconRes = R.drawable.ic_ticked;
                }
            } else {
                Object lock = ContextColors.lock;
                iconRes = R.drawable.ic_warning_2;
            }
            // The icon sits on the left of the title text at its own intrinsic size.
            contentLayout.setCompoundDrawablesWithIntrinsicBounds(ContextDrawables.getDrawable(ctx, iconRes), null, null, null);

            // Drawables and colors are resolved again on every bind: one set for the correct slot
            // and one default set picked by theme.
            Drawable correctBg = ContextDrawables.getDrawable(ctx, R.drawable.bg_green_v3);
            int correctTextColor = ContextColors.getColor(ctx, R.color.colorWhite);
            int theme = this.theme;
            Drawable bgDark = ContextDrawables.getDrawable(ctx, theme == 0 ? R.drawable.bg_black_v1 : R.drawable.bg_white_v1);
            int defaultTextColor = ContextColors.getColor(ctx, theme == 0 ? R.color.colorTextBlack : R.color.colorWhite);

            // The containers toggled by mode are buttonOne, buttonTwo, frameContainer and iconOne,
            // in slot order; they are different views from the ones colored below.
            View buttonOne = binding.buttonOne;
            View optionA = binding.buttonTwo;
            View optionB = binding.frameContainer;
            View optionC = binding.iconOne;
            // Show as many answer slots as the question has options
            switch (this.mode) {
                // A mode outside 1 to 4 matches no case, so a recycled row keeps whatever
                // visibility its last bind gave it.
                case 1:
                    ((FrameLayout) buttonOne).setVisibility(0);
                    ((FrameLayout) optionA).setVisibility(8);
                    optionB.setVisibility(8);
                    ((FrameLayout) optionC).setVisibility(8);
                    break;
                case 2:
                    ((FrameLayout) buttonOne).setVisibility(0);
                    ((FrameLayout) optionA).setVisibility(0);
                    optionB.setVisibility(8);
                    ((FrameLayout) optionC).setVisibility(8);
                    break;
                case 3:
                    ((FrameLayout) buttonOne).setVisibility(0);
                    ((FrameLayout) optionA).setVisibility(0);
                    optionB.setVisibility(0);
                    ((FrameLayout) optionC).setVisibility(8);
                    break;
                case 4:
                    ((FrameLayout) buttonOne).setVisibility(0);
                    ((FrameLayout) optionA).setVisibility(0);
                    optionB.setVisibility(0);
                    ((FrameLayout) optionC).setVisibility(0);
                    break;
            }

            // Answer positions map to views as 1 labelOne, 2 labelTwo, 3 titleText and 4 iconFive;
            // the red marking below uses the same mapping.
            View optionD = binding.iconFive;
            Object titleView = binding.titleText;
            View optionE = binding.labelTwo;
            View labelView = binding.labelOne;
            // Highlight the correct answer, reset the others
            if (correctAnswerPos != null && correctAnswerPos == 1) {
                // Each branch also resets the three other slots, because a recycled row may still
                // carry the green or red of an earlier item.
                TextView vO = (TextView) labelView;
                vO.setBackground(correctBg);
                vO.setTextColor(correctTextColor);
                TextView second = (TextView) optionE;
                second.setBackground(bgDark);
                second.setTextColor(defaultTextColor);
                TextView third = (TextView) titleView;
                third.setBackground(bgDark);
                third.setTextColor(defaultTextColor);
                TextView fourth = (TextView) optionD;
                fourth.setBackground(bgDark);
                fourth.setTextColor(defaultTextColor);
            } else if (correctAnswerPos != null && correctAnswerPos == 2) {
                TextView vT = (TextView) optionE;
                vT.setBackground(correctBg);
                vT.setTextColor(correctTextColor);
                TextView first = (TextView) labelView;
                first.setBackground(bgDark);
                first.setTextColor(defaultTextColor);
                TextView third = (TextView) titleView;
                third.setBackground(bgDark);
                third.setTextColor(defaultTextColor);
                TextView fourth = (TextView) optionD;
                fourth.setBackground(bgDark);
                fourth.setTextColor(defaultTextColor);
            } else if (correctAnswerPos != null && correctAnswerPos == 3) {
                TextView vTi = (TextView) titleView;
                vTi.setBackground(correctBg);
                vTi.setTextColor(correctTextColor);
                TextView second = (TextView) optionE;
                second.setBackground(bgDark);
                second.setTextColor(defaultTextColor);
                TextView first = (TextView) labelView;
                first.setBackground(bgDark);
                first.setTextColor(defaultTextColor);
                TextView fourth = (TextView) optionD;
                fourth.setBackground(bgDark);
                fourth.setTextColor(defaultTextColor);
            } else if (correctAnswerPos != null && correctAnswerPos == 4) {
                TextView vTo = (TextView) optionD;
                vTo.setBackground(correctBg);
                vTo.setTextColor(correctTextColor);
                TextView second = (TextView) optionE;
                second.setBackground(bgDark);
                second.setTextColor(defaultTextColor);
                TextView third = (TextView) titleView;
                third.setBackground(bgDark);
                third.setTextColor(defaultTextColor);
                TextView first = (TextView) labelView;
                first.setBackground(bgDark);
                first.setTextColor(defaultTextColor);
            } else {
                // Reached when the correct position is null or outside 1 to 4, so no slot is
                // green.
                for (Object option : new Object[]{labelView, optionE, titleView, optionD}) {
                    ((TextView) option).setBackground(bgDark);
                    ((TextView) option).setTextColor(defaultTextColor);
                }
            }

            // Mark a wrong chosen answer in red
            if ((correctAnswerPos == null || chooseAnswerPos != correctAnswerPos) && chooseAnswerPos != 0) {
                // This must run after the highlight block, since it overwrites the default style
                // set there. Example: correct 2 and chosen 4 leave labelTwo green and iconFive
                // red, while a chosen value above 4 marks nothing.
                if (chooseAnswerPos == 1) {
                    TextView vO = (TextView) labelView;
                    vO.setBackground(ContextDrawables.getDrawable(ctx, R.drawable.bg_red_oval_120));
                    vO.setTextColor(ContextColors.getColor(ctx, R.color.colorWhite));
                } else if (chooseAnswerPos == 2) {
                    TextView vT = (TextView) optionE;
                    vT.setBackground(ContextDrawables.getDrawable(ctx, R.drawable.bg_red_oval_120));
                    vT.setTextColor(ContextColors.getColor(ctx, R.color.colorWhite));
                } else if (chooseAnswerPos == 3) {
                    TextView vTi = (TextView) titleView;
                    vTi.setBackground(ContextDrawables.getDrawable(ctx, R.drawable.bg_red_oval_120));
                    vTi.setTextColor(ContextColors.getColor(ctx, R.color.colorWhite));
                } else if (chooseAnswerPos == 4) {
                    TextView vTo = (TextView) optionD;
                    vTo.setBackground(ContextDrawables.getDrawable(ctx, R.drawable.bg_red_oval_120));
                    vTo.setTextColor(ContextColors.getColor(ctx, R.color.colorWhite));
                }
            }

            ((RelativeLayout) binding.panelRoot).setOnClickListener(new ClickHandler(this, i, 6));
        }
    }

    /**
     * Every view type gets the same item_answer_choose layout.
     */
    @Override
    public final RouteItemViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = TextFormatter.inflaterFrom("parent", parent, "from(...)").inflate(R.layout.item_answer_choose, parent, false);
        ij1.k("inflate(...)", view);
        return new AnswerChooseViewHolder(view);
    }
}
