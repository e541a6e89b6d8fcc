/*
 * Retrofit service that posts form-encoded synthesis parameters to the tomcat/servlet/vt endpoint
 * and hands back the raw, unparsed ResponseBody for the caller to read.
 */
package app.language

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TextToSpeechApi {
    @POST("tomcat/servlet/vt")
    @FormUrlEncoded
    fun synthesize(
        @Field("text") text: String,
        @Field("talkID") talkID: Int,
        @Field("volume") volume: Int,
        @Field("speed") speed: Int,
        @Field("pitch") pitch: Int,
        @Field("dict") dict: Int
    ): Call<ResponseBody>
}
