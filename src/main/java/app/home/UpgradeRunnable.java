/*
 * Lets one Runnable class be posted for two upgrade-screen jobs, with the mode fixed at
 * construction and read on each run.
 */
package app.home;

import com.belmevex.migiitoeic.view.fragment.home.UpgradeFragment;

/**
 * mode 0: posts the "onUpgrade_price" event on the upgrade view model.
 * Any other mode: updates the countdown.
 */
public final class UpgradeRunnable implements Runnable {

    public final int mode;
    public final UpgradeFragment upgradeFragment;

    public UpgradeRunnable(UpgradeFragment upgradeFragment, int mode) {
        this.mode = mode;
        this.upgradeFragment = upgradeFragment;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                int index = UpgradeFragment.DEFAULT_INDEX;
                // The view model receives the fixed string "onUpgrade_price" as its billing event.
                upgradeFragment.getViewModel().billingEvent.setValue("onUpgrade_price");
                break;
            }
            // Mode 0 never touches the countdown; any nonzero mode, not only 1, updates it.
            default: {
                int index = UpgradeFragment.DEFAULT_INDEX;
                upgradeFragment.updateCountdown();
                break;
            }
        }
    }
}
