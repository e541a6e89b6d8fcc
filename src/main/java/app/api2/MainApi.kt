/*
 * Retrofit interface for the app's main backend: sign-in and registration, profile, device and
 * premium status, practice and exam questions, learning routes, wrong-question review and syncing
 * of practice history. Each method only builds a Call, and nothing is sent until the caller
 * executes or enqueues it; a Call can run once. Most user-bound calls put access_token in the
 * query string, even when the other values go in a form body. Where the token is String? and null,
 * Retrofit leaves the parameter out.
 */
package app.api2

import com.belmevex.migiitoeic.model.MessageJSONObject
import com.belmevex.migiitoeic.model.ResultRoutePost
import com.belmevex.migiitoeic.model.TimeStampJSONObject
import com.belmevex.migiitoeic.model.device.DeviceID
import com.belmevex.migiitoeic.model.exam.ExamJSONObject
import com.belmevex.migiitoeic.model.exam.ExamListJSONObject
import com.belmevex.migiitoeic.model.exam_online.ObjectGiftMireNor
import com.belmevex.migiitoeic.model.practice.NumberQuestionJSONObject
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject
import com.belmevex.migiitoeic.model.practice.QuestionObject
import com.belmevex.migiitoeic.model.premium.CheckPremiumObject
import com.belmevex.migiitoeic.model.question_wrong.ObjectQuestionQuantity
import com.belmevex.migiitoeic.model.question_wrong.ObjectQuestionWrong
import com.belmevex.migiitoeic.model.route.RouteJSONObject
import com.belmevex.migiitoeic.model.route.TestLevelRouteObject
import com.belmevex.migiitoeic.model.sync_practice.JsonDetailContentHis
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncPractice
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncTest
import com.belmevex.migiitoeic.model.user.JsonCountPurchase
import com.belmevex.migiitoeic.model.user.ResultObject
import com.belmevex.migiitoeic.model.user.UserProfileJSONObject
import java.util.ArrayList
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.Call

interface MainApi {
    /**
     * Pages sync records of one sync_type with limit and skip, and returns the raw body unparsed,
     * so the caller must parse it.
     */
    @GET("Users/userSyncPracticeList")
    fun getSyncPracticeList(
        @Query("sync_type") syncType: String,
        @Query("limit") limit: Int,
        @Query("skip") skip: Int,
        @Query("access_token") accessToken: String?
    ): Call<String>

    /**
     * Posts to the same path with the same fields as insertSyncTest; the two differ only in the
     * type the response is parsed into.
     */
    @FormUrlEncoded
    @POST("Users/userSyncPracticeInsert")
    fun insertSyncPractice(
        @Field("sync_type") syncType: String,
        @Field("result") result: String,
        @Field("content") content: String,
        @Field("key_id") keyId: String,
        @Query("access_token") accessToken: String
    ): Call<JsonResultPostSyncPractice>

    /**
     * result is sent as one pre-encoded string, and level selects the evaluation it belongs to.
     */
    @FormUrlEncoded
    @POST("Routes/testEvaluateLevelResult")
    fun postEvaluateLevelResult(
        @Field("level") level: Int,
        @Field("result") result: String,
        @Query("access_token") accessToken: String
    ): Call<ResultRoutePost>

    @GET("Questions/evaluate")
    fun getEvaluateQuestions(
        @Query("lang") lang: String,
        @Query("kind") kind: String,
        @Query("limit") limit: Int,
        @Query("access_token") accessToken: String?
    ): Call<PracticeJSONObject>

    @GET("Users/userDevice")
    fun getUserDevice(
        @Query("access_token") accessToken: String?
    ): Call<DeviceID>

    @FormUrlEncoded
    @POST("Users/updateUserAccount")
    fun updateUserAccount(
        @Field("country") country: String,
        @Field("language") language: String,
        @Field("device") device: String,
        @Field("platforms") platform: String,
        @Field("platforms_version") platformVersion: String,
        @Field("app_version") appVersion: String,
        @Query("access_token") accessToken: String?
    ): Call<String>

    /**
     * ids is a single string, so the caller must join several ids into one value before calling.
     */
    @GET("Questions/getQuestionByIds")
    fun getQuestionsByIds(
        @Query("lang") lang: String,
        @Query("ids") ids: String,
        @Query("access_token") accessToken: String?
    ): Call<PracticeJSONObject>

