// Replacement for CardStackView (com.yuyakaido.android.cardstackview; the library is not served):
// a RecyclerView showing the stack its CardStackLayoutManager lays out. Dragging the top card
// sideways moves and tilts it; let go past the manager's threshold in an allowed direction it
// flies out and counts as swiped, otherwise it springs back (cancelled).
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

public class CardStackView extends RecyclerView {
    private final int touchSlop;
    private float downX;
    private boolean dragging;

    public CardStackView(Context context) {
        this(context, null);
    }

    public CardStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!(getLayoutManager() instanceof CardStackLayoutManager)) {
            return super.onTouchEvent(event);
        }
        CardStackLayoutManager manager = (CardStackLayoutManager) getLayoutManager();
        View top = manager.getTopView();
        if (top == null) {
            return false;
        }
        // Only sideways movement is read in this stub, whereas the CardStackView library also
        // tracks vertical drags and can swipe cards Top and Bottom.
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                top.setTranslationX(dx);
                top.setRotation(20f * dx / getWidth());
                manager.listener.onCardDragging();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                Direction direction = dx < 0 ? Direction.Left : Direction.Right;
                boolean farEnough = Math.abs(dx) >= manager.swipeThreshold * getWidth() / 2f;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && farEnough && manager.directions.contains(direction)) {
                    top.animate().translationX(Math.signum(dx) * getWidth() * 1.5f).setDuration(200)
                            .withEndAction(() -> manager.swiped(direction)).start();
                } else {
                    top.animate().translationX(0f).rotation(0f).setDuration(200).start();
                    manager.listener.onCardCanceled();
                }
                return true;
            default:
                return true;
        }
    }
}
