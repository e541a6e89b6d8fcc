package app.home;

import com.belmevex.migiitoeic.model.user.JsonCountPurchase;
import com.belmevex.migiitoeic.view.fragment.home.UpgradeFragment;
import com.belmevex.migiitoeic.databinding.FragmentUpgradeBinding;

import java.util.List;

/**
 * mode 0: makes the purchase-count view visible and shows the user at index 1 when there is
 * more than one user, else at index 0. Any other mode shows the user at the fragment's
 * current index.
 */
public final class PurchaseCountRunnable implements Runnable {

    public final int mode;
    public final JsonCountPurchase.User user;
    public final UpgradeFragment upgradeFragment;

    public PurchaseCountRunnable(int mode, JsonCountPurchase.User user, UpgradeFragment upgradeFragment) {
        this.mode = mode;
        this.upgradeFragment = upgradeFragment;
        this.user = user;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                int index = UpgradeFragment.DEFAULT_INDEX;
                FragmentUpgradeBinding binding = upgradeFragment.binding;
                // 0 is View.VISIBLE.
                binding.layoutCompare.setVisibility(0);
                List<JsonCountPurchase.UserDetail> users = user.getUserList();
                // With two or more users index 1 is shown first; with one or none, index 0.
                // getUserList() must be non-null.
                int i = users.size() <= 1 ? 0 : 1;
                upgradeFragment.showNextUserName(i, user);
                break;
            }
            default: {
                // Shows whichever index the fragment currently holds; visibility is not changed
                // here.
                upgradeFragment.showNextUserName(upgradeFragment.userIndex, user);
                break;
            }
        }
    }
}
