package network

import app.api2.EventApi
import app.network.ApiClient
import app.network.ServerSettings
import com.belmevex.migiitoeic.model.exam_online.ObjectListEvent
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Online-exam requests on the quiz host, reported through plain functions.
 */
class ExamOnlineApi {
    private fun api(): EventApi =
        ApiClient.retrofit(ServerSettings.url("https://quiz.example/resapi/")).create(EventApi::class.java)

    /** The event list as JSON text, or the error text and HTTP code (0 when nothing came back). */
    fun requestDetailEventToNetwork(language: String, onSuccess: (String) -> Unit, onError: (String, Int) -> Unit) {
        api().getEventList(language).enqueue(object : Callback<ObjectListEvent> {
            override fun onResponse(call: Call<ObjectListEvent>, response: Response<ObjectListEvent>) {
                val body = response.body()
                if (response.isSuccessful && body != null) onSuccess(Gson().toJson(body))
                else onError(response.message(), response.code())
            }

            override fun onFailure(call: Call<ObjectListEvent>, t: Throwable) {
                onError(t.message ?: "", 0)
            }
        })
    }

    /** Resends a stored result; the callback tells whether the server took it. */
    fun submitAnswer(testId: Int, eventId: Int, answer: String, workTime: Int, accessToken: String, callback: (Boolean) -> Unit) {
        api().postTestOnlineResult(testId, eventId, answer, workTime, accessToken).enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                callback(response.isSuccessful && !response.body().isNullOrEmpty())
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                callback(false)
            }
        })
    }
}
