package format;

import java.util.Arrays;
import java.util.Locale;

/**
 * Text helpers of the test screens and lists.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    /** String.format over the first count arguments; message names the call for checks. */
    public static String format(Object[] args, int count, String pattern, String message) {
        return String.format(pattern, Arrays.copyOf(args, count));
    }

    /** A test's name shown with its kind before it, e.g. "Mini" and "Test 3" give "Mini Test 3". */
    public static String getFormatExamName(String kind, String name) {
        if (name == null || name.isEmpty()) {
            return kind;
        }
        if (name.toLowerCase(Locale.ROOT).startsWith(kind.toLowerCase(Locale.ROOT))) {
            return name;
        }
        return kind + " " + name;
    }
}
