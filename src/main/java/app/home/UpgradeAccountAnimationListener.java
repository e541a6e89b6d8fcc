/*
 * Drives the account name card during an upgrade screen animation. When the animation starts, the
 * card is made visible and given the account_update text, with the user name inside a font tag
 * whose color follows the theme, rendered as HTML. When it ends, PurchaseCountRunnable with kind 1
 * and the stored user is posted to the main looper after 1500 ms. Both callbacks do nothing unless
 * the fragment is added.
 */
package app.home;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import app.adapter2.KeyBuilder;
import com.belmevex.migiitoeic.databinding.FragmentUpgradeBinding;
import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.user.JsonCountPurchase;
import com.belmevex.migiitoeic.view.fragment.home.UpgradeFragment;

import java.util.Arrays;

public final class UpgradeAccountAnimationListener implements Animation.AnimationListener {
    public final UpgradeFragment fragment;
    public final JsonCountPurchase.User user;

    public UpgradeAccountAnimationListener(UpgradeFragment upgradeFragment, JsonCountPurchase.User user) {
        this.fragment = upgradeFragment;
        this.user = user;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        View accountView;
        String colorTag;
        UpgradeFragment upgradeFragment = this.fragment;
        if (upgradeFragment.isAdded()) {
            FragmentUpgradeBinding upgradeBinding = this.fragment.binding;
            TextView textView = null;
            // binding can be null, so the card is looked up again and null-checked before each
            // use.
            if (upgradeBinding != null) {
                accountView = upgradeBinding.cardSlideNameUser;
            } else {
                accountView = null;
            }
            if (accountView != null) {
                accountView.setVisibility(0);
            }
            // Theme 0 uses the first color; any other theme value uses the second.
            if (this.fragment.getPrefs().getThemeValue() == 0) {
                colorTag = "<font color='#2E7A71'>";
            } else {
                colorTag = "<font color='#48BCAA'>";
            }
            FragmentUpgradeBinding upgradeBinding2 = this.fragment.binding;
            if (upgradeBinding2 != null) {
                textView = upgradeBinding2.cardSlideNameUser;
            }
            if (textView != null) {
                String template = this.fragment.getString(R.string.account_update);
                // The opening tag, the fragment's userName and the closing tag are passed to
                // KeyBuilder.concat. Its result is the single argument for the account_update
                // format.
                String format = String.format(template, Arrays.copyOf(new Object[]{KeyBuilder.concat(colorTag, this.fragment.userName, "</font>")}, 1));
                // 63 is HtmlCompat.FROM_HTML_MODE_COMPACT, so the font tag becomes colored text.
                textView.setText(androidx.core.text.HtmlCompat.fromHtml(format, 63));
            }
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        UpgradeFragment upgradeFragment = this.fragment;
        if (upgradeFragment.isAdded()) {
            // isAdded is checked only when posting. The runnable still runs 1.5 s later even if
            // the fragment is removed in between.
            new Handler(Looper.getMainLooper()).postDelayed(new PurchaseCountRunnable(1, this.user, this.fragment), 1500L);
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }
}
