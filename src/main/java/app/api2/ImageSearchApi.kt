/*
 * Requests an image search page for one word and returns the body as raw text.
 */
package app.api2

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.Call

interface ImageSearchApi {
    /**
     * The fixed query string is sent with every request, and Retrofit appends the word as q after
     * it.
     */
    @GET("images/search?&go=Search&qs=n&form=QBIR&sp=-1&pq=%@&sc=8-8&cvid=BB66A9D20CB44E0595D60536B99E73D4&first=1&tsc=ImageBasicHover")
    @Headers("Content-Type: text/html; charset=utf-8")
    fun searchImages(@Query("q") word: String): Call<String>
}
