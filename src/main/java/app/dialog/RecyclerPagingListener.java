/*
 * Subclass of PaginationListener that passes the LinearLayoutManager to its constructor and adds
 * no behaviour of its own. It only keeps a BaseBottomSheetDialog and visibleThreshold in public
 * final fields.
 */
package app.dialog;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseBottomSheetDialog;
import pagination.PaginationListener;

public final class RecyclerPagingListener extends PaginationListener {
    public final BaseBottomSheetDialog listener;
    public final int visibleThreshold;

    public RecyclerPagingListener(LinearLayoutManager linearLayoutManager, BaseBottomSheetDialog baseBottomSheetDialog, int visibleThreshold) {
        super(linearLayoutManager);
        this.visibleThreshold = visibleThreshold;
        this.listener = baseBottomSheetDialog;
    }
}
