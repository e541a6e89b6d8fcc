/*
 * Wraps the placement answer sheet's layout and binds its eight child views into final fields.
 * bind() finds each child by id, stops at the first one that is missing, and casts the root and
 * children to the field types. inflate() only inflates and, if asked, attaches before handing the
 * root to bind().
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.belmevex.migiitoeic.R;

/** View binding of the placement test's answer sheet (fragment_answer_test_level_route). */
public final class AnswerRouteBinding {
    public final CoordinatorLayout root;
    public final CardView btnContinue;
    public final RecyclerView rvAnswer;
    public final Toolbar toolBar;
    public final TextView tvContinue;
    public final TextView tvCorrectNumber;
    public final TextView tvKind;
    public final TextView tvScore;
    public final TextView tvTitle;

    /**
     * Private, so bind() is the only way to build one, and only after every view was found.
     */
    private AnswerRouteBinding(CoordinatorLayout root, CardView btnContinue, RecyclerView rvAnswer, Toolbar toolBar,
            TextView tvContinue, TextView tvCorrectNumber, TextView tvKind, TextView tvScore, TextView tvTitle) {
        this.root = root;
        this.btnContinue = btnContinue;
        this.rvAnswer = rvAnswer;
        this.toolBar = toolBar;
        this.tvContinue = tvContinue;
        this.tvCorrectNumber = tvCorrectNumber;
        this.tvKind = tvKind;
        this.tvScore = tvScore;
        this.tvTitle = tvTitle;
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Always inflates detached and adds the root itself when attachToParent is true, so parent
     * must then be non-null.
     */
    public static AnswerRouteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_answer_test_level_route, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AnswerRouteBinding bind(View rootView) {
        // The id order matches the constructor's argument order: views[0] becomes the continue
        // card and views[7] the title text, so reordering one list without the other binds the
        // wrong view.
        int[] ids = {R.id.btn_continue, R.id.rv_answer, R.id.tool_bar, R.id.tv_continue, R.id.tv_correct_number,
                R.id.tv_kind, R.id.tv_score, R.id.tv_title};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // If a view at one of these ids has another type in the layout, this cast fails with
        // ClassCastException.
        return new AnswerRouteBinding((CoordinatorLayout) rootView, (CardView) views[0], (RecyclerView) views[1],
                (Toolbar) views[2], (TextView) views[3], (TextView) views[4], (TextView) views[5], (TextView) views[6],
                (TextView) views[7]);
    }
}
