// Stands in for the R8 outline of Kotlin's String.format(format, *args) (the first count arguments,
// with the call's label) that the sources call under this name.
package app.format;

import java.util.Arrays;

public final class StringFormatter {
    private StringFormatter() {}

    public static String format(Object[] args, int count, String format, String label) {
        return String.format(format, Arrays.copyOf(args, count));
    }
}
