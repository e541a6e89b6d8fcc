/*
 * Maps between Priority constants and small integers in both directions. The static block fills
 * the HashMap first and then mirrors each entry into the SparseArray, so both lookups agree. Only
 * DEFAULT, VERY_LOW and HIGHEST are mapped, to 0, 1 and 2.
 */
package app.priority;

import android.util.SparseArray;

import com.google.android.gms.internal.measurement.k2_2;

import transport.Priority;

import java.util.HashMap;

public abstract class PriorityMapping {
    public static final SparseArray<Priority> valueToPriority = new SparseArray<>();
    public static final HashMap<Priority, Integer> priorityToValue = new HashMap<>();

    static {
        priorityToValue.put(Priority.DEFAULT, 0);
        priorityToValue.put(Priority.VERY_LOW, 1);
        priorityToValue.put(Priority.HIGHEST, 2);
        HashMap<Priority, Integer> map = priorityToValue;
        for (Priority priority : map.keySet()) {
            valueToPriority.append(map.get(priority), priority);
        }
    }

    public static int toValue(Priority priority) {
        Integer value = priorityToValue.get(priority);
        if (value != null) {
            return value.intValue();
        }
        // Any Priority outside the three mapped constants ends here.
        throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }

    public static Priority fromValue(int value) {
        Priority priority = valueToPriority.get(value);
        if (priority != null) {
            return priority;
        }
        // Any integer other than 0, 1 or 2 ends here; for example fromValue(3) throws.
        throw new IllegalArgumentException(k2_2.i("Unknown Priority for value ", value));
    }
}
