// Replacement for DiscreteScrollView (com.yarolegovich.discretescrollview; the library is not
// served): a horizontal RecyclerView that always settles with one item in the centre (the current
// item), pads its ends so the first and last items can be centred, scales items through the
// transformer as they move, and tells its listeners when a scroll starts, ends and when the
// current item changes. Item moves it starts take the transition time.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class DiscreteScrollView extends RecyclerView {
    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }

    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(T currentItemHolder, int adapterPosition);

        void onScrollEnd(T currentItemHolder, int adapterPosition);
    }

    private final LinearLayoutManager layoutManager;
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private final List<OnItemChangedListener> itemChangedListeners = new ArrayList<>();
    private final List<ScrollStateChangeListener> scrollStateListeners = new ArrayList<>();
    private ScaleTransformer transformer;
    private int transitionTimeMillis = 150;
    private int currentItem = NO_POSITION;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The orientation is fixed to horizontal in this stub, whereas the library's view can also
        // be set vertical through setOrientation.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        setClipToPadding(false);
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                applyTransformer();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_DRAGGING) {
                    for (ScrollStateChangeListener listener : scrollStateListeners) {
                        listener.onScrollStart(findViewHolderForAdapterPosition(currentItem), currentItem);
                    }
                } else if (newState == SCROLL_STATE_IDLE) {
                    int centred = getCurrentItem();
                    for (ScrollStateChangeListener listener : scrollStateListeners) {
                        listener.onScrollEnd(findViewHolderForAdapterPosition(centred), centred);
                    }
                    setCurrentItem(centred);
                }
            }
        });
    }

    // Accepts only ScaleTransformer in this stub, whereas the DiscreteScrollView library takes any
    // DiscreteScrollItemTransformer, the interface its own ScaleTransformer implements.
    public void setItemTransformer(ScaleTransformer transformer) {
        this.transformer = transformer;
        applyTransformer();
    }

    public void setItemTransitionTimeMillis(int millis) {
        this.transitionTimeMillis = millis;
    }

    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        itemChangedListeners.add(listener);
    }

    public void addScrollStateChangeListener(ScrollStateChangeListener<?> listener) {
        scrollStateListeners.add(listener);
    }

    /** The adapter position of the item nearest the centre. */
    public int getCurrentItem() {
        View centred = snapHelper.findSnapView(layoutManager);
        return centred == null ? currentItem : getChildAdapterPosition(centred);
    }

    @Override
    public void scrollToPosition(int position) {
        layoutManager.scrollToPositionWithOffset(position, 0);
        setCurrentItem(position);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            protected int calculateTimeForDeceleration(int dx) {
                return transitionTimeMillis;
            }
        };
        scroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(scroller);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 0) {
            // Pads both ends by half the free width, so an item at either end can sit centred.
            int padding = Math.max(0, (getWidth() - getChildAt(0).getWidth()) / 2);
            if (padding != getPaddingLeft() || padding != getPaddingRight()) {
                setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
            }
            if (currentItem == NO_POSITION) {
                setCurrentItem(getCurrentItem());
            }
        }
        applyTransformer();
    }

    private void setCurrentItem(int position) {
        if (position == currentItem || position == NO_POSITION) {
            return;
        }
        currentItem = position;
        for (OnItemChangedListener listener : itemChangedListeners) {
            listener.onCurrentItemChanged(findViewHolderForAdapterPosition(position), position);
        }
    }

    private void applyTransformer() {
        if (transformer == null) {
            return;
        }
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getWidth() > 0) {
                float childCentre = (child.getLeft() + child.getRight()) / 2f;
                transformer.transformItem(child, (childCentre - centre) / child.getWidth());
            }
        }
    }
}