    /**
     * Uses the same endpoint as getPracticeQuestionsWithId; this variant sends limit, and the
     * other sends no limit parameter at all.
     */
    @GET("Questions/practice")
    fun getPracticeQuestions(
        @Query("kind") kind: String,
        @Query("limit") limit: Int,
        @Query("id") id: String
    ): Call<PracticeJSONObject>

    @GET("Routes/detail")
    fun getRouteDetail(
        @Query("level") level: Int,
        @Query("access_token") accessToken: String?
    ): Call<RouteJSONObject>

    @GET("Users/userPremiumGet?")
    fun getUserPremium(@Query("access_token") accessToken: String): Call<CheckPremiumObject>

    @GET("Questions/practice")
    fun getPracticeQuestionsWithId(
        @Query("kind") kind: String,
        @Query("id") id: String
    ): Call<PracticeJSONObject>

    /**
     * Uploads the whole synchronized content as one form field; getSynchronized reads it back as a
     * raw string.
     */
    @FormUrlEncoded
    @POST("Users/userSynchronizedUpdate")
    fun updateSynchronized(
        @Field("content") content: String,
        @Query("access_token") accessToken: String
    ): Call<String>

    /**
     * Email and password go in the form body rather than the URL, and the reply is parsed into a
     * user profile.
     */
    @FormUrlEncoded
    @POST("Users/signin")
    fun signIn(
        @Field("email") email: String,
        @Field("password") password: String
    ): Call<UserProfileJSONObject>

    /**
     * days is a Double, so Retrofit sends its string form: 7.0 goes out as "7.0", not "7".
     */
    @FormUrlEncoded
    @POST("Users/premiumTrial")
    fun startPremiumTrial(
        @Field("platforms") platform: String,
        @Field("days") days: Double,
        @Query("access_token") accessToken: String
    ): Call<CheckPremiumObject>

    /**
     * This is a GET, so the report text travels URL-encoded in the query string rather than in a
     * body.
     */
    @GET("Questions/errorQuestionReport")
    fun reportErrorQuestion(
        @Query("id") id: Int,
        @Query("content") content: String
    ): Call<MessageJSONObject>

    @GET("Users/userSyncPracticeGet")
    fun getSyncPracticeDetail(
        @Query("id") id: Int,
        @Query("access_token") accessToken: String?
    ): Call<JsonDetailContentHis>

    @GET("Users/userSynchronizedGet")
    fun getSynchronized(
        @Query("access_token") accessToken: String?
    ): Call<String>

    /**
     * The birth-date parts and sex are nullable, and any that is null is left out of the form.
     * name and phone are always sent.
     */
    @FormUrlEncoded
    @POST("Users/updateUserInformation")
    fun updateUserInformation(
        @Field("name") name: String,
        @Field("day_of_birth") day: Int?,
        @Field("month_of_birth") month: Int?,
        @Field("year_of_birth") year: Int?,
        @Field("sex") sex: Int?,
        @Field("phone") phone: String,
        @Query("access_token") accessToken: String?
    ): Call<String>

    /**
     * type is nullable and is dropped from the form when null; id_device is always sent.
     */
    @FormUrlEncoded
    @POST("Users/updateUserDevice")
    fun updateUserDevice(
        @Field("id_device") id: String,
        @Field("type") type: Int?,
        @Query("access_token") accessToken: String?
    ): Call<ResultObject>

    @GET("Questions/countQuestionDetail")
    fun getQuestionCountDetail(): Call<NumberQuestionJSONObject>

    /**
     * Uses the same form style as signIn, adding name and phone; no access token is passed.
     */
    @FormUrlEncoded
    @POST("Users/register")
    fun register(
        @Field("name") userName: String,
        @Field("email") userEmail: String,
        @Field("password") userPassword: String,
        @Field("phone") phone: String
    ): Call<UserProfileJSONObject>

    @GET("Questions/testMiniExam")
    fun getMiniExam(@Query("id") id: Int): Call<ExamJSONObject>

    @GET("Routes/testEvaluateLevel")
    fun getEvaluateLevel(
        @Query("level") level: Int,
        @Query("access_token") accessToken: String?
    ): Call<TestLevelRouteObject>

    @GET("Questions/listMiniExam")
    fun getMiniExamList(): Call<ExamListJSONObject>

    /**
     * Both parameters are nullable and dropped when null, so getUserPrize(null, null) requests the
     * bare path.
     */
    @GET("Events/userPrizeGet")
    fun getUserPrize(
        @Query("language") language: String?,
        @Query("access_token") accessToken: String?
    ): Call<ObjectGiftMireNor>

