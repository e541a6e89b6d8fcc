// Replacement for CardStackView's layout manager (com.yuyakaido.android.cardstackview; the library
// is not served): stacks the adapter's items from the top position, visibleCount deep, each deeper
// card lowered by translationInterval dp and scaled by scaleInterval per step, the top card drawn
// last. A swipe (see CardStackView) moves the top position on and tells the listener.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CardStackLayoutManager extends RecyclerView.LayoutManager {
    public int visibleCount = 3;
    public float translationInterval = 8f;
    public float scaleInterval = 0.95f;
    /** How far the top card must be dragged to count as swiped, as a fraction of half the width. */
    public float swipeThreshold = 0.3f;
    public List<Direction> directions = Direction.HORIZONTAL;

    private final float density;
    final CardStackListener listener;
    private int topPosition;
    private int appearedPosition = RecyclerView.NO_POSITION;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.density = context.getResources().getDisplayMetrics().density;
        this.listener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int last = Math.min(topPosition + visibleCount, state.getItemCount()) - 1;
        for (int position = last; position >= topPosition; position--) {
            View card = recycler.getViewForPosition(position);
            addView(card);
            measureChildWithMargins(card, 0, 0);
            layoutDecoratedWithMargins(card, getPaddingLeft(), getPaddingTop(),
                    getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            int depth = position - topPosition;
            float scale = (float) Math.pow(scaleInterval, depth);
            card.setScaleX(scale);
            card.setScaleY(scale);
            card.setTranslationX(0f);
            card.setRotation(0f);
            card.setTranslationY(depth * translationInterval * density);
        }
        if (topPosition < state.getItemCount() && appearedPosition != topPosition) {
            appearedPosition = topPosition;
            listener.onCardAppeared(topPosition);
        }
    }

    /** The card on top of the stack, or null when every card has been swiped. */
    View getTopView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (getPosition(child) == topPosition) {
                return child;
            }
        }
        return null;
    }

    void swiped(Direction direction) {
        int swipedPosition = topPosition;
        topPosition++;
        listener.onCardSwiped(direction);
        listener.onCardDisappeared(swipedPosition);
        requestLayout();
    }
}
