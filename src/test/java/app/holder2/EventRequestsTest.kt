/*
 * Drives MultiHolder's online-exam requests against the local server in the order the screens make
 * them. It lists the events, picks the one running at server time and loads its test. It then
 * posts an answer with every sub-question right and reads the attempt back from the history and
 * the ranking. Each request is asynchronous; await turns its callback into a return value, and
 * each step takes its ids from the replies before it. A newly registered account's token goes with
 * the calls that need a user.
 */
package app.holder2

import com.belmevex.migiitoeic.host.await
import android.os.Looper
import app.banner.events.ImageClickListener
import app.banner.events.ValueCallback2
import app.language.ApiResponseCallback
import com.belmevex.migiitoeic.host.AppDriver
import com.belmevex.migiitoeic.host.registered
import com.belmevex.migiitoeic.model.exam_online.ObjectInfoEvent
import com.belmevex.migiitoeic.model.exam_online.ObjectListEvent
import com.belmevex.migiitoeic.model.exam_online.ObjectRankHistoryMireNor
import com.belmevex.migiitoeic.model.exam_online.ObjectResultHistoryMireNor
import com.belmevex.migiitoeic.model.exam_online.ObjectTestOnlineDetail
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J10's requests as the online-exam screens make them (MultiHolder) against the backend
 * replacement: the event list, an event's test, a submitted attempt, then the attempt in the
 * user's history and the user in the ranking.
 */
@RunWith(RobolectricTestRunner::class)
class EventRequestsTest {
    @Before
    fun startServer() {
        // Runs before the test, so every request reaches the local server.
        AppDriver.startServer()
    }


    @Test
    fun anAttemptIsScoredKeptAndRanked() {
        val token = registered("Mai", "mai@example.com", "pw").user!!.accessToken!!
        val requests = MultiHolder()

        val events = await<ObjectListEvent> { cb -> requests.fetchEventList("en", null, ValueCallback2 { cb(it as ObjectListEvent?) }) }!!.event!!
        // An event is running when start ≤ server time < end; with start 100 and end 200, a server
        // time of 150 qualifies and 200 does not. Using the server's own time keeps the choice
        // independent of the device clock.
        val running = events.first { it.start!! <= it.timeServer!! && it.end!! > it.timeServer!! }
        val eventId = running.event_id!!

        // The event's info is fetched straight through the api service, and its first entry gives
        // the test id.
        val info = await<ObjectInfoEvent> { cb -> requests.api.getTestOnline(eventId, token).enqueue(ApiResponseCallback(2, ValueCallback2 { cb(it as ObjectInfoEvent?) })) }!!
        val testId = info.event!![0].test_id!!
        val detail = await<ObjectTestOnlineDetail> { cb ->
            requests.fetchTestOnlineDetail(testId, ValueCallback2 { cb(it as ObjectTestOnlineDetail?) }, null, "en", token)
        }!!
        // Flattens parts into groups and groups into questions, dropping null entries at each
        // level.
        val questions = detail.questions!!.parts!!.flatMap { it.content.orEmpty().filterNotNull() }.flatMap { it.questions.orEmpty().filterNotNull() }
        assertFalse(questions.isEmpty())

        // every sub-question answered with its right choice (answers go 0-based, by question id)
        val answer = JsonObject()
        // Each question's key is its id as text, holding one pick per sub-question. A missing
        // correctAnswer becomes 0, so a question 12 with right choices 1 and 3 yields "12":[1,3].
        for (q in questions) {
            val picks = JsonArray()
            q.content.orEmpty().forEach { picks.add(it?.correctAnswer ?: 0) }
            answer.add(q.id!!.toString(), picks)
        }
        // 120 is sent as the attempt's time; any non-empty reply counts as accepted.
        val reply = await<String> { cb -> requests.postTestOnlineResult(testId, eventId, answer.toString(), 120, token, ImageClickListener { cb(it) }) }
        assertNotNull(reply)
        assertTrue(reply!!.isNotEmpty())

        val history = await<ObjectResultHistoryMireNor> { cb ->
            requests.requestByToken(eventId, ValueCallback2 { cb(it as ObjectResultHistoryMireNor?) }, null, token)
        }!!.event!!
        // One posted attempt gives exactly one history entry, for the same test.
        assertEquals(1, history.size)
        assertEquals(testId, history[0]!!.test_id)
        // Null part scores count as 0, so the check needs at least one scored part.
        assertTrue(history[0]!!.result_score_parts!!.sumOf { it!!.score ?: 0 } > 0)

        val rank = await<ObjectRankHistoryMireNor> { cb ->
            requests.requestWithToken(eventId, 10, 0, token, null, ValueCallback2 { cb(it as ObjectRankHistoryMireNor?) })
        }!!.event!!
        // As the only user with an attempt, the new account ranks first.
        assertEquals(1, rank.myRank!!.rankIndex)
    }
}
