// Stands in for the R8-renamed androidx.recyclerview.widget.RecyclerView.Adapter (getItemCount renamed a,
// getItemViewType c, onBindViewHolder f,
// onCreateViewHolder g); it is a real RecyclerView.Adapter, so RecyclerView drives it.
package app.listener.dispatch;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

public abstract class g0_2 extends RecyclerView.Adapter<g1_2> {
    public abstract int a();

    public int c(int position) { return 0; }

    public abstract void f(g1_2 holder, int position);

    public abstract g1_2 g(RecyclerView parent, int viewType);

    @Override
    public final int getItemCount() { return a(); }

    @Override
    public final int getItemViewType(int position) { return c(position); }

    @Override
    public final void onBindViewHolder(g1_2 holder, int position) { f(holder, position); }

    @Override
    public final g1_2 onCreateViewHolder(ViewGroup parent, int viewType) { return g((RecyclerView) parent, viewType); }
}
