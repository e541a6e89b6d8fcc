/*
 * Implements three callback interfaces for the part practice fragment in one class, and the index
 * chosen at construction selects the behavior inside each method. onDoubleTap handles buttons and
 * dialog results: it advances or asks to submit, gates the explanation, opens the report dialog
 * and opens the setting panel. onIdSelected reacts to ids chosen in dialogs with item activation,
 * back navigation, rewarded or interstitial ads and the per-question countdown. onItemSelected
 * stores the spinner choices for answer type, volume and speed. Flags such as
 * isPremiumDialogShowing live on the fragment and are cleared by callbacks this class creates with
 * other indices.
 */
package app.practice

import android.view.View
import app.banner.events.DoubleTapListener
import app.banner.events.IdCallback
import app.dialog.CountdownCallback
import app.spinner.SpinnerListener
import com.belmevex.migiitoeic.model.user.UserProfileJSONObject
import com.belmevex.migiitoeic.view.fragment.part.practice.PartPracticeFragment

class PartPracticeCallback(
    val fragment: PartPracticeFragment,
    val index: Int
) : DoubleTapListener, IdCallback, SpinnerListener {

    override fun onDoubleTap() {
        when (index) {
            0 -> fragment.onPrimaryAction()
            1 -> if (fragment.isAdded()) {
                fragment.utils.openUrl(fragment.requireActivity(), "https://play.google.com/store/apps/details?id=com.example.app")
            }

            2 -> fragment.updateLayoutState(false, false, true)
            // On the last page of an unsubmitted set, the tap asks to submit instead of paging.
            // With questionCount 10 and currentPosition 9 the dialog opens, while at position 4
            // the pager smooth-scrolls to item 5.
            3 -> if (fragment.currentPosition == fragment.questionCount - 1 && !fragment.isSubmitted && fragment.questionCount >= 1) {
                fragment.utils.showSubmitPracticeDialog(fragment.requireActivity(), fragment.submitCallback)
            } else fragment.viewPager?.setCurrentItem(fragment.currentPosition + 1, true)

            4 -> PartPracticeFragment.onSecondaryAction(fragment)
            5 -> { fragment.isPremiumDialogShowing = false }
            6 -> if (fragment.isAdded()) {
                // The explanation is locked unless the user is premium, unlocked this question,
                // or the part is one of those left free while the practice log flag is set
                val checkExplain = !fragment.prefs.isPremium &&
                        !fragment.prefs.getIdsQuestionUnlockExplain(0).contains(
                            "(${fragment.questionId})",
                            false
                        ) && !(fragment.prefs.preferences.getBoolean("checkLogPartPractice", false) &&
                                fragment.utils.getPartId(fragment.partKind).let { partId ->
                                    partId == 1 || partId == 2 || partId == 5 || partId in 8..16
                                })
                // The id is matched with parentheses: with the unlock string "(3)(12)", question
                // 12 matches "(12)", but question 1 does not, because "(1)" is not a substring.
                if (checkExplain) {
                    // The flag stops a second tap from opening another dialog. It is cleared by
                    // onIdSelected index 2 and by onDoubleTap index 5.
                    if (!fragment.isPremiumDialogShowing) {
                        fragment.isPremiumDialogShowing = true
                        // A loaded rewarded ad counts first. Otherwise the interstitial manager
                        // must exist and its shouldShowAd must return true.
                        val canShowIns =
                            if (fragment.rewardedAd != null && fragment.isRewardedAdLoaded) true
                            else (fragment.interstitialAdManager != null && fragment.interstitialAdManager!!.shouldShowAd())
                        fragment.utils.showPremiumRewardDialog(
                            fragment.requireActivity(),
                            canShowIns,
                            fragment.prefs.getValueUnlockExplain(),
                            PartPracticeCallback(fragment, 2),
                            PartPracticeCallback(fragment, 5),
                            fragment.prefs.getThemeValue()
                        )
                    }
                } else fragment.practiceAdapter.postStartAudio(fragment.currentPosition)
            }

            7 -> { fragment.isReportDialogShowing = false }
            8 -> {
                // The profile JSON is parsed once for the access token and once for the email.
                // Each yields "" when the JSON is malformed or when the user or that field is
                // null. The callback with index 7 clears isReportDialogShowing.
                val reportDialogFragment = androidx.datastore.preferences.protobuf.i_2.m(
                    fragment.questionId,
                    try {
                        val jsonObject = com.google.gson.Gson().fromJson(fragment.prefs.profileUserJson, UserProfileJSONObject::class.java) as UserProfileJSONObject?
                        (if (jsonObject?.user != null && jsonObject.user!!.accessToken != null) jsonObject.user!!
                            .accessToken.toString() else "")
                    } catch (e: com.google.gson.JsonSyntaxException) {
                        ""
                    },
                    try {
                        val jsonObject = com.google.gson.Gson().fromJson(fragment.prefs.profileUserJson, UserProfileJSONObject::class.java) as UserProfileJSONObject?
                        (if (jsonObject?.user != null && jsonObject.user!!.email != null) jsonObject.user!!.email.toString() else "")
                    } catch (e: com.google.gson.JsonSyntaxException) {
                        ""
                    },  // userEmail
                    PartPracticeCallback(fragment, 7), true
                )
                reportDialogFragment.show(fragment.getChildFragmentManager(), reportDialogFragment.tag)
            }

            // Opens the setting panel when it is closed, otherwise only resets the state
            9 -> if (fragment.settingState == 0) {
                // The current page's detail is closed only when the position is in range and that
                // item is a PracticeQuestionFragment.
                if (fragment.currentPosition >= 0 && fragment.currentPosition < fragment.practiceAdapter.items.size && fragment.practiceAdapter.items[fragment.currentPosition] is PracticeQuestionFragment) {
                    (fragment.practiceAdapter.items[fragment.currentPosition] as PracticeQuestionFragment)
                        .setDetailVisibility(0, false)
                }
                fragment.settingState = 1
                fragment.binding!!.settingOverlay.visibility = View.VISIBLE
                // settingState 1 marks the panel as open: the overlay is shown and layoutSetting's
                // height is animated from 0 up to settingHeight.
                fragment.utils.animateHeight(fragment.binding!!.layoutSetting, 0, fragment.settingHeight, 300)
            } else {
                // Only the state value changes here; this branch does not touch the overlay or the
                // panel height.
                fragment.settingState = 0
            }

            10 -> fragment.updateLayoutState(false, false, true)
            else -> fragment.onFallbackAction()
        }
    }

    override fun onIdSelected(integer: Int?) {
        when (index) {
            // Nothing happens for a null id, an unknown position (-1), or a tap on the page that
            // is already current.
            0 -> if (fragment.currentPosition != -1 && integer != null && fragment.currentPosition != integer) fragment.practiceAdapter.setItemActive(
                integer,
                true
            )

            // Only id 1 pops back and posts "onInterval_ads"; any other id does nothing.
            1 -> if (integer != null && integer == 1) {
                fragment.navController.popBackStack()
                fragment.viewModel.postTitle("onInterval_ads")
            }

            2 -> {
                fragment.isPremiumDialogShowing = false
                // Id 0 asks for the premium sheet. Any other id, null included, tries the rewarded
                // ad first and then the interstitial if shouldShowAd allows it; otherwise nothing
                // is shown.
                if (integer != null && integer == 0) {
                    fragment.viewModel.postSubtitle("onShow_premium_bs")
                } else if (fragment.rewardedAd != null && fragment.isRewardedAdLoaded) {
                    fragment.rewardedAd!!.show(
                        fragment.requireActivity(),
                        com.google.firebase.messaging.b0_2(7, fragment)
                    )
                } else if (fragment.interstitialAdManager != null && fragment.interstitialAdManager!!.shouldShowAd()) {
                    // An OutOfMemoryError raised while showing the interstitial is caught and
                    // printed instead of propagating.
                    try {
                        fragment.interstitialAdManager?.showAd()
                    } catch (e: OutOfMemoryError) {
                        e.printStackTrace()
                    }
                }
            }

            else -> if (integer != null && integer != 0 && fragment.isCountdownEnabled && !fragment.isSubmitted && !fragment.isCountdownRunning) {
                // This branch is reached only for a nonzero id while the countdown is enabled,
                // unsubmitted and not running. A null or 0 id, a disabled countdown or a submitted
                // set hides layoutCountdown instead, and a running countdown is left unchanged.
                if (fragment.isCountdownEnabled) {
                    fragment.isCountdownRunning = true
                    fragment.binding!!.layoutCountdown.visibility = View.VISIBLE
                    if (fragment.countDownTimer != null) fragment.countDownTimer!!.cancel()
                    // The id counts seconds, so 45 becomes 45000L. Any earlier timer is cancelled
                    // first, so only one is left running.
                    fragment.countDownTimer =
                        CountdownCallback(fragment, integer * 1000L, 5).start()
                }
            } else if (integer == null || integer == 0 || !fragment.isCountdownEnabled || fragment.isSubmitted) fragment.binding!!.layoutCountdown.visibility =
                View.GONE
        }
    }

    override fun onItemSelected(i: Int, s: String?, s1: String?) {
        when (index) {
            0 -> {
                // Index 0 stores the answer-type position, index 1 stores the volume position
                // under "audioVolume", and any other index stores the speed position under
                // "audioSpeed". The shown title falls back to "" when s1 is null.
                fragment.binding!!.spinnerAnswerType.selectItemWithTitle(i, s1 ?: "")
                fragment.prefs.setTypeChoiceAnswer(i)
                fragment.practiceAdapter.updateLayoutVisibility(fragment.currentPosition)
            }

            1 -> {
                fragment.binding!!.spinnerVolume.selectItemWithTitle(i, s1 ?: "")
                fragment.prefs.preferences.edit().putInt("audioVolume", i).apply()
                // Players around the current position are released after the new volume position
                // is stored.
                fragment.practiceAdapter.releaseNearbyPlayers(fragment.currentPosition)
            }

            else -> {
                fragment.binding!!.spinnerSpeed.selectItemWithTitle(i, s1 ?: "")
                fragment.prefs.preferences.edit().putInt("audioSpeed", i).apply()
                fragment.practiceAdapter.releaseNearbyPlayers(fragment.currentPosition)
            }
        }
    }
}
