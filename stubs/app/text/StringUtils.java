// Stands in for the R8-renamed kotlin.text.StringsKt (trim, replace) that the sources call under
// this name; each member hands on to the real Kotlin stdlib.
package app.text;

import kotlin.text.StringsKt;

public final class StringUtils {
    private StringUtils() {}

    public static CharSequence trim(CharSequence self) {
        return StringsKt.trim(self);
    }

    public static String replace(String self, String oldValue, String newValue) {
        return StringsKt.replace(self, oldValue, newValue, false);
    }
}
