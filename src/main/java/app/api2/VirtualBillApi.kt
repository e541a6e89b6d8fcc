/*
 * Posts a JSON object built from a string map to the virtual-bill path, sending the caller's
 * Authorization value as a header. The reply is parsed into TransactionInfoJsonObject.
 */
package app.api2

import com.belmevex.migiitoeic.model.billing.TransactionInfoJsonObject
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.Call

interface VirtualBillApi {
    @Headers("Content-Type: application/json")
    @POST("migii-toeic/virtual-bill")
    fun postVirtualBill(
        @Body data: Map<String, String>,
        @Header("Authorization") token: String
    ): Call<TransactionInfoJsonObject>
}
