/*
 * Inflates fragment_practice_route and wraps its root FrameLayout. It binds no child views, so
 * bind only casts the root and performs no lookups that could fail.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belmevex.migiitoeic.R;

/** View binding of layout fragment_practice_route, as view binding generates it. */
public final class FragmentPracticeRouteBinding implements ViewBinding {
    private final FrameLayout rootView;

    private FragmentPracticeRouteBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentPracticeRouteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPracticeRouteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the layout's own root for bind even when a
        // parent is given. The view is attached only through addView below.
        View root = inflater.inflate(R.layout.fragment_practice_route, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPracticeRouteBinding bind(View rootView) {
        // The cast fails with ClassCastException if the layout's root is not a FrameLayout.
        return new FragmentPracticeRouteBinding((FrameLayout) rootView);
    }
}
