package com.belmevex.migiitoeic.model.premium

import com.google.gson.annotations.SerializedName as b_2

class DataAdsInHouse() {
    @b_2("Ads")
    var ads: Ads? = null

    /**
     * Typed as Any? so the error accepts whatever shape arrives.
     */
    @b_2("Err")
    var err: Any? = null

    class Ads {
        /**
         * Non-null with default 0, so a missing id reads as 0, not null.
         */
        @b_2("ad_group_id")
        var adGroupId: Int = 0

        @b_2("ad_id")
        var adId: Int = 0

        @b_2("country")
        var country: String? = null

        @b_2("daily")
        var daily: Int? = null

        @b_2("end_android")
        var endAndroid: Long? = null

        @b_2("language")
        var language: String? = null

        @b_2("sale_android")
        var saleAndroid: List<SaleAndroid>? = null

        @b_2("start_android")
        var startAndroid: Long? = null

        @b_2("sub_android")
        var subAndroid: BannerAdsObject? = null

        /**
         * Elements may be null here, unlike top1ListAndroid, so filter or null-check each entry.
         */
        @b_2("sub_list_android")
        var subListAndroid: List<BannerAdsObject?>? = null

        @b_2("timeServer")
        var timeServer: Long? = null

        @b_2("top_1_android")
        var top1Android: BannerAdsObject? = null

        @b_2("top_1_list_android")
        var top1ListAndroid: List<BannerAdsObject>? = null

        /**
         * Both top_2 and top_3 are lists, unlike top_1_android, which is a single object.
         */
        @b_2("top_2_android")
        var top2Android: List<BannerAdsObject>? = null

        @b_2("top_3_android")
        var top3Android: List<BannerAdsObject>? = null
    }


}
