// Stands in for the R8-renamed kotlin.text.StringsKt that the sources call under this name; each
// member hands on to the real Kotlin stdlib (split takes the $default mask: 6 = ignoreCase and
// limit left at their defaults).
package strings;

import java.util.List;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class StringUtils {
    private StringUtils() {}

    public static boolean contains(CharSequence self, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(self, other, ignoreCase);
    }

    public static boolean equals(String self, String other, boolean ignoreCase) {
        return StringsKt.equals(self, other, ignoreCase);
    }

    /** indexOf with the $default mask: 2 = startIndex, 4 = ignoreCase left at their defaults. */
    public static int indexOf(CharSequence self, String string, int startIndex, boolean ignoreCase, int mask) {
        if ((mask & 2) != 0) startIndex = 0;
        if ((mask & 4) != 0) ignoreCase = false;
        return StringsKt.indexOf(self, string, startIndex, ignoreCase);
    }

    public static boolean startsWith(String self, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(self, prefix, ignoreCase);
    }

    public static String replace(String self, String oldValue, String newValue) {
        return StringsKt.replace(self, oldValue, newValue, false);
    }

    public static String replaceText(String self, String oldValue, String newValue) {
        return StringsKt.replace(self, oldValue, newValue, false);
    }

    public static String replaceRegex(CharSequence self, String pattern, String replacement) {
        return new Regex(pattern).replace(self, replacement);
    }

    public static CharSequence trim(CharSequence self) {
        return StringsKt.trim(self);
    }

    public static List<String> split(CharSequence self, String[] delimiters, int limit, int mask) {
        if ((mask & 4) != 0) limit = 0;
        return StringsKt.split(self, delimiters, false, limit);
    }

    /** substringAfterLast("/"): the file name of a url or path */
    public static String fileNameOf(String self) {
        return StringsKt.substringAfterLast(self, "/", self);
    }
}
