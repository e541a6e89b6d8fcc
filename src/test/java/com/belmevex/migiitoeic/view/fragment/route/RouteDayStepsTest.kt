package com.belmevex.migiitoeic.view.fragment.route

import android.os.Looper
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import app.banner.events.ValueCallback2
import app.lanrodex.LanroDexRouteFragment
import app.language.AppPreferences
import app.network.ApiClient
import app.network.TypeRouteDBItem
import com.belmevex.migiitoeic.host.AppDriver
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject
import com.belmevex.migiitoeic.model.route.RouteJSONObject
import com.belmevex.migiitoeic.model.user.UserProfileJSONObject
import com.belmevex.migiitoeic.view.activity.MainActivity
import com.belmevex.migiitoeic.view.fragment.route.practice.PreparePracticeRouteFragment
import com.belmevex.migiitoeic.view.fragment.route.practice.RouteStepFragment
import com.belmevex.migiitoeic.view.fragment.route.practice.question.PracticeQuestionRouteFragment
import com.belmevex.migiitoeic.viewmodel.database.route.TypeRouteDB
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J13: a route day's own steps, shown in the running app (MainActivity from its start) against the
 * backend replacement: the day's questions are fetched and answered, and an evaluation's score is
 * posted to the route's open evaluate step.
 */
@RunWith(RobolectricTestRunner::class)
class RouteDayStepsTest {
    @Before
    fun startServer() {
        AppDriver.startServer()
    }

    private fun settle(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue("timed out", until())
    }

    private fun show(activity: MainActivity, fragment: Fragment) {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aDaysQuestionsAreFetchedAnsweredAndSubmitted() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var loaded: PracticeJSONObject? = null
        var started = false
        val prepare = PreparePracticeRouteFragment()
        prepare.arguments = android.os.Bundle().apply { putString("KIND_PRACTICE", "part5"); putInt("NUMBER_QUESTION", 2) }
        prepare.onLoaded = { loaded = it }
        prepare.startCallback = { started = true }
        show(activity, prepare)
        settle { loaded != null }
        assertTrue(RouteStepFragment.contents(loaded).isNotEmpty())
        prepare.btnAction.performClick()
        assertTrue(started)

        PracticeQuestionRouteFragment.practiceJson = Gson().toJson(loaded)
        var submitted: PracticeJSONObject? = null
        var done = false
        val question = PracticeQuestionRouteFragment()
        question.onSubmitted = { submitted = it }
        question.onDone = { done = true }
        show(activity, question)
        question.recyclerView.measure(0, 0)
        question.recyclerView.layout(0, 0, 1080, 20000)
        val card = question.recyclerView.getChildAt(0) as android.view.ViewGroup
        val group = (0 until card.childCount).map { card.getChildAt(it) }.first { it is RadioGroup } as RadioGroup
        (group.getChildAt(1) as RadioButton).performClick()
        if (RouteStepFragment.contents(loaded).size == 1) question.btnAction.performClick()
        else {
            // the others stay unanswered: the screen asks first
            question.btnAction.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
            dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(done)
        assertEquals(1, RouteStepFragment.answeredCount(submitted))
        assertEquals(2, RouteStepFragment.contents(submitted)[0].chooseAnswer)
    }

    @Test
    fun anEvaluationScoreIsPostedToTheRoutesEvaluateStep() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var profile: UserProfileJSONObject? = null
        ApiClient().register("Lan", "route@example.com", "pw", "", null, ValueCallback2 { profile = it as UserProfileJSONObject? })
        settle { profile != null }
        val token = profile!!.user!!.accessToken!!
        var placed: String? = null
        ApiClient().requestHistory(3, "{}", token, null) { placed = it }
        settle { placed != null }
        var route: RouteJSONObject? = null
        ApiClient().requestLevel(3, token, ValueCallback2 { route = it as RouteJSONObject? })
        settle { route != null }
        // every step before the evaluation is done
        var current = Gson().toJson(route)
        for (stage in route!!.route!!.route!!.route!!.filter { it.status == false }) {
            for (day in stage.detail!!) for (process in day.process!!) {
                if (process.type == "evaluate") continue
                var reply: String? = null
                ApiClient().postRouteEvaluate(3, stage.idRoute!!, day.idDay!!, process.idProcess!!, "{}", token, null) { reply = it }
                settle { reply != null }
                current = reply!!
            }
        }
        val prefs = AppPreferences(activity)
        prefs.setProfileUser(Gson().toJson(profile))
        prefs.setLevelRoute(3)
        val key = "dataRouteDetail_3_" + prefs.getUserIdString()
        TypeRouteDB.lock.insert(activity, TypeRouteDBItem(key, current))

        val evaluation = Gson().fromJson("{\"Questions\":{\"Questions\":[{\"id\":1,\"content\":[" +
            "{\"answers\":[\"a\",\"b\"],\"correctAnswer\":1,\"chooseAnswer\":2},{\"answers\":[\"a\",\"b\"],\"correctAnswer\":0,\"chooseAnswer\":2}]}]}}",
            PracticeJSONObject::class.java)
        LanroDexRouteFragment.practiceJson = Gson().toJson(evaluation)
        var sent = false
        val result = LanroDexRouteFragment()
        result.onResultSent = { sent = true }
        show(activity, result)
        settle { sent }

        assertEquals("1 / 2 right", result.tvTimer.text.toString())
        val stored = Gson().fromJson(TypeRouteDB.lock.get(activity, key)!!.dataJson, RouteJSONObject::class.java)
        val evaluate = stored.route!!.route!!.route!!.flatMap { it.detail!! }.flatMap { it.process!! }.first { it.type == "evaluate" }
        assertEquals(true, evaluate.status)
        assertNotNull(evaluate.result)
        assertEquals("ON_CHANGE_LEVEL_ROUTE", result.viewModel.routeEvent.value)
    }
}
