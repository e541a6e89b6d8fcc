// Replacement for CardStackView's listener (com.yuyakaido.android.cardstackview; the library is
// not served). For a swipe it hears onCardSwiped, then onCardDisappeared with the swiped card's
// position, then onCardAppeared with the new top card's position. onCardDragging comes while the
// top card is moved, onCardCanceled when it is let go too early; there is no rewind here, so
// onCardRewound never comes.
package com.yuyakaido.android.cardstackview;

public interface CardStackListener {
    void onCardDragging();

    void onCardSwiped(Direction direction);

    void onCardRewound();

    void onCardCanceled();

    void onCardAppeared(int position);

    void onCardDisappeared(int position);
}
