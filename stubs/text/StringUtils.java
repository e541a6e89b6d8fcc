// Stands in for the R8-renamed kotlin.text.StringsKt that the sources call under this name; each
// member hands on to the real Kotlin stdlib. The trailing int of split and indexOf is the $default
// mask: 2 = startIndex (or limit) left at its default, 4 = ignoreCase left at its default.
package text;

import java.util.List;
import kotlin.text.StringsKt;

public final class StringUtils {
    private StringUtils() {}

    public static List<String> split(CharSequence self, String[] delimiters, int limit, int mask) {
        if ((mask & 4) != 0) limit = 0;
        return StringsKt.split(self, delimiters, false, limit);
    }

    public static boolean equalsIgnoreCase(String self, String other, boolean ignoreCase) {
        return StringsKt.equals(self, other, ignoreCase);
    }

    public static boolean contains(CharSequence self, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(self, other, ignoreCase);
    }

    public static int indexOf(CharSequence self, String string, int startIndex, boolean ignoreCase, int mask) {
        if ((mask & 2) != 0) startIndex = 0;
        if ((mask & 4) != 0) ignoreCase = false;
        return StringsKt.indexOf(self, string, startIndex, ignoreCase);
    }

    public static String replace(String self, String oldValue, String newValue) {
        return StringsKt.replace(self, oldValue, newValue, false);
    }

    public static CharSequence trim(CharSequence self) {
        return StringsKt.trim(self);
    }
}
