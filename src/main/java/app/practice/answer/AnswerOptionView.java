/*
 * Shows up to four answer options, A to D, for one question and colors them to show the current
 * choice or the result. bind stores the state the view draws from, setNumberAnswer resets every
 * option to the theme's neutral look and hides options past the count, and updateColors then
 * paints green, red or yellow over that reset, plus an optional result icon. Every option layout
 * sends its clicks to onClick, which hands the tapped view to ViewAnimator.animateClick with a
 * ClickHandler3. highlightChoices works apart from bind: it paints one option's background by
 * parity down to step 1, then runs a callback and posts a delayed task.
 */
package app.practice.answer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.d_2;

import app.banner.events.IdCallback;
import app.adapter.ClickHandler3;
import app.dialog.CallbackDispatcher;
import app.ui.binding.DownloadManager;
import animation.ViewAnimator;

import com.belmevex.migiitoeic.R;
import androidx.core.content.ContextCompat;


public final class AnswerOptionView extends LinearLayout implements View.OnClickListener {

    /**
     * Inflated once in the constructor with this view as parent; holds the four option layouts,
     * their text views and the result image that every method writes to.
     */
    public final DownloadManager binding;
    public IdCallback answer;
    /**
     * Both indexes number the options 1 to 4 for A to D; selectedIndex 0 (UNSET) means nothing is
     * picked, and a value outside 1 to 4 paints no option.
     */
    public int correctIndex;
    public int selectedIndex;
    /**
     * showFeedback shows the result icon and reveals the correct option; highlightSelected, while
     * feedback is off, swaps the result colors for a yellow mark on the current pick.
     */
    public boolean showFeedback;
    public boolean highlightSelected;
    /**
     * 0 selects the bg_black_v1 background with colorTextBlack text; any other value selects
     * bg_white_v1 with colorWhite.
     */
    public int theme;
    public static final int UNSET = 0;

    public AnswerOptionView(Context context) {
        super(context);
        final var binding = DownloadManager.inflate(LayoutInflater.from(context), this );
        this.binding = binding;
    }

    private void setNumberAnswer(int numAns) {
        // Every option's colors are reset first so that colors painted by an earlier bind do not
        // carry over, since updateColors only repaints the options it marks.
        final var views = binding;
        ((TextView) views.textAnswerA).setBackground(ContextCompat.getDrawable(getContext(), theme == 0 ? R.drawable.bg_black_v1 : R.drawable.bg_white_v1));
        ((TextView) views.textAnswerA).setTextColor(ContextCompat.getColor(getContext(), theme == 0 ?R.color.colorTextBlack : R.color.colorWhite));
        ((TextView) views.textAnswerB).setBackground(ContextCompat.getDrawable(getContext(), theme == 0 ? R.drawable.bg_black_v1 : R.drawable.bg_white_v1));
        ((TextView) views.textAnswerB).setTextColor(ContextCompat.getColor(getContext(), theme == 0 ? R.color.colorTextBlack : R.color.colorWhite));
        ((TextView) views.textAnswerC).setBackground(ContextCompat.getDrawable(getContext(), theme == 0 ? R.drawable.bg_black_v1 : R.drawable.bg_white_v1));
        ((TextView) views.textAnswerC).setTextColor(ContextCompat.getColor(getContext(), theme == 0 ? R.color.colorTextBlack : R.color.colorWhite));
        ((TextView) views.textAnswerD).setBackground(ContextCompat.getDrawable(getContext(), theme == 0 ? R.drawable.bg_black_v1 : R.drawable.bg_white_v1));
        ((TextView) views.textAnswerD).setTextColor(ContextCompat.getColor(getContext(), theme == 0 ? R.color.colorTextBlack : R.color.colorWhite));
        // Option A is never hidden. For a positive count each later option shows only if the count
        // reaches it: 3 shows B and C and hides D, 2 hides C and D, and D needs exactly 4. Zero or
        // a negative count shows all four.
        if (numAns > 0) {
            ((FrameLayout) views.layoutAnswerD).setVisibility(numAns == 4 ? View.VISIBLE : View.GONE);
            ((FrameLayout) views.layoutAnswerC).setVisibility(numAns >= 3 ? View.VISIBLE : View.GONE);
            ((FrameLayout) views.layoutAnswerB).setVisibility(numAns >= 2 ? View.VISIBLE : View.GONE);
        } else {
            ((FrameLayout) views.layoutAnswerB).setVisibility(View.VISIBLE);
            ((FrameLayout) views.layoutAnswerC).setVisibility(View.VISIBLE);
            ((FrameLayout) views.layoutAnswerD).setVisibility(View.VISIBLE);
        }
    }

