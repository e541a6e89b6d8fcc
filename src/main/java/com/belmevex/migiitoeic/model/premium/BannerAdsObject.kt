package com.belmevex.migiitoeic.model.premium

import com.google.gson.annotations.SerializedName as b_2

/**
 * adGroupId and adId carry no key annotation, unlike every other field here, and stay 0 unless set
 * in code.
 */
class BannerAdsObject() {
    var adGroupId: Int = 0
    var adId: Int = 0

    @b_2("action")
    var action: String? = null

    @b_2("button")
    var button: String? = null

    @b_2("description")
    var description: String? = null

    @b_2("image")
    var image: String? = null

    @b_2("link")
    var link: String? = null

    @b_2("name")
    var name: String? = null

    @b_2("title")
    var title: String? = null

    /**
     * The leading underscore is needed because package is a hard keyword in Kotlin; the annotation
     * keeps the key "package".
     */
    @b_2("package")
    var _package: String? = null
}
