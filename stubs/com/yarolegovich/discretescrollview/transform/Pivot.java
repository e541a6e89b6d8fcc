// Replacement for DiscreteScrollView's Pivot (com.yarolegovich.discretescrollview.transform; the
// library is not served): the point of an item that scaling keeps in place.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public final class Pivot {
    private Pivot() {
    }

    public enum X {
        CENTER;

        void setOn(View view) {
            view.setPivotX(view.getWidth() * 0.5f);
        }
    }

    public enum Y {
        CENTER,
        BOTTOM;

        void setOn(View view) {
            view.setPivotY(this == BOTTOM ? view.getHeight() : view.getHeight() * 0.5f);
        }
    }
}
