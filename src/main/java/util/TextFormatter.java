package util;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import java.util.Arrays;

/**
 * Shared helpers: formatted text into a TextView, key joins, one-entry bundles, list-item
 * inflation, navigation from a fragment and single preference writes.
 */
public final class TextFormatter {
    private TextFormatter() {
    }

    /** Sets String.format(format, the first count args) on the view; label names the expression. */
    public static void setFormattedText(Object[] args, int count, String format, String label, TextView view) {
        view.setText(String.format(format, Arrays.copyOf(args, count)));
    }

    public static void setFormatted(Object[] args, int count, String format, String label, TextView view) {
        setFormattedText(args, count, format, label, view);
    }

    public static void format(Object[] args, int count, String format, String label, TextView view) {
        setFormattedText(args, count, format, label, view);
    }

    public static void formatInto(Object[] args, int count, String format, String label, TextView view) {
        setFormattedText(args, count, format, label, view);
    }

    public static String concat(Object first, String second) {
        return first + second;
    }

    /** first + second + third + fourth, e.g. ("dataRouteDetail_", 2, "_", 7) gives "dataRouteDetail_2_7". */
    public static String concat(String first, Object second, String third, Object fourth) {
        return first + second + third + fourth;
    }

    public static String join(String first, Object second, String third, Object fourth) {
        return concat(first, second, third, fourth);
    }

    /** A builder holding the five parts, for callers that append more. */
    public static StringBuilder o(Object first, String second, Object third, String fourth, Object fifth) {
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
        sb.append(fifth);
        return sb;
    }

    /** A bundle with the one string entry. */
    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static Bundle bundleWithString(String key, String value) {
        return bundleOf(key, value);
    }

    public static Bundle createBundle(String key, String value) {
        return bundleOf(key, value);
    }

    public static Bundle toBundle(String key, String value) {
        return bundleOf(key, value);
    }

    /** The inflater of the parent's context; name and label name the argument and the expression. */
    public static LayoutInflater getInflater(String name, View parent, String label) {
        return LayoutInflater.from(parent.getContext());
    }

    public static LayoutInflater from(String name, View parent, String label) {
        return getInflater(name, parent, label);
    }

    public static LayoutInflater g(String name, View parent, String label) {
        return getInflater(name, parent, label);
    }

    public static LayoutInflater inflaterFor(String name, View parent, String label) {
        return getInflater(name, parent, label);
    }

    public static LayoutInflater inflaterFrom(String name, View parent, String label) {
        return getInflater(name, parent, label);
    }

    public static LayoutInflater layoutInflater(String name, View parent, String label) {
        return getInflater(name, parent, label);
    }

    /** Inflates layout with the parent's context into root. */
    public static View inflate(View parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    public static View inflateLayout(View parent, int layout, ViewGroup root, boolean attachToRoot) {
        return inflate(parent, layout, root, attachToRoot);
    }

    /** Navigates from the fragment's NavController to a destination or action id. */
    public static void navigate(Fragment fragment, int id, Bundle args) {
        NavHostFragment.findNavController(fragment).navigate(id, args);
    }

    public static void navigateTo(Fragment fragment, int id, Bundle args) {
        navigate(fragment, id, args);
    }

    /** editor.putBoolean(key, value).apply(); owner is the preferences' companion. */
    public static void putBoolean(Object owner, SharedPreferences.Editor editor, String key, boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void putBooleanPref(Object owner, SharedPreferences.Editor editor, String key, boolean value) {
        putBoolean(owner, editor, key, value);
    }

    public static void saveBoolean(Object owner, SharedPreferences.Editor editor, String key, boolean value) {
        putBoolean(owner, editor, key, value);
    }

    /** editor.putString(key, value).apply(); owner is the preferences' companion. */
    public static void putString(Object owner, SharedPreferences.Editor editor, String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    public static void saveString(Object owner, SharedPreferences.Editor editor, String key, String value) {
        putString(owner, editor, key, value);
    }
}
