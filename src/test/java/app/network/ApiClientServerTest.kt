/*
 * Exercises ApiClient against server.Server, which is started before each test and stopped after
 * it. Each request is asynchronous, and await waits for the callback. The value helper wraps
 * replies delivered as parsed objects, and the text helper wraps replies delivered as strings,
 * which the tests parse with Gson into the app's models. Most tests first register an account and
 * send its access token. The tests cover sign-in, premium and device checks, practice sync and
 * wrong answers, the level route, and exam assembly.
 */
package app.network

import com.belmevex.migiitoeic.host.await
import com.belmevex.migiitoeic.host.registered
import android.os.Looper
import app.banner.events.ImageClickListener
import app.banner.events.ValueCallback2
import app.language.ApiResponseCallback
import com.belmevex.migiitoeic.model.device.DeviceID
import com.belmevex.migiitoeic.model.exam.ExamJSONObject
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject
import com.belmevex.migiitoeic.model.premium.CheckPremiumObject
import com.belmevex.migiitoeic.model.question_wrong.ObjectQuestionWrong
import com.belmevex.migiitoeic.model.route.RouteJSONObject
import com.belmevex.migiitoeic.model.sync_practice.JsonGetListSyncPractice
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncPractice
import com.belmevex.migiitoeic.model.user.UserProfileJSONObject
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.Server

/** The app's network layer (ApiClient) against the backend replacement, read with the app's models. */
@RunWith(RobolectricTestRunner::class)
class ApiClientServerTest {
    @Before
    fun startServer() {
        Server.start()
    }

    @After
    fun stopServer() {
        Server.stop()
    }


    /**
     * Adapts a lambda to the callback that hands over a parsed reply.
     */
    private fun value(cb: (Any?) -> Unit) = ValueCallback2 { cb(it) }

    /**
     * Adapts a lambda to the callback that hands over a reply as text.
     */
    private fun text(cb: (String?) -> Unit) = ImageClickListener { cb(it) }

    /**
     * Signs in and returns the parsed profile, or null if the callback gives nothing.
     */
    private fun login(email: String, password: String): UserProfileJSONObject? = await { cb ->
        ApiClient().login(email, password, null, value { cb(it as UserProfileJSONObject?) })
    }

    @Test
    fun signInAcceptsOnlyThePasswordGivenAtRegistration() {
        val account = registered("Lan", "lan@example.com", "secret1")
        assertNull(account.err)
        assertNotNull(account.user!!.accessToken)
        assertFalse(account.user!!.isPremium!!)

        // The email differs only in case, yet the same user is signed in, so the server matches
        // emails without regard to case.
        val signedIn = login("LAN@example.com", "secret1")!!
        assertNull(signedIn.err)
        assertEquals(account.user!!.id, signedIn.user!!.id)
        assertEquals("Lan", signedIn.user!!.name)

        // A wrong password returns no user and status 401.
        val refused = login("lan@example.com", "secret2")!!
        assertNull(refused.user)
        assertEquals(401, refused.err!!.statusCode)

        // Registering the same email a second time is refused with status 422.
        assertEquals(422, registered("Lan", "lan@example.com", "other").err!!.statusCode)
    }

    @Test
    fun premiumAndDeviceChecksAnswerFromTheAccount() {
        val token = registered("Lan", "kim@example.com", "pw").user!!.accessToken!!
        // 15 is passed to ApiResponseCallback as the other callers pass their own numbers.
        val premium = await<CheckPremiumObject> { cb ->
            ApiClient().getService().getUserPremium(token).enqueue(ApiResponseCallback(15, value { cb(it as CheckPremiumObject?) }))
        }!!
        assertEquals(false, premium.user!!.isPremium)

        await<Any> { cb -> ApiClient().syncDevice("android_a", 0, token, value(cb)) }
        await<Any> { cb -> ApiClient().addDevice("android_b", 0, token, value(cb)) }
        // After syncing android_a, adding android_b and syncing android_a again with 1, the
        // account still reports android_b as its device.
        await<Any> { cb -> ApiClient().syncDevice("android_a", 1, token, value(cb)) }
        val devices = await<DeviceID> { cb -> ApiClient().checkPremium(token, value { cb(it as DeviceID?) }) }!!
        assertEquals("android_b", devices.user!!.device)
        // An unknown token gets 401 rather than a device.
        assertEquals(401, await<DeviceID> { cb -> ApiClient().requestDelete("no-such-token", value { cb(it as DeviceID?) }) }!!.err!!.statusCode)
    }