    // Alternates the background once per step; the callback runs on the last step
    public final void highlightChoices(int index,
                                       TextView view,
                                       HighlightCallback callback) {
        // Each step paints by the parity of the step, even yellow and odd black, then recurses
        // with one less in the same call chain, so for index 3 the view gets black, yellow, black
        // in turn and ends black. index must be at least 1: 0 or below never reaches 1 and
        // recurses until the stack overflows.
        final int i = index;
        // A null view skips only the painting; the recursion, the callback and the delayed post
        // still happen.
        if (view != null) {
            view.setBackground(ContextCompat.getDrawable(getContext(), i % 2 == 0 ?
                    R.drawable.bg_yellow_v1 : R.drawable.bg_black_v1));
        }
        // callback is used only at this step, so it must be non-null here; after it runs, a d_2
        // made with 17 and this view is posted to the main looper to run after 400 ms.
        if (i == 1) {
            callback.onHighlightDone();
            new Handler(Looper.getMainLooper()).postDelayed(
                    new d_2(17, this ),
                    400L
            );
        } else {
            this.highlightChoices(i - 1, view, callback);
        }
    }

    public final void bind(boolean highlightSelected, int correctIndex, int selectedIndex, int numAns,
                                boolean showFB, IdCallback answer, int theme) {
        this.answer = answer;
        this.correctIndex = correctIndex;
        this.selectedIndex = selectedIndex;
        this.showFeedback = showFB;
        this.highlightSelected = highlightSelected;
        this.theme = theme;
        // The fields must be set before these two calls, which read theme, the indexes and the
        // flags; setNumberAnswer must come before updateColors because it resets the colors that
        // updateColors then overrides.
        this.setNumberAnswer(numAns);
        this.updateColors();
        // Listeners go on all four layouts, hidden ones included; setOnClickListener replaces any
        // earlier listener, so binding again does not stack them.
        final var views = binding;
        ((FrameLayout) views.layoutAnswerA).setOnClickListener((OnClickListener) this);
        ((FrameLayout) views.layoutAnswerB).setOnClickListener((OnClickListener) this);
        ((FrameLayout) views.layoutAnswerC).setOnClickListener((OnClickListener) this);
        ((FrameLayout) views.layoutAnswerD).setOnClickListener((OnClickListener) this);
    }

