package app.home;

import event.HomeEvent;

public abstract class HomeEventSwitchMap {
    // Ordinal lookup table for switches over HomeEvent.
    public static final int[] $SwitchMap$event$HomeEvent;

    static {
        // Sized from values() so every ordinal is in range. Unset entries stay 0.
        int[] map = new int[HomeEvent.values().length];
        try {
            HomeEvent mainCreate = HomeEvent.MAIN_CREATE;
            // Index 0 maps to case 1. The catch keeps class setup from failing if MAIN_CREATE is
            // absent at run time.
            map[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$event$HomeEvent = map;
    }
}