    @Test
    fun syncedResultsAndWrongAnswersComeBackToTheUser() {
        val token = registered("Lan", "an@example.com", "pw").user!!.accessToken!!
        // k1 is posted twice; each reply echoes the key it was sent with.
        for (key in listOf("k1", "k2", "k1")) {
            val posted = await<JsonResultPostSyncPractice> { cb ->
                ApiClient().syncPractice("practice", "{\"id\":\"$key\",\"kind\":\"part5\",\"correct\":1,\"total\":2,\"number_ques\":2,\"time\":1}",
                    "{\"501\":\"0\"}", key, token, value { cb(it as JsonResultPostSyncPractice?) })
            }!!
            assertEquals(key, posted.user!!.keyId)
        }
        val listed = Gson().fromJson(await<String> { cb -> ApiClient().fetchHistory("practice", 0, token, text(cb)) }, JsonGetListSyncPractice::class.java)
        // The repeated k1 leaves one entry per key, listed as k2 and then k1.
        assertEquals(listOf("k2", "k1"), listed.User!!.map { it.keyId })
        // The total of 2 comes from the result JSON that was posted.
        assertEquals(2, listed.User!![0].result!!.total)

        // Question 501 was answered wrong once and 502 right once, both in part5.
        val history = "[{\"question_id\":501,\"kind\":\"part5\",\"sq_correct\":0,\"sq_incorrect\":1}," +
            "{\"question_id\":502,\"kind\":\"part5\",\"sq_correct\":1,\"sq_incorrect\":0}]"
        assertTrue(await<String> { cb -> ApiClient().saveQuestionHistory(history, token, text(cb)) }!!.contains("Success!"))
        @Suppress("UNCHECKED_CAST")
        val wrong = await<List<ObjectQuestionWrong>> { cb -> ApiClient().fetchByTag("part5", token, null, value { cb(it as List<ObjectQuestionWrong>?) }) }!!
        // Only 501 comes back as wrong for the part5 tag.
        assertEquals(listOf(501), wrong.map { it.questionId })
        // Asking for the topic with the id list "[501]" returns exactly that question.
        val questions = await<PracticeJSONObject> { cb -> ApiClient().requestTopic("en", "[501]", token, value { cb(it as PracticeJSONObject?) }) }!!
        assertEquals(listOf(501), questions.questions!!.questionsList!!.map { it.id })
    }

    @Test
    fun routeExistsOnlyAtTheActiveLevelAndStepsGetDone() {
        val token = registered("Lan", "binh@example.com", "pw").user!!.accessToken!!
        val before = await<RouteJSONObject> { cb -> ApiClient().fetchDataVersion(3, token, value { cb(it as RouteJSONObject?) }) }!!
        // Before any placement the account has no route at level 3.
        assertNull(before.route)

        // Posting a placement at level 3 creates a route at that level only; level 2 stays empty
        // below.
        val placed = await<String> { cb -> ApiClient().requestHistory(3, "{}", token, null, text(cb)) }!!
        assertTrue(placed.contains("Success!"))
        val route = await<RouteJSONObject> { cb -> ApiClient().requestLevel(3, token, value { cb(it as RouteJSONObject?) }) }!!
        assertTrue(Gson().toJson(route).contains("\"status\":true"))
        assertNull(await<RouteJSONObject> { cb -> ApiClient().requestLevel(2, token, value { cb(it as RouteJSONObject?) }) }!!.route)

        // Takes the second stage, its first day and that day's first process, and scores it 2 out
        // of 2.
        val stage = route.route!!.route!!.route!![1]
        val day = stage.detail!![0]
        val updated = Gson().fromJson(await<String> { cb ->
            ApiClient().postRouteEvaluate(3, stage.idRoute!!, day.idDay!!, day.process!![0].idProcess!!, "{\"sum_score\":2,\"max_score\":2}", token, null, text(cb))
        }, RouteJSONObject::class.java)
        val doneDay = updated.route!!.route!!.route!![1].detail!![0]
        assertEquals(true, doneDay.process!![0].status)
        assertEquals(2, doneDay.process!![0].result!!.sumScore)
        // The process is done with its score stored, while the day itself stays not done.
        assertEquals(false, doneDay.status)
    }

    @Test
    fun testsAreAssembledWithMediaLinksToTheServer() {
        // 1 is passed as given; the exam comes back with its questions grouped into sections.
        val exam = await<ExamJSONObject> { cb -> ApiClient().setLanguage(1, value { cb(it as ExamJSONObject?) }, null, "en") }!!
        val parts = exam.getQuestions()!!.getParts()!!
        // the sections the result screen scores, each holding its parts' groups
        assertEquals(listOf("Listening", "Reading"), parts.map { it!!.name })
        // Listening holds 4 groups.
        assertEquals(4, parts[0]!!.getContent()!!.size)
        val photo = parts[0]!!.getContent()!![0]!!.getQuestions()!![0]!!
        // Media paths are turned into links under the server's base URL, in files/media/.
        assertTrue(photo.getGeneral()!!.getImage()!!.startsWith(ServerSettings.baseUrl() + "files/media/"))
        assertEquals(1, photo.getCountQuestion())
    }
}
