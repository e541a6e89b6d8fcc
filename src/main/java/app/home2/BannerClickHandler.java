/*
 * Runs a home banner's action after its press animation and then reports the click. onDoubleTap
 * works only when in-house ad data is stored in the fragment's prefs. It picks one branch from
 * type, using link, packageName or the fragment's listeners. It then sends the user id, ad group,
 * ad id, banner index and value to TaggedHolder.requestAd. All fragment access goes through the
 * HomeFragmentAdapter that the ClickTarget is cast to, so a ClickTarget of another class fails the
 * cast.
 */
package app.home2;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.banner.events.ClickTarget;
import app.banner.events.DoubleTapListener;
import app.banner.events.IdCallback;
import app.banner.events.StatusListener;
import app.home.HomeFragmentAdapter;
import app.home.PracticeFragment;
import app.language.AppUtils;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.premium.DataAdsInHouse;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import media.image.TaggedHolder;

public final class BannerClickHandler implements DoubleTapListener {
    /**
     * Held as a ClickTarget but used only as a HomeFragmentAdapter; when it is null, onDoubleTap
     * does nothing.
     */
    public final ClickTarget action;
    public final String link;
    public final String packageName;
    /**
     * Keyword that selects the action: "link", "premium", "package", "rating" or "online_exam".
     * Any other value, or null, runs no action, but the click is still reported.
     */
    public final String type;
    /**
     * Extra text sent with the click report; null is sent as an empty string.
     */
    public final String value;
    /**
     * Banner position, passed to the report as its position argument.
     */
    public final int index;

    public BannerClickHandler(ClickTarget clickTarget, String type, String link, String packageName, String value, int index) {
        this.action = clickTarget;
        this.type = type;
        this.link = link;
        this.packageName = packageName;
        this.value = value;
        this.index = index;
    }

