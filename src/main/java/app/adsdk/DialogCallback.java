/*
 * Routes dialog choices and double-tap callbacks to MainActivity, with kind, fixed at
 * construction, deciding what each callback does. Depending on kind and input, it sends an order,
 * opens a web page, shows an interstitial, reloads data, or resets banner, reload, purchase-check
 * or prompt state.
 */
package app.adsdk;

import android.widget.LinearLayout;

import app.banner.events.DoubleTapListener;
import app.banner.events.IdCallback;
import app.language.AppUtils;
import app.ads.InterstitialAdManager;
import com.belmevex.migiitoeic.databinding.ActivityMainBinding;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.activity.MainActivity;
import com.google.android.gms.internal.ads.ij1;

public final class DialogCallback implements IdCallback, DoubleTapListener {
    public final int kind;
    public final MainActivity activity;

    public DialogCallback(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override // app.banner.events.IdCallback
    public void onIdSelected(Integer id) {
        switch (this.kind) {
            case 0: {
                MainActivity mainActivity = this.activity;
                // Kind 0: id 0 sends an order message built from the order text and the user info;
                // id 1 opens a web page; null or any other id does nothing.
                if (id == null || id.intValue() != 0) {
                    if (id != null && id.intValue() == 1) {
                        mainActivity.getUtils().getClass();
                        AppUtils.openUrl(mainActivity, "https://messenger.example/app-page");
                    }
                } else {
                    AppUtils utils = mainActivity.getUtils();
                    String string = mainActivity.getString(R.string.order_migii);
                    String userInfo = mainActivity.getPrefs().getUserInfo(1);
                    utils.getClass();
                    AppUtils.sendOrder(mainActivity, string, userInfo);
                }
                return;
            }
            default: {
                MainActivity mainActivity = this.activity;
                // Other kinds: null does nothing, 0 shows the interstitial if one exists, and any
                // other id reloads through fetchData.
                if (id != null) {
                    if (id.intValue() == 0) {
                        try {
                            InterstitialAdManager adManager = mainActivity.stateHolder;
                            if (adManager != null) {
                                adManager.showAd();
                            }
                        } catch (OutOfMemoryError e) {
                            // An OutOfMemoryError thrown while showing the ad is printed and
                            // swallowed rather than passed up.
                            e.printStackTrace();
                        }
                    } else {
                        MainActivity.fetchData(mainActivity);
                    }
                }
                return;
            }
        }
    }

    @Override // app.banner.events.DoubleTapListener
    public void onDoubleTap() {
        switch (this.kind) {
            case 0: {
                MainActivity mainActivity = this.activity;
                int flag = MainActivity.defaultFlag;
                // Kind 0 posts ON_SHOW_DIALOG_DOWNLOAD on showDownloadDialogEvent for its
                // observers.
                mainActivity.getMainViewModel().showDownloadDialogEvent.setValue("ON_SHOW_DIALOG_DOWNLOAD");
                return;
            }
            case 1: {
                MainActivity mainActivity = this.activity;
                ActivityMainBinding binding = mainActivity.binding;
                if (binding != null) {
                    // Visibility 8 is View.GONE, so the banner gives up its space, and the bottom
                    // margin is reset to 0 to match; removeAdsEvent then notifies observers. A
                    // null binding ends in an exception.
                    binding.bannerAds.adView.setVisibility(8);
                    mainActivity.setBottomMargin(0);
                    mainActivity.getMainViewModel().removeAdsEvent.setValue("onRemove_ads");
                    return;
                }
                ij1.T("binding");
                throw null;
            }
            case 2:
                // Kinds 2 and 3 each clear one pending flag; any kind above 3 clears the
                // prompt-shown state.
                this.activity.pendingReload = false;
                return;
            case 3:
                this.activity.pendingPurchaseCheck = false;
                return;
            default:
                this.activity.setPromptShown(false);
                return;
        }
    }
}