    public final void updateColors() {
        final var views = binding;
        ((ImageView) views.imageResult).setVisibility(this.showFeedback ? View.VISIBLE : View.GONE);
        // The icon is ic_warning_2 when nothing is selected, ic_ticked when the pick is correct
        // and ic_wrong otherwise; for example correctIndex 2 with selectedIndex 3 shows ic_wrong.
        if (this.showFeedback) {
            ((ImageView) views.imageResult).setImageResource( selectedIndex == 0 ? R.drawable.ic_warning_2 :
                    correctIndex == selectedIndex ? R.drawable.ic_ticked : R.drawable.ic_wrong );
        }

        // Result colors apply whenever feedback is shown or highlightSelected is off; only
        // highlightSelected with feedback hidden takes the yellow branch.
        if (!this.highlightSelected || showFeedback) {
            // Correct option turns green, a wrong selection turns red
            if (selectedIndex != UNSET || showFeedback) {
                // With feedback shown the correct option is revealed even if nothing was picked;
                // without feedback it is revealed only once a pick exists.
                switch (correctIndex) {
                    case 1: {
                        ((TextView) views.textAnswerA)
                                .setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_green_v3));
                        ((TextView) views.textAnswerA)
                                .setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                        break;
                    }
                    case 2: {
                        ((TextView) views.textAnswerB)
                                .setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_green_v3));
                        ((TextView) views.textAnswerB)
                                .setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                        break;
                    }
                    case 3: {
                        ((TextView) views.textAnswerC)
                                .setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_green_v3));
                        ((TextView) views.textAnswerC)
                                .setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                        break;
                    }
                    case 4: {
                        ((TextView) views.textAnswerD)
                                .setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_green_v3));
                        ((TextView) views.textAnswerD)
                                .setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                        break;
                    }
                }

                // For correctIndex 1 and selectedIndex 4, A ends green and D red; a correct pick
                // stays green and an unset pick is never painted red.
                if (correctIndex != selectedIndex && selectedIndex != UNSET) {
                    switch (selectedIndex) {
                        case 1: {
                            ((TextView) views.textAnswerA)
                                    .setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_red_oval_120));
                            ((TextView) views.textAnswerA).setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                            break;
                        }
                        case 2: {
                            ((TextView) views.textAnswerB)
                                    .setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_red_oval_120));
                            ((TextView) views.textAnswerB).setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                            break;
                        }
                        case 3: {
                            ((TextView) views.textAnswerC)
                                    .setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_red_oval_120));
                            ((TextView) views.textAnswerC).setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                            break;
                        }
                        case 4: {
                            ((TextView) views.textAnswerD)
                                    .setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_red_oval_120));
                            ((TextView) views.textAnswerD).setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                            break;
                        }
                    }
                }
            }
        } else {
            // Only the current selection is marked while feedback is hidden
            switch (selectedIndex) {
                // The yellow mark keeps the theme's text color, and selectedIndex 0 matches no
                // case, leaving every option in its reset look.
                case 1: {
                    ((TextView) views.textAnswerA)
                            .setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_yellow_v1));
                    ((TextView) views.textAnswerA)
                            .setTextColor(ContextCompat.getColor(getContext(), theme == 0 ? R.color.colorTextBlack : R.color.colorWhite));
                    break;
                }
                case 2: {
                    ((TextView) views.textAnswerB)
                            .setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_yellow_v1));
                    ((TextView) views.textAnswerB)
                            .setTextColor(ContextCompat.getColor(getContext(), theme == 0 ? R.color.colorTextBlack : R.color.colorWhite));
                    break;
                }
                case 3: {
                    ((TextView) views.textAnswerC)
                            .setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_yellow_v1));
                    ((TextView) views.textAnswerC)
                            .setTextColor(ContextCompat.getColor(getContext(), theme == 0 ? R.color.colorTextBlack : R.color.colorWhite));
                    break;
                }
                case 4: {
                    ((TextView) views.textAnswerD)
                            .setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_yellow_v1));
                    ((TextView) views.textAnswerD)
                            .setTextColor(ContextCompat.getColor(getContext(), theme == 0 ? R.color.colorTextBlack : R.color.colorWhite));
                    break;
                }
            }
        }
    }

    /**
     * Null views are ignored. Otherwise the tapped view, a ClickHandler3 built from this view, 9
     * and the tapped view, and 0.96F go to ViewAnimator.animateClick; what a tap changes is up to
     * that handler.
     */
    @Override
    public final void onClick(
            View view
    ) {
        if (view == null) {
            return;
        }

        ViewAnimator.animateClick(
                view,
                new ClickHandler3( this, 9, view ),
                0.96F
        );
    }

}
