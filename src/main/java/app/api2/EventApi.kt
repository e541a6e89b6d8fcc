/*
 * Retrofit interface for online test events: listing events by language, fetching one event's
 * test, posting an answer sheet, and reading history, ranking and per-test detail. Calls tied to
 * the current user pass access_token as a query parameter. In the POST, the token therefore
 * travels in the URL while the answers travel in the form body.
 */
package app.api2

import com.belmevex.migiitoeic.model.exam_online.ObjectInfoEvent
import com.belmevex.migiitoeic.model.exam_online.ObjectListEvent
import com.belmevex.migiitoeic.model.exam_online.ObjectRankHistoryMireNor
import com.belmevex.migiitoeic.model.exam_online.ObjectResultHistoryMireNor
import com.belmevex.migiitoeic.model.exam_online.ObjectTestOnlineDetail
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.Call

interface EventApi {
    /**
     * answer is sent as one pre-encoded string and work_time as a plain integer; this code does
     * not fix the unit of work_time.
     */
    @FormUrlEncoded
    @POST("Events/testOnlineResult")
    fun postTestOnlineResult(
        @Field("test_id") test_id: Int,
        @Field("event_id") event_id: Int,
        @Field("answer") answer: String,
        @Field("work_time") work_time: Int,
        @Query("access_token") access_token: String
    ): Call<String>

    @GET("Events/testOnline")
    fun getTestOnline(
        @Query("event_id") event_id: Int,
        @Query("access_token") access_token: String
    ): Call<ObjectInfoEvent>

    @GET("Events/eventList")
    fun getEventList(
        @Query("language") language: String
    ): Call<ObjectListEvent>

    @GET("Events/testOnlineHistory")
    fun getTestOnlineHistory(
        @Query("event_id") event_id: Int,
        @Query("access_token") access_token: String
    ): Call<ObjectResultHistoryMireNor>

    /**
     * Pages the ranking with limit and skip: for example, limit 20 and skip 40 asks for the third
     * page of twenty.
     */
    @GET("Events/testOnlineRank")
    fun getTestOnlineRank(
        @Query("event_id") event_id: Int,
        @Query("limit") limit: Int,
        @Query("skip") skip: Int,
        @Query("access_token") accessToken: String
    ): Call<ObjectRankHistoryMireNor>

    @GET("Events/testOnlineDetail")
    fun getTestOnlineDetail(
        @Query("test_id") test_id: Int,
        @Query("lang") lang: String,
        @Query("access_token") access_token: String
    ): Call<ObjectTestOnlineDetail>
}
