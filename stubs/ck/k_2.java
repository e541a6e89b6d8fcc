// Stands in for the R8-renamed kotlin.text.StringsKt that the sources call under this name; each
// member hands on to the real Kotlin stdlib (the $default forms take the default-mask argument).
package ck;

import java.util.List;
import kotlin.text.StringsKt;

public final class k_2 {
    private k_2() {}

    /** contains(other, ignoreCase) */
    public static boolean o0(CharSequence self, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(self, other, ignoreCase);
    }

    /** equals(other, ignoreCase) */
    public static boolean q0(String self, String other, boolean ignoreCase) {
        return StringsKt.equals(self, other, ignoreCase);
    }

    /** indexOf$default(string, startIndex, ignoreCase, mask) */
    public static int v0(CharSequence self, String string, int startIndex, boolean ignoreCase, int mask) {
        if ((mask & 2) != 0) startIndex = 0;
        if ((mask & 4) != 0) ignoreCase = false;
        return StringsKt.indexOf(self, string, startIndex, ignoreCase);
    }

    /** trim() */
    public static CharSequence R0(CharSequence self) { return StringsKt.trim(self); }

    /** split$default(delimiters, limit, mask) */
    public static List<String> H0(CharSequence self, String[] delimiters, int limit, int mask) {
        boolean ignoreCase = false;
        if ((mask & 4) != 0) limit = 0;
        return StringsKt.split(self, delimiters, ignoreCase, limit);
    }

    /** replace$default(oldValue, newValue) */
    public static String F0(String self, String oldValue, String newValue) {
        return StringsKt.replace(self, oldValue, newValue, false);
    }

    /** substringAfterLast("/"): the file name of a url or path */
    public static String N0(String self) { return StringsKt.substringAfterLast(self, "/", self); }
}
