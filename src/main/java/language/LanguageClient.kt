/*
 * Requests the event list for language; onStart runs first, then Retrofit queues getEventList
 * asynchronously.
 */
package language

import app.api2.EventApi
import app.banner.events.DoubleTapListener
import app.banner.events.ValueCallback2
import app.language.ApiResponseCallback
import app.network.ApiClient
import app.network.ServerSettings

/**
 * Loads the online-exam events of the UI language at start (ObjectListEvent).
 */
class LanguageClient {
    fun loadLanguageData(language: String, onStart: DoubleTapListener?, onResult: ValueCallback2) {
        onStart?.onDoubleTap()
        // ApiResponseCallback of kind 1 hands the reply to onResult.
        ApiClient.retrofit(ServerSettings.url("https://quiz.example/resapi/")).create(EventApi::class.java)
            .getEventList(language).enqueue(ApiResponseCallback(1, onResult))
    }
}
