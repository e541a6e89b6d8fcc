package app.network

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.api2.AdsApi
import app.api2.MainApi
import app.api2.PurchaseApi
import app.api2.VirtualBillApi
import app.banner.events.DoubleTapListener
import app.banner.events.ImageClickListener
import app.banner.events.ValueCallback2
import app.language.ApiCallback
import app.language.ApiResponseCallback
import com.belmevex.migiitoeic.model.billing.TransactionInfoJsonObject
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * The app's wrapper around its backend. Each request method first calls onStart (when given), then
 * enqueues the call; the reply reaches the caller through ApiResponseCallback (a typed body for a
 * ValueCallback2) or ApiCallback (a string for an ImageClickListener), whose index picks the body
 * type. A failed call hands null or "" to the same callback.
 *
 * The class also stands in the other role the sources give it: three view bindings
 * (item_detail_day, fragment_define_game, item_theory_grammar_content).
 */
class ApiClient {
    @JvmField var purchaseService: PurchaseApi? = null

    // view-binding roles
    lateinit var root: View
    lateinit var btnContinue: CardView
    lateinit var rv1: RecyclerView
    lateinit var rv2: RecyclerView
    // item_theory_grammar_content: the "use" text, the section's content, the "use" row
    lateinit var secondary: View
    lateinit var tertiary: View
    lateinit var handler: View
    // item_detail_day: the day and the test label the route overview writes
    @JvmField var dayText: View? = null
    @JvmField var testText: View? = null

    constructor()

    /** Kind 8 is the ads service holder (createApiService). */
    constructor(kind: Int, flags: Int)

    /** Binding of item_detail_day (DayViewHolder). */
    constructor(root: LinearLayout, cardDay: CardView, tvDay: TextView, tvTarget: TextView) {
        this.root = root
        this.dayText = tvDay
        this.testText = tvTarget
    }

    /** Binding of item_theory_grammar_content (TheoryGrammarContentView). */
    constructor(root: LinearLayout, tvUse: TextView, content: LinearLayout, viewUse: LinearLayout) {
        this.root = root
        this.secondary = tvUse
        this.tertiary = content
        this.handler = viewUse
    }

    /** Binding of fragment_define_game (DefineGameFragment). */
    constructor(root: RelativeLayout, btnContinue: CardView, rv1: RecyclerView, rv2: RecyclerView) {
        this.root = root
        this.btnContinue = btnContinue
        this.rv1 = rv1
        this.rv2 = rv2
    }

    fun getService(): MainApi = retrofit(ServerSettings.baseUrl()).create(MainApi::class.java)

    fun getApiService(): MainApi = getService()

    fun practiceService(): MainApi = getService()

    /** Kind 8: the in-house ads service on the product backend. */
    fun createApiService(): AdsApi =
        retrofit(ServerSettings.url("https://product.backend.example/resapi/")).create(AdsApi::class.java)

    fun login(email: String, password: String, onStart: DoubleTapListener?, onResult: ValueCallback2) {
        onStart?.onDoubleTap()
        getService().signIn(email, password).enqueue(ApiResponseCallback(26, onResult))
    }

    fun register(
        name: String, email: String, password: String, phone: String,
        onStart: DoubleTapListener?, onResult: ValueCallback2
    ) {
        onStart?.onDoubleTap()
        getService().register(name, email, password, phone).enqueue(ApiResponseCallback(26, onResult))
    }

    /** Google sign-in: the reply is profile JSON text, read by the default index. */
    fun fetchUserData(googleToken: String, onStart: DoubleTapListener?, onResult: ValueCallback2?) {
        onStart?.onDoubleTap()
        getService().signInWithGmail(googleToken).enqueue(ApiResponseCallback(-1, onResult))
    }

    /** The devices of the account (DeviceID), for the device-limit check after sign-in. */
    fun requestDelete(accessToken: String?, onResult: ValueCallback2) {
        getService().getUserDevice(accessToken).enqueue(ApiResponseCallback(7, onResult))
    }

    /** Splash check for a premium account: its devices (DeviceID), to log out when used elsewhere. */
    fun checkPremium(accessToken: String?, onResult: ValueCallback2) {
        getService().getUserDevice(accessToken).enqueue(ApiResponseCallback(7, onResult))
    }

    fun syncDevice(deviceId: String, type: Int?, accessToken: String?, onResult: ValueCallback2?) {
        getService().updateUserDevice(deviceId, type, accessToken).enqueue(ApiResponseCallback(18, onResult))
    }

    fun addDevice(deviceId: String, type: Int?, accessToken: String?, onResult: ValueCallback2?) {
        syncDevice(deviceId, type, accessToken, onResult)
    }

    fun fetchCategory(deviceId: String?, accessToken: String?, onResult: ImageClickListener?) {
        getService().updateDeviceManager(deviceId, accessToken).enqueue(ApiCallback(2, onResult))
    }

    /** Practice progress: sent as id, kind and process. */
    fun saveProgress(id: String, kind: String, process: String, accessToken: String, onResult: ImageClickListener?) {
        getService().updateHistory(id, kind, process, accessToken).enqueue(ApiCallback(9, onResult))
    }

