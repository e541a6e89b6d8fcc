package util;

import android.util.Log;

/** String helpers the question pages call under this name (R8-inlined Kotlin text calls). */
public final class StringFormatter {
    private StringFormatter() {
    }

    /** Length of text once every match of regex is replaced; the two labels name the calls for checks. */
    public static int replacedLength(String regex, String compileLabel, String text, String replacement, String replaceLabel) {
        return format.StringFormatter.strippedLength(regex, compileLabel, text, replacement, replaceLabel);
    }

    /** Logs label followed by value under tag. */
    public static void logValue(String label, String value, String tag) {
        Log.d(tag, label + value);
    }
}
