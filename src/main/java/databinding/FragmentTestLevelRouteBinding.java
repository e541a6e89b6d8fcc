package databinding;

import android.widget.FrameLayout;

/** View binding of layout fragment_test_level_route (the placement test host), built by TestLevelRouteFragment. */
public final class FragmentTestLevelRouteBinding {
    public final FrameLayout root;
    public final FrameLayout container;

    public FragmentTestLevelRouteBinding(FrameLayout root, FrameLayout container) {
        this.root = root;
        this.container = container;
    }
}
