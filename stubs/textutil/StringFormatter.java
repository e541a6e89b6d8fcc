// Stands in for the R8 outlines that the sources call under this name: String.format over the first
// count arguments, a three-part StringBuilder chain, and the length of a text once a pattern is
// replaced in it (Pattern.compile(pattern).matcher(input).replaceAll(replacement).length()).
package textutil;

import java.util.Arrays;
import java.util.regex.Pattern;

public final class StringFormatter {
    private StringFormatter() {}

    public static String format(Object[] args, int count, String format, String label) {
        return String.format(format, Arrays.copyOf(args, count));
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static int replacedLength(String pattern, String label, String input, String replacement, String label2) {
        return Pattern.compile(pattern).matcher(input).replaceAll(replacement).length();
    }
}
