package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout fragment_splash; SplashFragment looks the views up and builds it. */
public final class FragmentSplashBinding {
    public final ConstraintLayout root;
    public final ImageView ivBgLogo;
    public final ImageView ivBgLogoLs;
    public final ImageView ivCopyRight;
    public final ImageView ivCopyRightLs;
    public final ImageView ivLogoMigiiBg;
    public final ImageView ivLogoMigiiBgLs;
    public final ImageView ivLogoMigiiCharacter;
    public final ImageView ivLogoMigiiCharacterLs;
    public final ImageView ivLogoText;
    public final ImageView ivLogoTextLs;
    public final ImageView ivStar1;
    public final ImageView ivStar1Ls;
    public final ImageView ivStar2;
    public final ImageView ivStar2Ls;
    public final TextView tvDesApp;
    public final TextView tvDesAppLs;
    public final View viewCenter;
    public final View viewCenterLs;
    public final ConstraintLayout viewSplashLandscape;
    public final ConstraintLayout viewSplashPortrait;

    public FragmentSplashBinding(ConstraintLayout root, ImageView ivBgLogo, ImageView ivBgLogoLs, ImageView ivCopyRight,
            ImageView ivCopyRightLs, ImageView ivLogoMigiiBg, ImageView ivLogoMigiiBgLs, ImageView ivLogoMigiiCharacter,
            ImageView ivLogoMigiiCharacterLs, ImageView ivLogoText, ImageView ivLogoTextLs, ImageView ivStar1,
            ImageView ivStar1Ls, ImageView ivStar2, ImageView ivStar2Ls, TextView tvDesApp, TextView tvDesAppLs,
            View viewCenter, View viewCenterLs, ConstraintLayout viewSplashLandscape, ConstraintLayout viewSplashPortrait) {
        this.root = root;
        this.ivBgLogo = ivBgLogo;
        this.ivBgLogoLs = ivBgLogoLs;
        this.ivCopyRight = ivCopyRight;
        this.ivCopyRightLs = ivCopyRightLs;
        this.ivLogoMigiiBg = ivLogoMigiiBg;
        this.ivLogoMigiiBgLs = ivLogoMigiiBgLs;
        this.ivLogoMigiiCharacter = ivLogoMigiiCharacter;
        this.ivLogoMigiiCharacterLs = ivLogoMigiiCharacterLs;
        this.ivLogoText = ivLogoText;
        this.ivLogoTextLs = ivLogoTextLs;
        this.ivStar1 = ivStar1;
        this.ivStar1Ls = ivStar1Ls;
        this.ivStar2 = ivStar2;
        this.ivStar2Ls = ivStar2Ls;
        this.tvDesApp = tvDesApp;
        this.tvDesAppLs = tvDesAppLs;
        this.viewCenter = viewCenter;
        this.viewCenterLs = viewCenterLs;
        this.viewSplashLandscape = viewSplashLandscape;
        this.viewSplashPortrait = viewSplashPortrait;
    }
}