    fun postPracticeResult(id: String, kind: String, process: String, accessToken: String, onResult: ImageClickListener?) {
        saveProgress(id, kind, process, accessToken, onResult)
    }

    fun syncHistoryPractice(id: String, process: String, kind: String, accessToken: String, onResult: ImageClickListener?) {
        saveProgress(id, kind, process, accessToken, onResult)
    }

    fun saveQuestionHistory(questionHistory: String, accessToken: String, onResult: ImageClickListener?) {
        getService().postQuestionHistory(questionHistory, accessToken).enqueue(ApiCallback(10, onResult))
    }

    fun postQuestionHistory(questionHistory: String, accessToken: String, onResult: ImageClickListener?) {
        saveQuestionHistory(questionHistory, accessToken, onResult)
    }

    fun syncHistoryPracticeV2(questionHistory: String, accessToken: String, onResult: ImageClickListener?) {
        saveQuestionHistory(questionHistory, accessToken, onResult)
    }

    /** Uploads a practice result; the reply is a JsonResultPostSyncPractice. */
    fun syncPractice(
        syncType: String, result: String, content: String, keyId: String, accessToken: String,
        onResult: ValueCallback2?
    ) {
        getService().insertSyncPractice(syncType, result, content, keyId, accessToken)
            .enqueue(ApiResponseCallback(18, onResult))
    }

    fun syncContent(
        syncType: String, result: String, content: String, keyId: String, accessToken: String,
        onResult: ValueCallback2?
    ) {
        syncPractice(syncType, result, content, keyId, accessToken, onResult)
    }

    /** Uploads a test result; the reply is a JsonResultPostSyncTest. */
    fun syncTest(
        syncType: String, result: String, content: String, keyId: String, accessToken: String,
        onResult: ValueCallback2?
    ) {
        getService().insertSyncTest(syncType, result, content, keyId, accessToken)
            .enqueue(ApiResponseCallback(18, onResult))
    }

    fun syncResult(
        syncType: String, result: String, content: String, keyId: String, accessToken: String,
        onResult: ValueCallback2?
    ) {
        syncTest(syncType, result, content, keyId, accessToken, onResult)
    }

    fun uploadSyncTest(
        syncType: String, result: String, content: String, keyId: String, accessToken: String,
        onResult: ValueCallback2?
    ) {
        syncTest(syncType, result, content, keyId, accessToken, onResult)
    }

    /** One page of synced history (JSON text) of the given type, starting at skip. */
    fun fetchHistory(syncType: String, skip: Int, accessToken: String?, onResult: ImageClickListener?) {
        getService().getSyncPracticeList(syncType, HISTORY_PAGE, skip, accessToken).enqueue(ApiCallback(13, onResult))
    }

    fun getSyncData(syncType: String, skip: Int, accessToken: String?, onResult: ImageClickListener?) {
        fetchHistory(syncType, skip, accessToken, onResult)
    }

    /** Uploads the synchronized data (saved words, questions and notebooks). */
    fun changePassword(content: String, accessToken: String, onResult: ImageClickListener?) {
        getService().updateSynchronized(content, accessToken).enqueue(ApiCallback(16, onResult))
    }

    fun syncData(content: String, accessToken: String, onResult: ImageClickListener?) {
        changePassword(content, accessToken, onResult)
    }

    fun syncUserData(content: String, accessToken: String, onResult: ImageClickListener?) {
        changePassword(content, accessToken, onResult)
    }

    /** The route of one level (RouteJSONObject). */
    fun requestLevel(level: Int, accessToken: String?, onResult: ValueCallback2) {
        getService().getRouteDetail(level, accessToken).enqueue(ApiResponseCallback(10, onResult))
    }

    fun fetchDataVersion(level: Int, accessToken: String?, onResult: ValueCallback2) {
        requestLevel(level, accessToken, onResult)
    }

    /** Placement test result; the reply reaches onResult as JSON text. */
    fun requestHistory(
        level: Int, result: String, accessToken: String,
        onStart: DoubleTapListener?, onResult: ImageClickListener?
    ) {
        onStart?.onDoubleTap()
        getService().postEvaluateLevelResult(level, result, accessToken).enqueue(ApiCallback(9, onResult))
    }

    /** The same request as the placement answers call it: onSuccess when the server took them ("Success!"), else onFailure. */
    fun requestHistory(level: Int, result: String, accessToken: String, onSuccess: () -> Unit, onFailure: () -> Unit) =
        requestHistory(level, result, accessToken, null) { if (it?.contains("Success!") == true) onSuccess() else onFailure() }

    /** Result of one route step; the updated route reaches onResult as JSON text. */
    fun postRouteEvaluate(
        level: Int, idRoute: Int, idDay: Int, idProcess: Int, result: String, accessToken: String,
        onStart: DoubleTapListener?, onResult: ImageClickListener?
    ) {
        onStart?.onDoubleTap()
        getService().updateRoute(level, idRoute, idDay, idProcess, result, accessToken)
            .enqueue(ApiCallback(11, onResult))
    }

