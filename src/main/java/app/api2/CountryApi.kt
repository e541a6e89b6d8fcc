/*
 * Fetches country data with one GET to the relative path json, parsed into Country.
 */
package app.api2

import com.belmevex.migiitoeic.model.Country
import retrofit2.http.GET
import retrofit2.Call

interface CountryApi {
    @GET("json")
    fun getCountries(): Call<Country>
}
