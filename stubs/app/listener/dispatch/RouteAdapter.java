// Stands in for the R8-renamed androidx RecyclerView.Adapter over RouteItemViewHolder rows; the app's
// adapters create their rows for the RecyclerView that asks, which is the parent RecyclerView passes.
package app.listener.dispatch;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RouteAdapter extends RecyclerView.Adapter<RouteItemViewHolder> {
    public abstract RouteItemViewHolder onCreateViewHolder(RecyclerView parent, int viewType);

    @Override
    public final RouteItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder((RecyclerView) parent, viewType);
    }
}
