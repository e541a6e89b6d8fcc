/*
 * Handles the result of the explanation screen and first clears the explainOpened flag. A result
 * of 0 posts the premium event. Any other result, or null, shows the interstitial ad if it is
 * ready, or else the ad manager's ad if one is loaded.
 */
package com.belmevex.migiitoeic.view.fragment.part.practice

import callbacks.ResultCallback

class ExplainCompletedCallback(
    private val fragment: PartPracticeFragment
) : ResultCallback {

    override fun onResult(result: Int?){
        fragment.explainOpened = false
        // A result of 0 opens the premium bottom sheet; anything else may show an ad
        if (result == null || result != 0) {
            if(fragment.interstitialAd != null && fragment.adReady){
                fragment.interstitialAd?.show(fragment.viewLifecycleOwner, fragment::handleAdShowResult)
            } else if(fragment.adManager != null && fragment.adManager?.isAdLoaded()!!){
                // An OutOfMemoryError while showing the ad is only printed, so the practice screen
                // keeps running.
                try {
                    fragment.adManager?.showAd()
                }catch (e: OutOfMemoryError){
                    e.printStackTrace()
                }
            }
        } else {
            fragment.viewModel.postEvent("onShow_premium_bs")
        }
    }
}
