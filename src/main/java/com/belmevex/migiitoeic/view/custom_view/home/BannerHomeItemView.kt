/*
 * Inflates the home banner layout into this frame and shows the banner only when the user is not
 * premium and the banner is enabled.
 */
package com.belmevex.migiitoeic.view.custom_view.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.belmevex.migiitoeic.databinding.ItemViewBannerHomeBinding

class BannerHomeItemView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    val binding: ItemViewBannerHomeBinding =
        ItemViewBannerHomeBinding.inflate(LayoutInflater.from(context), this, true)

    var isPremium: Boolean = false
        set(value) {
            field = value
            binding.layoutBanner.visibility =
                if (!value && bannerEnabled) VISIBLE
                else GONE
        }

    /**
     * Set this before isPremium: only the isPremium setter recomputes the banner's visibility.
     */
    var bannerEnabled = false
}
