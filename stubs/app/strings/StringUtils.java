// Stands in for the R8-renamed kotlin.text.StringsKt (trim) that the sources call under this name;
// it hands on to the real Kotlin stdlib.
package app.strings;

import kotlin.text.StringsKt;

public final class StringUtils {
    private StringUtils() {}

    public static CharSequence trim(CharSequence self) {
        return StringsKt.trim(self);
    }
}
