/*
 * Retrofit GET lookup that fills language, type and key into the URL path and parses the reply
 * into a ValdeToObject.
 */
package app.language

import com.belmevex.migiitoeic.model.practice.ValdeToObject
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface ValdeToApi {
    @GET("search/{language}/{type}/{key}")
    fun search(
        @Path("language") language: String,
        @Path("type") type: String,
        @Path("key") key: String
    ): Call<ValdeToObject>
}