    fun evaluateExercise(
        level: Int, idRoute: Int, idDay: Int, idProcess: Int, result: String, accessToken: String,
        onStart: DoubleTapListener?, onResult: ImageClickListener?
    ) {
        postRouteEvaluate(level, idRoute, idDay, idProcess, result, accessToken, onStart, onResult)
    }

    fun submitResult(
        level: Int, idRoute: Int, idDay: Int, idProcess: Int, result: String, accessToken: String,
        onStart: DoubleTapListener?, onResult: ImageClickListener?
    ) {
        postRouteEvaluate(level, idRoute, idDay, idProcess, result, accessToken, onStart, onResult)
    }

    /** Practice questions of a part kind (PracticeJSONObject). */
    fun fetchPractice(limit: Int, onResult: ValueCallback2, onStart: DoubleTapListener?, kind: String, id: String) {
        onStart?.onDoubleTap()
        getService().getPracticeQuestions(kind, limit, id).enqueue(ApiResponseCallback(21, onResult))
    }

    /** The questions of a part the user answered wrong (a list of ObjectQuestionWrong). */
    fun fetchByTag(tag: String, accessToken: String?, onStart: DoubleTapListener?, onResult: ValueCallback2) {
        onStart?.onDoubleTap()
        getService().getIncorrectQuestions(tag, INCORRECT_LIMIT, 0, accessToken).enqueue(ApiResponseCallback(24, onResult))
    }

    /** Questions by id; ids is a JSON array such as [3,17,42]. */
    fun requestTopic(lang: String, ids: String, accessToken: String?, onResult: ValueCallback2) {
        getService().getQuestionsByIds(lang, ids, accessToken).enqueue(ApiResponseCallback(21, onResult))
    }

    fun fetchQuestions(lang: String, ids: String, accessToken: String?, onResult: ValueCallback2) {
        requestTopic(lang, ids, accessToken, onResult)
    }

    fun fetchQuestion(id: String, onResult: ValueCallback2) {
        getService().getQuestionById(id).enqueue(ApiResponseCallback(17, onResult))
    }

    /** A full or speaking/writing test (ExamJSONObject). */
    fun setLanguage(id: Int, onResult: ValueCallback2, onStart: DoubleTapListener?, lang: String) {
        onStart?.onDoubleTap()
        getService().getExam(id, lang).enqueue(ApiResponseCallback(8, onResult))
    }

    /** A mini test (ExamJSONObject); it has no language variants. */
    fun requestLesson(id: Int, onResult: ValueCallback2, onStart: DoubleTapListener?, lang: String) {
        onStart?.onDoubleTap()
        getService().getMiniExam(id).enqueue(ApiResponseCallback(13, onResult))
    }

    fun getExam(id: Int, onResult: ValueCallback2, onStart: DoubleTapListener?, lang: String) {
        requestLesson(id, onResult, onStart, lang)
    }

    /** The test list of a type (ExamListJSONObject). */
    fun requestSearch(type: String?, onStart: DoubleTapListener?, onResult: ValueCallback2) {
        onStart?.onDoubleTap()
        getService().getExamList(type).enqueue(ApiResponseCallback(11, onResult))
    }

    /** One synced result with its answers (JsonDetailContentHis). */
    fun requestRating(id: Int, accessToken: String?, onResult: ValueCallback2?) {
        getService().getSyncPracticeDetail(id, accessToken).enqueue(ApiResponseCallback(18, onResult))
    }

    /** Bank-transfer bill for a package: the transfer's QR code and code. */
    fun purchaseProduct(
        userId: String, packageId: String, price: String,
        onSuccess: (TransactionInfoJsonObject) -> Unit, onFail: (Throwable?) -> Unit
    ) {
        val body = hashMapOf("user_id" to userId, "package_id" to packageId, "price" to price)
        retrofit(ServerSettings.baseUrl()).create(VirtualBillApi::class.java).postVirtualBill(body, "")
            .enqueue(object : Callback<TransactionInfoJsonObject> {
                override fun onResponse(call: Call<TransactionInfoJsonObject>, response: Response<TransactionInfoJsonObject>) {
                    val bill = response.body()
                    if (bill != null) onSuccess(bill) else onFail(null)
                }

                override fun onFailure(call: Call<TransactionInfoJsonObject>, t: Throwable) {
                    onFail(t)
                }
            })
    }

    companion object {
        const val HISTORY_PAGE = 20
        const val INCORRECT_LIMIT = 100

        private val mainThread = Executor { Handler(Looper.getMainLooper()).post(it) }

        private val httpClient: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()
        }

        /** A builder on baseUrl whose replies come back on the main thread, as on a device. */
        @JvmStatic
        fun retrofitBuilder(baseUrl: String): Retrofit.Builder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .callbackExecutor(mainThread)

        /** Scalars first, so String replies stay raw, then Gson. */
        @JvmStatic
        fun retrofit(baseUrl: String): Retrofit = retrofitBuilder(baseUrl)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
