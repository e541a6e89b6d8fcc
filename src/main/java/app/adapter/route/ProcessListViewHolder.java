/*
 * Wraps a row whose root is a LinearLayout holding one process RecyclerView. The constructor looks
 * up rv_process and stores both in a MultiModeHelper as binding, or throws a NullPointerException
 * naming rv_process if the lookup gives null.
 */
package app.adapter.route;

import app.media.decode.MultiModeHelper;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.belmevex.migiitoeic.R;

public final class ProcessListViewHolder extends app.listener.dispatch.RouteItemViewHolder {
    public final MultiModeHelper binding;

    public ProcessListViewHolder(View view) {
        super(view);
        LinearLayout processListLayout = (LinearLayout) view;
        RecyclerView processRecycler = (RecyclerView) com.bumptech.glide.c_2.e(view, R.id.rv_process);
        if (processRecycler == null) {
            String resourceName = view.getResources().getResourceName(R.id.rv_process);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new MultiModeHelper(processListLayout, processListLayout, processRecycler, 9);
    }
}
