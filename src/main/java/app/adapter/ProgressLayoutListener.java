/*
 * Attaches one-shot layout work to views whose size is unknown until Android has measured them.
 * Kind 0, built by ResultAdapter for each part row, adds a filled bar to a progress track once the
 * track has a width. Kind 1, built with a HomeListAdapter, walks the children of a vocabulary card
 * and hides or line-limits meanings that fall past the adapter's limit. Both branches unregister
 * the listener on their first callback, so each instance runs once. The fields are shared slots
 * whose types depend on kind, and onGlobalLayout casts them to match.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.listener.dispatch.RouteAdapter;

import format.StringFormatter;

import app.adapter3.HomeListAdapter;
import app.language.AppUtils;
import app.theory.adapter.FlipperViewHolder;
import app.ui.binding.LayoutBinding;
import app.vocab.local.ExampleItemBinding;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject;
import com.google.android.gms.internal.ads.ij1;

import theory.TheoryVocabMeanView;

// kind 0 fills the progress bar of a result row; kind 1 shortens vocabulary meanings to the available height
public final class ProgressLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Selects the branch in onGlobalLayout: 0 for the progress bar, anything else takes the
     * vocabulary card branch; the two constructors set 0 and 1.
     */
    public final int kind;
    public final Object target;
    /**
     * Percent from 0 to 100 for kind 0, or the number of card children to inspect for kind 1.
     */
    public final int value;
    /**
     * Adapter that supplies the context: a ResultAdapter for kind 0, a HomeListAdapter for kind 1.
     */
    public final RouteAdapter what;
    /**
     * QuestionViewHolder for kind 0, which supplies the bar backgrounds; TheoryVocabObject for
     * kind 1, which is flagged as ellipsized when the walk ends.
     */
    public final Object where;

    public ProgressLayoutListener(RelativeLayout relativeLayout, int percent, ResultAdapter resultAdapter, QuestionViewHolder questionViewHolder) {
        this.kind = 0;
        this.target = relativeLayout;
        this.value = percent;
        this.what = resultAdapter;
        this.where = questionViewHolder;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        switch (this.kind) {
            case 0:
                RelativeLayout relativeLayout = (RelativeLayout) this.target;
                // Removed first so that later layout passes, including the one triggered by
                // addView below, do not add a second bar.
                relativeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int percent = this.value;
                // Integer math on the measured track width, e.g. a 300 px track at 45% gives 135
                // px; the bar fills the full track height.
                int width = (relativeLayout.getWidth() * percent) / 100;
                ResultAdapter resultAdapter = (ResultAdapter) this.what;
                Context context = resultAdapter.context;
                View view = new View(context);
                view.setLayoutParams(new RelativeLayout.LayoutParams(width, -1));
                view.setId(R.id.view_progess);
                QuestionViewHolder questionViewHolder = (QuestionViewHolder) this.where;
                // Scores of 50% or more get darkBackground and lower ones get redBackground, so
                // 45% is drawn red.
                view.setBackground(percent >= 50 ? questionViewHolder.darkBackground : questionViewHolder.redBackground);
                relativeLayout.addView(view);
                return;
            default:
                FlipperViewHolder flipperViewHolder = (FlipperViewHolder) this.target;
                flipperViewHolder.binding.relative2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                LayoutBinding layoutBinding = flipperViewHolder.binding;
                // The running total starts at the height of the top section plus 16 dp, then grows
                // by each meaning's height.
                int height = layoutBinding.relative2.getHeight();
                HomeListAdapter homeListAdapter = (HomeListAdapter) this.what;
                int dp = AppUtils.dp(homeListAdapter.context, 16) + height;
                Log.d("check_height", "heightViewTop = " + dp);
                int count = this.value;
                int index = 0;
                // Children are read by index from the card root; a missing child makes the loop
                // throw rather than skip, so count must not exceed the child count.
                while (index < count) {
                    ViewGroup layoutMean = layoutBinding.rootView;
                    ij1.k("layoutMean", layoutMean);
                    View child = layoutMean.getChildAt(index);
                    if (child == null) {
                        throw new IndexOutOfBoundsException(StringFormatter.concatInt("Index: ", index, ", Size: ")
                                .append(layoutMean.getChildCount()).toString());
                    }
                    int childHeight = child.getHeight();
                    dp += childHeight;
                    // Shortening only happens when the running total reaches or passes maxHeight
                    // and that row is a TheoryVocabMeanView.
                    if (dp >= homeListAdapter.item2Width && (child instanceof TheoryVocabMeanView)) {
                        TheoryVocabMeanView theoryVocabMeanView = (TheoryVocabMeanView) child;
                        // Rows under 180 px are hidden whole, and INVISIBLE keeps their space.
                        // Taller rows reserve 90 px and allow about one content line per 90 px,
                        // e.g. 300 px gives (300 - 90) / 90 = 2 lines, and their title and
                        // subtitle are hidden.
                        if (childHeight < 180) {
                            theoryVocabMeanView.setVisibility(4);
                        } else {
                            ExampleItemBinding exampleItemBinding = theoryVocabMeanView.binding;
                            ((TextView) exampleItemBinding.contentText).setMaxLines((int) ((childHeight - 90) / 90.0f));
                            ((TextView) exampleItemBinding.contentText).setEllipsize(TextUtils.TruncateAt.END);
                            ((TextView) exampleItemBinding.titleText).setMaxLines(1);
                            ((TextView) exampleItemBinding.titleText).setEllipsize(TextUtils.TruncateAt.END);
                            ((TextView) exampleItemBinding.subtitleText).setMaxLines(1);
                            ((TextView) exampleItemBinding.subtitleText).setEllipsize(TextUtils.TruncateAt.END);
                            ((TextView) exampleItemBinding.titleText).setVisibility(4);
                            ((TextView) exampleItemBinding.subtitleText).setVisibility(4);
                        }
                    }
                    Log.d("check_height", StringFormatter.concatTwoInts("heightMean = ", childHeight, "_", dp, "_").append(index).toString());
                    index++;
                }
                ((TheoryVocabObject) this.where).setEllipsized(true);
                return;
        }
    }

    public ProgressLayoutListener(FlipperViewHolder flipperViewHolder, HomeListAdapter homeListAdapter, int count, TheoryVocabObject theoryVocabObject) {
        this.kind = 1;
        this.target = flipperViewHolder;
        this.what = homeListAdapter;
        this.value = count;
        this.where = theoryVocabObject;
    }
}