    /**
     * A POST with no form or body parameters: the token in the query string is the only data sent.
     */
    @POST("Users/deleteAccount")
    fun deleteAccount(@Query("access_token") accessToken: String): Call<String>

    @GET("Questions/practiceOffline")
    fun getPracticeOffline(@Query("kind") kind: String): Call<PracticeJSONObject>

    /**
     * The current password goes under the field name password and the new one under new_password.
     */
    @FormUrlEncoded
    @POST("Users/updateUserPassword")
    fun updateUserPassword(
        @Field("password") oldPassword: String,
        @Field("new_password") newPassword: String,
        @Query("access_token") accessToken: String
    ): Call<String>

    @FormUrlEncoded
    @POST("Routes/resetRoute")
    fun resetRoute(
        @Field("level") level: Int,
        @Query("access_token") accessToken: String
    ): Call<String>

    /**
     * questionHistory is sent as one pre-encoded string field.
     */
    @FormUrlEncoded
    @POST("History/userQuestionHistory")
    fun postQuestionHistory(
        @Field("questionHistory") questionHistory: String,
        @Query("access_token") accessToken: String
    ): Call<String>

    @GET("Questions/getQuestionById")
    fun getQuestionById(@Query("id") id: String): Call<QuestionObject>

    /**
     * Reads the same endpoint's reply as insertSyncPractice, parsed as a test-sync result.
     */
    @FormUrlEncoded
    @POST("Users/userSyncPracticeInsert")
    fun insertSyncTest(
        @Field("sync_type") syncType: String,
        @Field("result") result: String,
        @Field("content") content: String,
        @Field("key_id") keyId: String,
        @Query("access_token") accessToken: String
    ): Call<JsonResultPostSyncTest>

    /**
     * type is nullable; when it is null, the request carries no type parameter.
     */
    @GET("Questions/listExam")
    fun getExamList(@Query("type") type: String?): Call<ExamListJSONObject>

    @FormUrlEncoded
    @POST("Users/updateHistory?")
    fun updateHistory(
        @Field("id") id: String,
        @Field("kind") kind: String,
        @Field("process") process: String,
        @Query("access_token") accessToken: String
    ): Call<ResultObject>

    /**
     * Pages wrong answers for one tag: for example, limit 10 and skip 10 asks for the second ten.
     * The body is parsed directly into a list, not a wrapper object.
     */
    @GET("Questions/getQuestionByIncorrect")
    fun getIncorrectQuestions(
        @Query("tag") tag: String,
        @Query("limit") limit: Int,
        @Query("skip") skip: Int,
        @Query("access_token") accessToken: String?
    ): Call<ArrayList<ObjectQuestionWrong>>

    /**
     * A POST with no body: both values go in the query string, and either one is dropped when
     * null.
     */
    @POST("Devices/userDeviceManagerUpdate")
    fun updateDeviceManager(
        @Query("device_id") deviceId: String?,
        @Query("access_token") accessToken: String?
    ): Call<String>

    @GET("Users/timeServer")
    fun getServerTime(): Call<TimeStampJSONObject>

    @GET("Users/countPurchaseGet")
    fun getPurchaseCount(@Query("limit") limit: Int): Call<JsonCountPurchase>

    @GET("Questions/testExam")
    fun getExam(
        @Query("id") id: Int,
        @Query("lang") lang: String
    ): Call<ExamJSONObject>

    /**
     * Reports progress at one point of a route, identified by the level, route, day and process
     * ids, with result as one string. The reply is parsed as a RouteJSONObject, the same type
     * getRouteDetail returns.
     */
    @FormUrlEncoded
    @POST("Routes/updateRoute")
    fun updateRoute(
        @Field("level") level: Int,
        @Field("id_route") idRoute: Int,
        @Field("id_day") idDay: Int,
        @Field("id_process") idProcess: Int,
        @Field("result") result: String,
        @Query("access_token") accessToken: String
    ): Call<RouteJSONObject>

    /**
     * The field name here is accessToken, in the form body, unlike the access_token query
     * parameter used elsewhere; it carries the token being signed in with.
     */
    @FormUrlEncoded
    @POST("Users/signinWithGmail")
    fun signInWithGmail(
        @Field("accessToken") accessToken: String
    ): Call<String>

    /**
     * Returns the count for one tag, the same tag filter that getIncorrectQuestions pages through.
     */
    @GET("Questions/getQuantityQuestionIncorrect")
    fun getQuestionQuantityIncorrect(
        @Query("tag") tag: String,
        @Query("access_token") accessToken: String?
    ): Call<ObjectQuestionQuantity>
}
