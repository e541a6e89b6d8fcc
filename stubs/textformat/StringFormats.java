// Stands in for the R8 outline of Kotlin's String.format(locale, format, *args) (the first count
// arguments, with the call's label) that the sources call under this name.
package textformat;

import java.util.Arrays;
import java.util.Locale;

public final class StringFormats {
    private StringFormats() {}

    public static String formatWithLocale(Object[] args, int count, Locale locale, String format, String label) {
        return String.format(locale, format, Arrays.copyOf(args, count));
    }
}
