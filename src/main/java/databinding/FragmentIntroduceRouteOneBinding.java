/*
 * Holds the views of a route introduction page and an int kind, all set once by the constructor.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout fragment_introduce_route_one (a page of the route introduction). */
public final class FragmentIntroduceRouteOneBinding {
    /**
     * Every view field is typed Object, so each use needs a cast back to the type the constructor
     * took: root and layout to ConstraintLayout, bgPhone and ivCharacter to ImageView.
     */
    public final Object root;
    public final Object bgPhone;
    public final Object layout;
    public final Object ivCharacter;
    public final Object tvDesc;
    public final Object tvTitle;
    public final int kind;

    public FragmentIntroduceRouteOneBinding(ConstraintLayout root, ImageView bgPhone, ConstraintLayout layout, ImageView ivCharacter, TextView tvDesc, TextView tvTitle, int kind) {
        this.root = root;
        this.bgPhone = bgPhone;
        this.layout = layout;
        this.ivCharacter = ivCharacter;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
        this.kind = kind;
    }
}
