package app.text;

/**
 * String-building helpers the sources call under this name (R8 outlines of StringBuilder chains).
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    /** Appends the four parts to sb in order. */
    public static void appendAll(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    /** String.format over the first count arguments; label names the call for checks. */
    public static String format(Object[] args, int count, String pattern, String label) {
        return String.format(pattern, java.util.Arrays.copyOf(args, count));
    }

    /** The three parts joined in order. */
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
