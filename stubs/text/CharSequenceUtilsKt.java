// Stands in for the R8-renamed kotlin.text.StringsKt (lastOrNull, dropLast) that the sources call
// under this name; each member hands on to the real Kotlin stdlib.
package text;

import kotlin.text.StringsKt;

public final class CharSequenceUtilsKt {
    private CharSequenceUtilsKt() {}

    public static Character lastCharOrNull(CharSequence self) {
        return StringsKt.lastOrNull(self);
    }

    public static String dropLastChar(String self) {
        return StringsKt.dropLast(self, 1);
    }
}
