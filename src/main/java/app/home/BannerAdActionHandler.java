/*
 * Turns a banner click, given as a JSON string and a tag, into an in-app action and then files a
 * click request for the in-house ad. Payloads for which ij1.c with "trackerEvent" is true only go
 * to the fragment's event log. All others are parsed into a BannerAdsObject whose action string
 * picks a branch. After a non-null action is handled, the stored in-house ad data is parsed and,
 * if present, a TaggedHolder request carries its group and ad ids along with the banner name. Null
 * or empty input does nothing, and malformed banner JSON ends handling with no action and no
 * report.
 */
package app.home;

import android.widget.Toast;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.premium.BannerAdsObject;
import com.belmevex.migiitoeic.model.premium.DataAdsInHouse;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.banner.events.PairCallback;
import app.banner.events.StatusListener;
import media.image.TaggedHolder;

/*
  Handles a banner click: runs the banner's action (premium, online_exam,
  rating, package, link) and reports the click for the in-house ad.
  A "trackerEvent" payload is only logged.
*/
public final class BannerAdActionHandler implements PairCallback {
    /**
     * Host fragment that supplies the listeners, prefs, utils and context the branches below rely
     * on.
     */
    public final PracticeFragment fragment;

    public BannerAdActionHandler(PracticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPair(String json, String tag) {
        // Parse and route banner ad actions
        if (json != null && json.length() != 0) {
            // Only the boolean result of ij1.c on the payload and "trackerEvent" is used; when it
            // is true, the payload is never parsed as a banner.
            boolean trackerOnly = ij1.c(json, "trackerEvent");
            String eventTag = tag != null ? tag : "";

            if (trackerOnly) {
                fragment.logEvent2("banner", eventTag);
            } else {
                // Stays empty unless the banner has a name, and is sent as the ad name in the
                // click report.
                String adName = "";
                try {
                    Gson gson = new Gson();
                    // Malformed JSON throws JsonSyntaxException, which the outer catch swallows,
                    // so neither an action nor a report happens.
                    Object obj = gson.fromJson(json, BannerAdsObject.class);
                    ij1.k("fromJson(...)", obj);
                    BannerAdsObject ad = (BannerAdsObject) obj;
                    String action = ad.getAction();

                    if (action != null) {
                        // An action string that matches no case skips the switch but still reaches
                        // the click report below.
                        switch (action) {
                            case "premium": {
                                // Both tab actions call the practice listener with 0 and a tab
                                // name; without a listener they do nothing visible.
                                StatusListener tl = fragment.practiceListener;
                                if (tl != null) {
                                    tl.onStatus(0, "select_tab_premium");
                                }
                                break;
                            }
                            case "online_exam": {
                                StatusListener tl = fragment.practiceListener;
                                if (tl != null) {
                                    tl.onStatus(0, "select_online_exam");
                                }
                                break;
                            }
                            case "rating": {
                                int ratingId;
                                try {
                                    String linkVal = ad.getLink();
                                    // A null link is parsed as "0", and a non-numeric link also
                                    // ends up as 0. So "abc" or a missing link takes the ratingId
                                    // == 0 path, while "5" gives ratingId 5.
                                    ratingId = Integer.parseInt(linkVal == null ? "0" : linkVal);
                                } catch (NumberFormatException e) {
                                    ratingId = 0;
                                }

                                if (ratingId == 0) {
                                    if (fragment.extraClickListener != null) {
                                        fragment.extraClickListener.onIdSelected(0);
                                    }
                                } else {
                                    int ratingState = fragment.getRatingState();
                                    switch (ratingState) {
                                        case 0:
                                            if (fragment.extraClickListener != null) {
                                                fragment.extraClickListener.onIdSelected(-1);
                                            }
                                            break;
                                        case 1:
                                            if (fragment.extraClickListener != null) {
                                                fragment.extraClickListener.onIdSelected(ratingId);
                                            }
                                            break;
                                        case 2:
                                            Toast.makeText(fragment.requireContext(),
                                                    fragment.getString(R.string.give_pre_joined),
                                                    Toast.LENGTH_SHORT).show();
                                            break;
                                        default:
                                            // A rating state other than 0, 1 or 2 returns from
                                            // onPair, which skips the in-house click report for
                                            // this click.
                                            return;
                                    }
                                }
                                break;
                            }
                            case "package": {
                                String pkg = ad.get_package();
                                if (pkg != null) {
                                    // Appends the package name to a fixed store-details address
                                    // and opens it through the fragment's utils. A null package
                                    // opens nothing but still reaches the report.
                                    fragment.getUtils().openUrl(
                                            fragment.requireActivity(),
                                            "https://play.google.com/store/apps/details?id=" + pkg
                                    );
                                }
                                break;
                            }
                            case "link": {
                                String link = ad.getLink();
                                if (link != null) {
                                    fragment.getUtils().openUrl(
                                            fragment.requireActivity(),
                                            link
                                    );
                                }
                                break;
                            }
                        }

                        // Report the click on the in-house ad
                        if (fragment.getPrefs().getDataAdsInHouse().length() > 0) {
                            // Stays null when the stored text is not valid JSON for
                            // DataAdsInHouse, and that skips the report.
                            DataAdsInHouse adsData = null;
                            try {
                                Gson adsGson = new Gson();
                                adsData = (DataAdsInHouse) adsGson.fromJson(fragment.getPrefs().getDataAdsInHouse(), DataAdsInHouse.class);
                            } catch (JsonSyntaxException e) { /* ignored */ }

                            if (adsData != null && adsData.getAds() != null) {
                                if (ad.getName() != null) {
                                    adName = ad.getName();
                                    ij1.h(adName);
                                }

                                TaggedHolder taggedHolder
                                        = new TaggedHolder(8, 0);
                                String userInfo = fragment.getPrefs().getUserInfo(0);
                                DataAdsInHouse.Ads firstAd = adsData.getAds();
                                ij1.h(firstAd);
                                // The group and ad ids come from the stored in-house data, not
                                // from the clicked banner; only the name comes from the banner.
                                String adGroupId = String.valueOf(firstAd.getAdGroupId());
                                DataAdsInHouse.Ads firstAd2 = adsData.getAds();
                                ij1.h(firstAd2);
                                // Passes the user info from prefs slot 0, the stored ids, the
                                // constants 2 and 0, and the banner name, which is empty when the
                                // banner has none.
                                taggedHolder.requestAd(userInfo, adGroupId, firstAd2.getAdId(), 2, 0,
                                        adName);
                            }
                        }
                    }
                } catch (JsonSyntaxException e) { /* ignored */ }
            }
        }
    }
}
