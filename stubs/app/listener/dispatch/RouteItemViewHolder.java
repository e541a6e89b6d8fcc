// Stands in for the R8-renamed androidx RecyclerView.ViewHolder, the base of the app's list rows; it
// is a real ViewHolder, so RecyclerView recycles and binds it.
package app.listener.dispatch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RouteItemViewHolder extends RecyclerView.ViewHolder {
    public RouteItemViewHolder(View itemView) {
        super(itemView);
    }
}
