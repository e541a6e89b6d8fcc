// Replacement for CardStackView's Direction (com.yuyakaido.android.cardstackview; the library is
// not served): the way a card was swiped. HORIZONTAL lists both sideways directions.
package com.yuyakaido.android.cardstackview;

import java.util.Arrays;
import java.util.List;

public enum Direction {
    Left,
    Right;

    public static final List<Direction> HORIZONTAL = Arrays.asList(Left, Right);
}
