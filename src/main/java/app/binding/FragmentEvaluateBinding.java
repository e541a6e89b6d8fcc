/*
 * Inflates fragment_evaluate and wraps its root FrameLayout and the child frame_container. Both
 * inflate methods end in bind, which checks that the child exists. bind is also the entry point
 * for a view that is already inflated.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belmevex.migiitoeic.R;

/** View binding of layout fragment_evaluate, as view binding generates it. */
public final class FragmentEvaluateBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout frameContainer;

    private FragmentEvaluateBinding(FrameLayout rootView, FrameLayout frameContainer) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentEvaluateBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and is not attached.
        return inflate(inflater, null, false);
    }

    public static FragmentEvaluateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false takes layout params from parent but adds nothing yet.
        // bind therefore always receives the layout's own root and never the parent.
        View root = inflater.inflate(R.layout.fragment_evaluate, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentEvaluateBinding bind(View rootView) {
        int id;
        // The labelled block lets a failed lookup break out to a single error path after the
        // block, with id still holding the missing view's id.
        missingId:
        {
            id = R.id.frame_container;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) break missingId;
            // rootView is cast to FrameLayout; a root of any other type throws ClassCastException.
            return new FragmentEvaluateBinding((FrameLayout) rootView, frameContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
