/*
 * Serves several SettingsFragment callbacks, with kind choosing the behaviour. For item selection,
 * kind 0 handles a tap on a banner entry and opens its store page, kind 1 starts a feedback email
 * or opens a message page, and other kinds store the chosen answer type. For double taps, kind 0
 * clears isAdsLoaded, and other kinds hide the other-apps row and its list.
 */
package app.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.belmevex.migiitoeic.model.premium.BannerAdsObject;
import com.google.android.gms.internal.ads.ij1;

import app.banner.events.DoubleTapListener;
import app.banner.events.IdCallback;
import com.belmevex.migiitoeic.databinding.FragmentSettingBinding;
import media.image.TaggedHolder;

public final class BannerAdListener implements IdCallback, DoubleTapListener {
    public final int kind;
    public final SettingsFragment host;

    public BannerAdListener(SettingsFragment settingsFragment, int i5) {
        this.kind = i5;
        this.host = settingsFragment;
    }

    @Override // app.banner.events.DoubleTapListener
    public final void onDoubleTap() {
        int i5 = this.kind;
        SettingsFragment settingsFragment = this.host;
        switch (i5) {
            case 0:
                settingsFragment.isAdsLoaded = false;
                break;
            default:
                FragmentSettingBinding settingsBinding = settingsFragment.binding;
                ij1.h(settingsBinding);
                // 8 is View.GONE, so the row and its list stop taking up layout space.
                settingsBinding.itemAppOther.setVisibility(8);
                FragmentSettingBinding settingsBinding2 = settingsFragment.binding;
                ij1.h(settingsBinding2);
                settingsBinding2.rvAppOther.setVisibility(8);
                break;
        }
    }

    @Override // app.banner.events.IdCallback
    public final void onIdSelected(Integer num) {
        String string;
        int i5 = this.kind;
        int i10 = 0;
        SettingsFragment settingsFragment = this.host;
        switch (i5) {
            case 0:
                // Nothing happens for a null index, a missing list or an index past the end.
                if (num != null && settingsFragment.bannerAds != null && num.intValue() < settingsFragment.bannerAds.size()) {
                    Object obj = settingsFragment.bannerAds.get(num);
                    ij1.k("get(...)", obj);
                    BannerAdsObject bannerAdsObject = (BannerAdsObject) obj;
                    // A missing package becomes the empty string, so the store link is still
                    // built, just with an empty id.
                    if (bannerAdsObject.get_package() == null || (string = bannerAdsObject.get_package()) == null) {
                        string = "";
                    }
                    // requestAd gets the user info, the ad group id as a string, the ad id and the
                    // name (empty when null), and is called before the store is opened.
                    new TaggedHolder(8, i10).requestAd(settingsFragment.getPrefs().getUserInfo(0), String.valueOf(bannerAdsObject.getAdGroupId()), bannerAdsObject.getAdId(), 3, 1, bannerAdsObject.getName() == null ? "" : bannerAdsObject.getName());
                    try {
                        // Tries the market scheme first and does nothing while the fragment has no
                        // activity. If no app handles that intent, the catch falls back to the web
                        // store URL with the same package.
                        if (settingsFragment.getActivity() != null) {
                            settingsFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + string)));
                        }
                    } catch (ActivityNotFoundException | NullPointerException e5) {
                        e5.printStackTrace();
                        settingsFragment.getUtils().openUrl(settingsFragment.requireActivity(), "https://play.google.com/store/apps/details?id=" + string);
                    }
                }
                break;
            case 1:
                // Index 0 sends feedback by email, index 1 opens the page, and any other index is
                // ignored.
                if (num != null && num.intValue() == 0) {
                    settingsFragment.getUtils().sendFeedbackEmail(settingsFragment.requireActivity());
                } else if (num != null && num.intValue() == 1) {
                    settingsFragment.getUtils().openUrl(settingsFragment.requireActivity(), "https://m.me/examplepage");
                }
                break;
            default:
                // Writes only when the selection differs from the stored value, so choosing the
                // current option again writes nothing.
                if (num != null && num.intValue() != settingsFragment.getPrefs().getTypeChoiceAnswer()) {
                    settingsFragment.getPrefs().setTypeChoiceAnswer(num);
                }
                break;
        }
    }
}
