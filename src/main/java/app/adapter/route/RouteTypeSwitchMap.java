/*
 * Table from each DetailRoute2.TypeItem ordinal to a case number from 1 to 6, built once when the
 * class loads so a switch can branch on an int.
 */
package app.adapter.route;

import com.belmevex.migiitoeic.model.route.DetailRoute2;

public abstract class RouteTypeSwitchMap {
    public static final int[] $SwitchMap$com$eup$migiitoeic$model$route$DetailRoute2$TypeItem;

    // =========================
    // Khối static init
    // =========================
    static {
        // Sized by the enum's constant count; unlisted ordinals stay 0.
        int[] iArr = new int[DetailRoute2.TypeItem.values().length];
        // Each store has its own try, so a constant missing at run time raises NoSuchFieldError
        // that only leaves its own slot at 0.
        try {
            iArr[DetailRoute2.TypeItem.PROCESS_PRACTICE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[DetailRoute2.TypeItem.PROCESS_TEST.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[DetailRoute2.TypeItem.TITLE.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            iArr[DetailRoute2.TypeItem.LESSON.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            iArr[DetailRoute2.TypeItem.TEST.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            iArr[DetailRoute2.TypeItem.TEST_SCORE.ordinal()] = 6;
        } catch (NoSuchFieldError e6) {
        }
        $SwitchMap$com$eup$migiitoeic$model$route$DetailRoute2$TypeItem = iArr;
    }
}
