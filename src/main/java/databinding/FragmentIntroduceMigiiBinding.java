/*
 * Holds the views of a how-to-study screen, set by the public constructor, and returns its top
 * view through getRoot.
 */
package databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;

/** View binding of layout fragment_introduce_migii (how to study with the app), built by IntroduceMigiiFragment. */
public final class FragmentIntroduceMigiiBinding {
    public final RelativeLayout root;
    public final AppBarLayout appBar;
    public final CardView btnCancel;
    public final ImageView imgMinhHoa;
    public final RecyclerView rvHskStep;
    public final Toolbar toolbar;
    /**
     * tvStep1 to tvStep3 are three fixed step labels, while tvStepContent is a single text view,
     * not one per step.
     */
    public final TextView tvStep1;
    public final TextView tvStep2;
    public final TextView tvStep3;
    public final TextView tvStepContent;
    public final TextView tvTitle;

    /**
     * Every argument is stored as is, and none is checked for null.
     */
    public FragmentIntroduceMigiiBinding(RelativeLayout root, AppBarLayout appBar, CardView btnCancel, ImageView imgMinhHoa, RecyclerView rvHskStep, Toolbar toolbar, TextView tvStep1, TextView tvStep2, TextView tvStep3, TextView tvStepContent, TextView tvTitle) {
        this.root = root;
        this.appBar = appBar;
        this.btnCancel = btnCancel;
        this.imgMinhHoa = imgMinhHoa;
        this.rvHskStep = rvHskStep;
        this.toolbar = toolbar;
        this.tvStep1 = tvStep1;
        this.tvStep2 = tvStep2;
        this.tvStep3 = tvStep3;
        this.tvStepContent = tvStepContent;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the root field. The class does not implement ViewBinding, so this getter cannot be
     * reached through that interface.
     */
    public RelativeLayout getRoot() {
        return root;
    }
}
