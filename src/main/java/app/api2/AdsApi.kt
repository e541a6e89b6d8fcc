/*
 * Declares two Retrofit calls for in-house ads: one fetches the ad list for a project, country,
 * language and platform as a raw string, and the other posts a form that records a user's action
 * on one banner.
 */
package app.api2

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.Call

interface AdsApi {
    @GET("ads/adsInhouse")
    fun getAds(
        @Query("project_id") projectId: String,
        @Query("country") country: String,
        @Query("language") language: String,
        @Query("platform") platform: String
    ): Call<String>

    @FormUrlEncoded
    @POST("ads/adsInhouseAction")
    fun recordAdsAction(
        @Field("user_id") userId: String,
        @Field("ad_group_id") adGroupId: String,
        @Field("ad_id") adId: Int,
        @Field("banner_id") bannerId: Int,
        @Field("click") click: Int,
        @Field("name") name: String,
        @Field("platforms") platform: String
    ): Call<String>
}
