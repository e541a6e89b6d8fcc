/*
 * Posts a purchase for verification as a JSON body built from a string map, with the Authorization
 * header supplied on each call.
 */
package app.api2

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.Call

interface PurchaseApi {
    @Headers("Content-Type: application/json")
    @POST("purchase/verifiedGoogleStore")
    fun postVerifyPurchase(
        @Body data: Map<String, String>,
        @Header("Authorization") token: String
    ): Call<String>
}
