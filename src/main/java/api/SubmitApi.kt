package api

import app.api2.EventApi
import app.network.ApiClient
import app.network.ServerSettings
import listener.SubmitCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sends the answers of an online test to the exam host. The callback gets the raw reply, or null
 * when the request failed.
 */
class SubmitApi {
    fun submit(testId: Int, eventId: Int, answer: String, workTime: Int, accessToken: String, callback: SubmitCallback) {
        ApiClient.retrofit(ServerSettings.url("https://exam.example/resapi/")).create(EventApi::class.java)
            .postTestOnlineResult(testId, eventId, answer, workTime, accessToken)
            .enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    callback.onResult(response.body())
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                    callback.onResult(null)
                }
            })
    }
}
