/*
 * Gson model of an in-house ads response: the Ads object carries country, language, Android start
 * and end times, server time, sale entries and several banner slots, each slot a single
 * BannerAdsObject or a list.
 */
package com.belmevex.migiitoeic.model.premium

import com.google.gson.annotations.SerializedName

class DataAdsInHouse() {
    @SerializedName("Ads")
    var ads: Ads? = null

    /**
     * Typed Any?, so Gson fills it with whatever JSON shape arrives: maps, lists, strings,
     * booleans or numbers as Double.
     */
    @SerializedName("Err")
    var err: Any? = null

    class Ads {
        /**
         * ad_group_id and ad_id are non-null Ints, so an absent key leaves 0 rather than null.
         */
        @SerializedName("ad_group_id")
        var adGroupId: Int = 0

        @SerializedName("ad_id")
        var adId: Int = 0

        @SerializedName("country")
        var country: String? = null

        @SerializedName("daily")
        var daily: Int? = null

        @SerializedName("end_android")
        var endAndroid: Long? = null

        @SerializedName("language")
        var language: String? = null

        @SerializedName("sale_android")
        var saleAndroid: List<SaleAndroid>? = null

        @SerializedName("start_android")
        var startAndroid: Long? = null

        @SerializedName("sub_android")
        var subAndroid: BannerAdsObject? = null

        /**
         * Unlike the other lists, the element type admits null entries.
         */
        @SerializedName("sub_list_android")
        var subListAndroid: List<BannerAdsObject?>? = null

        @SerializedName("timeServer")
        var timeServer: Long? = null

        @SerializedName("top_1_android")
        var top1Android: BannerAdsObject? = null

        @SerializedName("top_1_list_android")
        var top1ListAndroid: List<BannerAdsObject>? = null

        @SerializedName("top_2_android")
        var top2Android: List<BannerAdsObject>? = null

        @SerializedName("top_3_android")
        var top3Android: List<BannerAdsObject>? = null
    }


}
