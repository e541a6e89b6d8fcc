package text;

import java.util.List;

/** Small string helpers (Kotlin's trim/replace/startsWith for Java callers) and key joins. */
public final class StringHelper {
    private StringHelper() {
    }

    /** The text without leading and trailing whitespace. */
    public static CharSequence trim(String text) {
        return text.trim();
    }

    /** Every occurrence of oldValue replaced by newValue. */
    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    public static Object getItem(List<?> list, Integer index) {
        return list.get(index);
    }

    public static String appendJoin(StringBuilder sb, String separator, String last) {
        sb.append(separator);
        sb.append(last);
        return sb.toString();
    }

    public static String joinKey(Object first, String separator, Object second) {
        return String.valueOf(first) + separator + second;
    }
}
