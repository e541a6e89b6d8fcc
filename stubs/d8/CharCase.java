// Stands in for the R8-renamed kotlin.text.CharsKt that the sources call under this name:
// titlecase(char, locale) hands on to the real Kotlin stdlib.
package d8;

import java.util.Locale;
import kotlin.text.CharsKt;

public final class CharCase {
    private CharCase() {}

    public static String titlecase(char c, Locale locale) {
        return CharsKt.titlecase(c, locale);
    }
}
