/*
 * Tracks progress through the flash-card stack as cards are swiped. The last Left or Right swipe
 * decides, through isFlipped, how a leaving card is counted. A remembered card raises
 * rememberedCount and the progress bar. A card that is not remembered raises reviewCount and is
 * appended again to the adapter. When rememberedCount reaches cardCount, the stack is hidden and a
 * completion text and restart button are animated in.
 */
package app.theory;

import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.adapter3.HomeListAdapter;
import app.ui.binding.ScreenHolder;
import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.theory.TheoryFlashCardFragment;
import com.google.android.gms.internal.ads.ij1;
import com.yuyakaido.android.cardstackview.CardStackListener;
import com.yuyakaido.android.cardstackview.CardStackView;
import com.yuyakaido.android.cardstackview.Direction;

public final class FlashCardSwipeListener implements CardStackListener {

    public FlashCardSwipeListener(TheoryFlashCardFragment theoryFlashCardFragment) {
        this.fragment = theoryFlashCardFragment;
    }

    @Override
    public final void onCardDragging() {
    }

    @Override
    public final void onCardRewound() {
    }

    @Override
    public final void onCardSwiped(Direction direction) {
        // Only Left and Right change isFlipped; any other direction keeps the value from the
        // previous swipe.
        Direction left = Direction.Left;
        TheoryFlashCardFragment theoryFlashCardFragment = this.fragment;
        if (direction == left) {
            theoryFlashCardFragment.isFlipped = false;
        }
        if (direction == Direction.Right) {
            theoryFlashCardFragment.isFlipped = true;
        }
    }

    @Override
    public final void onCardAppeared(int position) {
        // skippedCount holds the index of the visible card, which FlashCardClickListener mode 1
        // reads to choose the word for its detail sheet.
        this.fragment.skippedCount = position;
    }

    @Override
    public final void onCardDisappeared(int position) {
        TheoryFlashCardFragment theoryFlashCardFragment = this.fragment;
        // isFlipped true counts the card as remembered. Progress is an integer percentage: with 3
        // remembered out of a cardCount of 8, 300 / 8 gives 37.
        if (theoryFlashCardFragment.isFlipped) {
            ScreenHolder screenHolder = theoryFlashCardFragment.binding;
            ij1.h(screenHolder);
            theoryFlashCardFragment.rememberedCount++;
            ((TextView) screenHolder.denary).setText(String.valueOf(theoryFlashCardFragment.rememberedCount));
            ((ProgressBar) screenHolder.nonary).setProgress((theoryFlashCardFragment.rememberedCount * 100) / theoryFlashCardFragment.cardCount);
        } else {
            ScreenHolder screenHolder2 = theoryFlashCardFragment.binding;
            ij1.h(screenHolder2);
            theoryFlashCardFragment.reviewCount++;
            ((TextView) screenHolder2.undenary).setText(String.valueOf(theoryFlashCardFragment.reviewCount));
            HomeListAdapter homeListAdapter = theoryFlashCardFragment.adapter;
            if (homeListAdapter == null) {
                ij1.T("adapter");
                throw null;
            }
            // Re-queue the card that was not remembered at the end of the stack
            ((java.util.List<Object>) homeListAdapter.items).add(homeListAdapter.items.get(position));
            // The appended card is at the last index, so only that one insertion is announced.
            // With 5 items before the add, the new card sits at index 5.
            int lastIndex = homeListAdapter.getItemCount() - 1;
            homeListAdapter.notifyItemInserted(lastIndex);
        }
        // Cards that are not remembered are re-added rather than counted, so the finish view
        // appears once right swipes total cardCount. It reveals duplex and the tertiary button,
        // which is wired to FlashCardClickListener mode 2.
        if (theoryFlashCardFragment.rememberedCount == theoryFlashCardFragment.cardCount) {
            ScreenHolder screenHolder3 = theoryFlashCardFragment.binding;
            ij1.h(screenHolder3);
            ((CardStackView) screenHolder3.senary).setVisibility(8);
            ScreenHolder screenHolder4 = theoryFlashCardFragment.binding;
            ij1.h(screenHolder4);
            ((TextView) screenHolder4.duplex).setVisibility(0);
            ScreenHolder screenHolder5 = theoryFlashCardFragment.binding;
            ij1.h(screenHolder5);
            ((TextView) screenHolder5.duplex).startAnimation(AnimationUtils.loadAnimation(theoryFlashCardFragment.getActivity(), R.anim.slide_in_left_2));
            ScreenHolder screenHolder6 = theoryFlashCardFragment.binding;
            ij1.h(screenHolder6);
            ((Button) screenHolder6.tertiary).setVisibility(0);
            ScreenHolder screenHolder7 = theoryFlashCardFragment.binding;
            ij1.h(screenHolder7);
            ((Button) screenHolder7.tertiary).startAnimation(AnimationUtils.loadAnimation(theoryFlashCardFragment.getActivity(), R.anim.slide_in_right));
            ScreenHolder screenHolder8 = theoryFlashCardFragment.binding;
            ij1.h(screenHolder8);
            ((Button) screenHolder8.tertiary).setOnClickListener(new FlashCardClickListener(theoryFlashCardFragment, 2));
        }
    }

    @Override
    public final void onCardCanceled() {
    }

    public final TheoryFlashCardFragment fragment;
}
