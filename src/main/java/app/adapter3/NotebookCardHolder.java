/*
 * View holder for a notebook card row. Its constructor binds four required TextViews from a
 * CardView root into a NotebookBinding, or fails during construction with the resource name of the
 * first id that is absent.
 */
package app.adapter3;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.belmevex.migiitoeic.R;

import app.listener.dispatch.RouteItemViewHolder;
import app.ui.binding.NotebookBinding;

public final class NotebookCardHolder extends RouteItemViewHolder {
    public final NotebookBinding binding;

    /**
     * Ids are checked in the fixed order tv_des_note, tv_des_time, tv_name_full, tv_name_note. id
     * changes only when a check fails, so if tv_name_full is absent the error names tv_name_full,
     * even if tv_name_note is absent too.
     */
    public NotebookCardHolder(View rootView) {
        super(rootView);
        int id = R.id.tv_des_note;
        View view_id = com.bumptech.glide.c_2.e(rootView, R.id.tv_des_note);
        if (view_id != null) {
            TextView desNote = (TextView) view_id;
            int idTvDesTime = R.id.tv_des_time;
            View view_id_2 = com.bumptech.glide.c_2.e(rootView, R.id.tv_des_time);
            if (view_id_2 != null) {
                TextView desTime = (TextView) view_id_2;
                int idTvNameFull = R.id.tv_name_full;
                View view_id_3 = com.bumptech.glide.c_2.e(rootView, R.id.tv_name_full);
                if (view_id_3 != null) {
                    TextView nameFull = (TextView) view_id_3;
                    int idTvNameNote = R.id.tv_name_note;
                    View view_id_4 = com.bumptech.glide.c_2.e(rootView, R.id.tv_name_note);
                    if (view_id_4 != null) {
                        TextView nameNote = (TextView) view_id_4;
                        // The root itself must be a CardView, or this cast throws
                        // ClassCastException.
                        this.binding = new NotebookBinding((CardView) rootView, desNote,
                                desTime, nameFull, nameNote);
                        return;
                    }
                    id = idTvNameNote;
                } else {
                    id = idTvNameFull;
                }
            } else {
                id = idTvDesTime;
            }
        }
        String name = rootView.getResources().getResourceName(id);
        // Construction either assigns binding or throws with the missing view's resource name, so
        // a built holder always has its binding.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
