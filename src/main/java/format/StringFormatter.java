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

    /** Length of text once every match of regex is replaced; the two labels name the calls for checks. */
    public static int strippedLength(String regex, String compileLabel, String text, String replacement, String replaceLabel) {
        return java.util.regex.Pattern.compile(regex).matcher(text).replaceAll(replacement).length();
    }

    /** The three parts joined. */
    public static String concat(String first, Object second, String third) {
        return first + second + third;
    }

    /** The last three parts joined; checked is the value that must be present (a null throws). */
    public static String concatChecked(Object checked, String first, Object second, String third) {
        java.util.Objects.requireNonNull(checked);
        return first + second + third;
    }
}
