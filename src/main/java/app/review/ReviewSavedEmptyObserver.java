/*
 * Switches the review screen to its empty state when the list it receives is empty: titleText
 * becomes visible while labelOne and contentLayout are hidden. A non-empty list leaves all three
 * views as they are.
 */
package app.review;

import app.ui.binding.ScreenBinding;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

import lang.CountdownBase;

public final class ReviewSavedEmptyObserver extends CountdownBase implements Function1<Object, Object> {
    public final ScreenBinding $this_with;

    public ReviewSavedEmptyObserver(ScreenBinding screenBinding) {
        super(1);
        this.$this_with = screenBinding;
    }

    @Override
    public final Object invoke(Object obj) {
        if (((ArrayList) obj).isEmpty()) {
            ScreenBinding screenBinding = this.$this_with;
            ((android.view.View) screenBinding.titleText).setVisibility(0);
            screenBinding.labelOne.setVisibility(8);
            screenBinding.contentLayout.setVisibility(8);
        }
        // Unit is returned to satisfy the Function1 contract.
        return Unit.INSTANCE;
    }
}
