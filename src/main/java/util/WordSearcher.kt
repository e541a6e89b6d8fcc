package util

import app.banner.events.DoubleTapListener
import app.banner.events.ValueCallback2
import app.language.ValdeToApi
import app.network.ApiClient
import app.network.ServerSettings
import com.belmevex.migiitoeic.model.practice.ValdeToObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Dictionary look-ups of the word detail service (search/{language}/{type}/{key} on the app's
 * server): [onResult] gets the entries found (null when the answer was unreadable), [onFail] is
 * told when the service cannot be reached. [type] 0 searches words.
 */
class WordSearcher(val type: Int, val page: Int) {

    fun search(language: String, word: String, onResult: ValueCallback2?, onFail: DoubleTapListener?) {
        ApiClient.retrofit(ServerSettings.baseUrl()).create(ValdeToApi::class.java)
            .search(language, if (type == 0) "word" else "kanji", word.trim())
            .enqueue(object : Callback<ValdeToObject> {
                override fun onResponse(call: Call<ValdeToObject>, response: Response<ValdeToObject>) {
                    onResult?.onValue(response.body())
                }

                override fun onFailure(call: Call<ValdeToObject>, t: Throwable) {
                    if (onFail != null) onFail.onDoubleTap() else onResult?.onValue(null)
                }
            })
    }
}
