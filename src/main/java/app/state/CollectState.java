/*
 * Holds references to the route overview layout's views in final fields, so callers read them
 * directly instead of looking each view up again.
 */
package app.state;

import android.widget.RelativeLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of layout fragment_over_view_route (the route overview), built by OverviewRouteFragment. */
public final class CollectState {
    public final RelativeLayout root;
    public final RelativeLayout layout;
    public final NestedScrollView nestedScrollView;
    public final RecyclerView rvRoadMap;

    /**
     * Only stores the given views; nothing here checks them for null.
     */
    public CollectState(RelativeLayout root, RelativeLayout layout, NestedScrollView nestedScrollView, RecyclerView rvRoadMap) {
        this.root = root;
        this.layout = layout;
        this.nestedScrollView = nestedScrollView;
        this.rvRoadMap = rvRoadMap;
    }
}
