package app.mirenor

import app.api2.EventApi
import app.banner.events.DoubleTapListener
import app.banner.events.ImageClickListener
import app.banner.events.ValueCallback2
import app.language.ApiResponseCallback
import app.network.ApiClient
import app.network.ServerSettings

/**
 * The online-exam requests under the names the exam screens call them by (the app had them on an
 * R8-merged holder class, app.holder2.MultiHolder, whose other roles are unrelated). Each reply
 * reaches its callback on the main thread with the parsed body, or null when the call failed.
 */
class EventRequests {
    val api: EventApi by lazy {
        ApiClient.retrofit(ServerSettings.url("https://quiz.example/resapi/")).create(EventApi::class.java)
    }

    /** The event list in [language] (ApiResponseCallback kind 1: ObjectListEvent). */
    fun fetchEventList(language: String, onStart: DoubleTapListener?, onResult: ValueCallback2) {
        onStart?.onDoubleTap()
        api.getEventList(language).enqueue(ApiResponseCallback(1, onResult))
    }

    /** One event's details (kind 2: ObjectInfoEvent). */
    fun fetchTestOnline(eventId: Int, accessToken: String, onStart: DoubleTapListener?, onResult: ValueCallback2) {
        onStart?.onDoubleTap()
        api.getTestOnline(eventId, accessToken).enqueue(ApiResponseCallback(2, onResult))
    }

    /** The ranking of an event, [limit] rows from [skip], with the user's own rank (kind 3). */
    fun fetchTestOnlineRank(eventId: Int, limit: Int, skip: Int, accessToken: String, onStart: DoubleTapListener?, onResult: ValueCallback2) {
        onStart?.onDoubleTap()
        api.getTestOnlineRank(eventId, limit, skip, accessToken).enqueue(ApiResponseCallback(3, onResult))
    }

    /** The user's attempts at an event (kind 4: ObjectResultHistoryMireNor). */
    fun fetchTestOnlineHistory(eventId: Int, onResult: ValueCallback2, onStart: DoubleTapListener?, accessToken: String) {
        onStart?.onDoubleTap()
        api.getTestOnlineHistory(eventId, accessToken).enqueue(ApiResponseCallback(4, onResult))
    }

    /** An event's test with its questions in [lang] (kind 5: ObjectTestOnlineDetail). */
    fun fetchTestOnlineDetail(testId: Int, onResult: ValueCallback2, onStart: DoubleTapListener?, lang: String, accessToken: String) {
        onStart?.onDoubleTap()
        api.getTestOnlineDetail(testId, lang, accessToken).enqueue(ApiResponseCallback(5, onResult))
    }

    /** Sends an attempt; [onResult] gets the reply text, or null or "" when it did not arrive. */
    fun postTestOnlineResult(testId: Int, eventId: Int, answer: String, workTime: Int, accessToken: String, onResult: ImageClickListener?) {
        api.postTestOnlineResult(testId, eventId, answer, workTime, accessToken).enqueue(object : retrofit2.Callback<String> {
            override fun onResponse(call: retrofit2.Call<String>, response: retrofit2.Response<String>) {
                onResult?.onImage(if (response.isSuccessful) response.body() else null)
            }

            override fun onFailure(call: retrofit2.Call<String>, t: Throwable) {
                onResult?.onImage(null)
            }
        })
    }
}
