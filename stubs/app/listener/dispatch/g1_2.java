// Stands in for the R8-renamed androidx.recyclerview.widget.RecyclerView.ViewHolder; it is a real
// ViewHolder holding the item view it is given.
package app.listener.dispatch;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public abstract class g1_2 extends RecyclerView.ViewHolder {
    public g1_2(View itemView) { super(itemView); }
}
