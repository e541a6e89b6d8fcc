package format;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import java.util.Arrays;
import java.util.Locale;

/**
 * Text helpers of the test screens and lists.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    /** String.format over the first count arguments; message names the call for checks. */
    public static String format(Object[] args, int count, String pattern, String message) {
        return String.format(pattern, Arrays.copyOf(args, count));
    }

    /** A test's name shown with its kind before it, e.g. "Mini" and "Test 3" give "Mini Test 3". */
    public static String getFormatExamName(String kind, String name) {
        if (name == null || name.isEmpty()) {
            return kind;
        }
        if (name.toLowerCase(Locale.ROOT).startsWith(kind.toLowerCase(Locale.ROOT))) {
            return name;
        }
        return kind + " " + name;
    }

    /** Length of text once every match of regex is replaced; the two labels name the calls for checks. */
    public static int strippedLength(String regex, String compileLabel, String text, String replacement, String replaceLabel) {
        return java.util.regex.Pattern.compile(regex).matcher(text).replaceAll(replacement).length();
    }

    /** The three parts joined. */
    public static String concat(String first, Object second, String third) {
        return first + second + third;
    }

    /** The last three parts joined; checked is the value that must be present (a null throws). */
    public static String concatChecked(Object checked, String first, Object second, String third) {
        java.util.Objects.requireNonNull(checked);
        return first + second + third;
    }

    /** The two parts joined, e.g. "\n" and a word. */
    public static String prefix(String first, Object second) {
        return first + second;
    }

    /** A builder holding the three parts, for the caller to go on appending. */
    public static StringBuilder concatInt(String first, int second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    /** A builder holding the five parts, for the caller to go on appending. */
    public static StringBuilder concatTwoInts(String first, int second, String third, int fourth, String fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }

    /** Appends the four parts to sb in order. */
    public static void appendAll(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    /** Debug log of a label and a value under tag. */
    public static void log(String label, Object value, String tag) {
        Log.d(tag, label + value);
    }

    /** The view-model factory of the fragment's activity; message names the call for checks. */
    public static ViewModelProvider.Factory activityViewModelFactory(Fragment fragment, String message) {
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }

    /** The view-model store of the fragment's activity; message names the call for checks. */
    public static ViewModelStore activityViewModelStore(Fragment fragment, String message) {
        return fragment.requireActivity().getViewModelStore();
    }
}
