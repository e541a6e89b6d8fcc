package app.adapter2;

import com.belmevex.migiitoeic.model.synchronize.SyncDataVocabQues;

import java.util.List;

/**
 * Small shared helpers the callers use to build keys and strings (joined parts), to pick a list
 * element by a boxed index and to interpolate between two floats.
 */
public final class KeyBuilder {

    private KeyBuilder() {
    }

    /** a followed by b; a null a reads "null", as string concatenation does. */
    public static String append(String a, String b) {
        return a + b;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /** Appends the two parts to sb and returns the whole text. */
    public static String concat(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String u(StringBuilder sb, String a, String b) {
        return concat(sb, a, b);
    }

    public static String finish(StringBuilder sb, String a, String b) {
        return concat(sb, a, b);
    }

    public static String appendAndBuild(StringBuilder sb, String a, String b) {
        return concat(sb, a, b);
    }

    public static String s(String a, String b, String c) {
        return a + b + c;
    }

    /** first + separator + second, e.g. build(3, ".", 2) gives "3.2". */
    public static String build(Object first, String separator, Object second) {
        return String.valueOf(first) + separator + second;
    }

    public static String buildKey(Object first, String separator, Object second) {
        return build(first, separator, second);
    }

    public static String join(Object first, String separator, Object second) {
        return build(first, separator, second);
    }

    /** The element at index; a null index throws NullPointerException. */
    public static Object get(List<?> list, Integer index) {
        return list.get(index);
    }

    public static Object itemAt(List<?> list, Integer index) {
        return list.get(index);
    }

    public static Object elementAt(List<?> list, Integer index) {
        return list.get(index);
    }

    /** (end - start) * fraction + offset. */
    public static float interpolate(float end, float start, float fraction, float offset) {
        return (end - start) * fraction + offset;
    }

    public static SyncDataVocabQues.User userOf(SyncDataVocabQues data) {
        return data.getUser();
    }
}
