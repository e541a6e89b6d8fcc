/*
 * Gson model for one in-house banner ad; adGroupId and adId carry no @SerializedName, and every
 * string field stays null when its key is absent.
 */
package com.belmevex.migiitoeic.model.premium

import com.google.gson.annotations.SerializedName

class BannerAdsObject() {
    var adGroupId: Int = 0
    var adId: Int = 0

    @SerializedName("action")
    var action: String? = null

    @SerializedName("button")
    var button: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("image")
    var image: String? = null

    @SerializedName("link")
    var link: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("title")
    var title: String? = null

    /**
     * The JSON key package is a Kotlin keyword, so it maps to _package.
     */
    @SerializedName("package")
    var _package: String? = null
}
