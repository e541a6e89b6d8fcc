/*
 * Holds a lookup table from EventType ordinals to case numbers, used by a switch over events.
 */
package app.home;

import app.event.EventType;

public abstract class HomeEventSwitchMap {
    // Ordinal lookup table for switches over HomeEvent.
    public static final int[] $SwitchMap$event$HomeEvent;

    static {
        // The table has one slot per EventType value. Slot 0 maps to case 1, and every other slot
        // stays 0, which matches no case.
        int[] map = new int[EventType.values().length];
        try {
            EventType mainCreate = EventType.MAIN_CREATE;
            map[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$event$HomeEvent = map;
    }
}