    @Override
    public final void onDoubleTap() {
        ClickTarget clickTarget = this.action;
        if (clickTarget != null) {
            Integer position = this.index;
            if (position != null) {
                HomeFragmentAdapter homeFragmentAdapter = (HomeFragmentAdapter) clickTarget;
                // With no stored ad data the whole handler is skipped, so neither the action nor
                // the report runs.
                if (homeFragmentAdapter.fragment.getPrefs().getDataAdsInHouse().length() != 0) {
                    DataAdsInHouse adsInHouse = null;
                    try {
                        PracticeFragment homeTabFragment = homeFragmentAdapter.fragment;
                        // Parsed again from the stored JSON on each tap. Malformed JSON leaves
                        // adsInHouse null, which later becomes a group of "null" and an ad id of
                        // -1.
                        adsInHouse = (DataAdsInHouse) new Gson().fromJson(homeTabFragment.getPrefs().getDataAdsInHouse(), DataAdsInHouse.class);
                    } catch (JsonSyntaxException ignored) {
                        // Invalid stored data is treated as no ad.
                    }
                    String type = this.type;
                    if (type != null) {
                        if (ij1.c(type, "link")) {
                            String link = this.link;
                            // A null or empty link opens nothing, but the click is still reported.
                            if (link != null && link.length() != 0) {
                                homeFragmentAdapter.fragment.getUtils().getClass();
                                AppUtils.openUrl(homeFragmentAdapter.fragment.requireActivity(), link);
                            }
                        } else if (ij1.c(type, "premium")) {
                            StatusListener statusListener = homeFragmentAdapter.fragment.practiceListener;
                            if (statusListener != null) {
                                // Asks the fragment's listener to switch to the premium tab; with
                                // no listener set, nothing happens.
                                statusListener.onStatus(0, "select_tab_premium");
                            }
                        } else if (ij1.c(type, "package")) {
                            String packageName = this.packageName;
                            if (packageName != null && packageName.length() != 0) {
                                AppUtils utils = homeFragmentAdapter.fragment.getUtils();
                                FragmentActivity activity = homeFragmentAdapter.fragment.requireActivity();
                                utils.getClass();
                                // Tries to launch the installed app first, and opens the store URL
                                // only when that returns false.
                                if (!AppUtils.openAppIfInstalled(activity, packageName)) {
                                    // Falls back to the Play Store page of the app.
                                    AppUtils utils2 = homeFragmentAdapter.fragment.getUtils();
                                    FragmentActivity activity2 = homeFragmentAdapter.fragment.requireActivity();
                                    utils2.getClass();
                                    AppUtils.openUrl(activity2, "https://play.google.com/store/apps/details?id=" + packageName);
                                }
                            }
                        } else if (ij1.c(type, "rating")) {
                            // For rating banners the link field carries a number, not a URL; null
                            // or unparsable text counts as 0.
                            String ratingText = this.link;
                            if (ratingText == null) {
                                ratingText = "0";
                            }
                            int rating;
                            try {
                                rating = Integer.parseInt(ratingText);
                            } catch (NumberFormatException e) {
                                rating = 0;
                            }
                            // A rating of 0 sends 0 to the extra listener without looking at the
                            // rating state.
                            if (rating == 0) {
                                IdCallback idCallback = homeFragmentAdapter.fragment.extraClickListener;
                                if (idCallback != null) {
                                    idCallback.onIdSelected(0);
                                }
                            } else {
                                // Example: link "5" with state 1 sends 5, state 0 sends -1, and
                                // state 2 shows a toast.
                                int ratingState = homeFragmentAdapter.fragment.getRatingState();
                                if (ratingState != 0) {
                                    if (ratingState != 1) {
                                        if (ratingState != 2) {
                                            // Any other rating state returns here, which skips the
                                            // click report below, unlike the other paths.
                                            return;
                                        }
                                        // Duration 0 is the short toast length.
                                        Toast.makeText(homeFragmentAdapter.fragment.requireContext(), homeFragmentAdapter.fragment.getString(R.string.give_pre_joined), 0).show();
                                    } else {
                                        IdCallback idCallback2 = homeFragmentAdapter.fragment.extraClickListener;
                                        if (idCallback2 != null) {
                                            idCallback2.onIdSelected(rating);
                                        }
                                    }
                                } else {
                                    IdCallback idCallback3 = homeFragmentAdapter.fragment.extraClickListener;
                                    if (idCallback3 != null) {
                                        idCallback3.onIdSelected(-1);
                                    }
                                }
                            }
                        } else if (ij1.c(type, "online_exam")) {
                            StatusListener statusListener2 = homeFragmentAdapter.fragment.practiceListener;
                            if (statusListener2 != null) {
                                statusListener2.onStatus(0, "select_online_exam");
                            }
                        }
                    }
                    // Reports the banner click.
                    String valueText = this.value;
                    if (valueText == null) {
                        valueText = "";
                    }
                    TaggedHolder taggedHolder = new TaggedHolder(8, 0);
                    PracticeFragment homeTabFragment2 = homeFragmentAdapter.fragment;
                    String trackingId = homeTabFragment2.getPrefs().getUserIdString();
                    Integer adGroupId = null;
                    if (adsInHouse != null) {
                        DataAdsInHouse.Ads groupAds = adsInHouse.getAds();
                        if (groupAds != null) {
                            adGroupId = groupAds.getAdGroupId();
                        }
                    }
                    // String.valueOf on a null Integer gives the text "null", so a missing group
                    // is sent as that text.
                    String adGroupText = String.valueOf(adGroupId);
                    DataAdsInHouse.Ads ads = adsInHouse != null ? adsInHouse.getAds() : null;
                    // -1 stands in the report for a missing ad id.
                    int adId = ads != null ? ads.getAdId() : -1;
                    // Sends the user id, group text, ad id, banner index, a fixed 1 and the value
                    // text.
                    taggedHolder.requestAd(trackingId, adGroupText, adId, position, 1, valueText);
                }
            }
        }
    }
}
