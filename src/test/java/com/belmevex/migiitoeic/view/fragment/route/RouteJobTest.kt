package com.belmevex.migiitoeic.view.fragment.route

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.language.AppPreferences
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.host.AppDriver
import com.belmevex.migiitoeic.host.signedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * J13 from MainActivity's start: a signed-in user opens the route tab, reads the introduction, picks a
 * target score, takes the placement test for it, submits it and is shown the result, then the study-route choice;
 * the route tab then shows the route's first day: its practice, continued and posted, its evaluation; then day 2 beside the
 * passed day 1, the overview of the lessons and back, a reset
 * and a change of level.
 */
@RunWith(RobolectricTestRunner::class)
class RouteJobTest {
    private val toHome = "wait:15000;click:rd_english;click:btn_continue;click:btn_start;click:btn_no;click:btn_skip;wait:1000;click:btn_close"


    /** The shown view with this id inside the route tab. */
    private fun inRoute(d: AppDriver, id: Int): View = (d.view("fragment_route") as ViewGroup).findViewById(id)

    /**
     * The texts of a row in the route tab's list [list]: its item at [position] (with [inner] >= 0, the item at
     * [inner] of the row, itself a list), the views [ids] joined by spaces, or the row itself when it is a text.
     */
    private fun rowText(d: AppDriver, list: Int, position: Int, inner: Int, vararg ids: Int): String {
        var row = (inRoute(d, list) as RecyclerView).findViewHolderForAdapterPosition(position)!!.itemView
        if (inner >= 0) row = (row as RecyclerView).findViewHolderForAdapterPosition(inner)!!.itemView
        if (ids.isEmpty()) return (row as TextView).text.toString()
        return ids.joinToString(" ") { row.findViewById<TextView>(it).text.toString() }
    }

    @Test
    fun theRouteIsIntroducedPlacedAndShown() {
        signedIn(RuntimeEnvironment.getApplication(), "j13@example.com")
        val prefs = AppPreferences(RuntimeEnvironment.getApplication())

        val d = AppDriver(System.out, "target/j13")
        d.run("$toHome;click:action_route;wait:2000")
        // four pages of introduction, each moved on by its start button
        repeat(4) { inRoute(d, R.id.btn_start).performClick(); d.then("wait:800") }
        assertTrue(prefs.preferences.getBoolean("isDidIntroduceRoute", false))
        inRoute(d, R.id.tv_700).performClick()
        inRoute(d, R.id.btn_continue).performClick()
        d.then("wait:2000")
        assertEquals(2, prefs.targetRoute)
        // the placement test is loaded for the chosen target, then opened
        assertTrue(inRoute(d, R.id.fragment_prepare_test_level_route_content).isShown)
        assertEquals("Reach 700 points", (inRoute(d, R.id.tv_desc) as TextView).text.toString())
        assertEquals(View.VISIBLE, inRoute(d, R.id.btn_start).visibility)
        inRoute(d, R.id.btn_start).performClick()
        d.then("wait:2000;click:tv_start;wait:1000")
        assertTrue((d.view("tv_question") as TextView).text.startsWith("Part 1"))
        // the settings open from the toolbar, and close again
        d.then("click:btn_setting;wait:500")
        assertTrue(d.view("layout_setting")!!.height > 0)
        d.then("click:btn_setting;wait:500")
        assertTrue((d.view("tv_time") as TextView).text.isNotEmpty())
        // part 1's question answered right (A), the others left; submitted after the confirmation
        d.then("click:tv_start;wait:1000;click:btn_1;wait:1000;click:btn_submit;wait:500")
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        d.then("wait:3000")
        assertEquals("1/11", (d.view("tv_correct_number") as TextView).text.toString())
        // Continue leads home (the placement left behind: back from home leaves the app), whose route tab, tapped,
        // goes on to the study-route choice for the placed result: below 85%, the longer route (180 days) is
        // offered first and taken
        d.then("click:btn_continue;wait:3000;click:button2;click:action_route;wait:3000")
        val nav = androidx.navigation.Navigation.findNavController(d.then(""), R.id.nav_host_fragment)
        assertNotEquals(R.id.testLevelRouteFragment, nav.previousBackStackEntry?.destination?.id)
        assertEquals("Recommended for your level", (d.view("tv_recommend") as TextView).text.toString())
        d.then("click:btn_continue;wait:3000")
        // 700 in 180 days is level 4, kept once the server took the placement result; the route tab shows the
        // route the server made at that level: its first day
        assertEquals(4, prefs.levelRoute)
        assertTrue(prefs.isDidChooseTargetScoreRoute)
        assertTrue(prefs.isDidTestLevelRoute)
        assertEquals("Days 1", (d.view("tv_day") as TextView).text.toString())
        // the day's Start and its evaluation card are laid out to be tapped
        assertTrue(inRoute(d, R.id.btn_start).width > 0 && inRoute(d, R.id.layout_evaluate).height > 0)
        // the day's practice: prepared, answered, its result
        inRoute(d, R.id.btn_start).performClick()
        d.then("wait:2000")
        assertEquals("1 questions for today", (d.view("tv_info_content") as TextView).text.toString())
        d.then("click:btn_action;wait:2000;click:A. (A) A man is typing on a laptop.;click:btn_action;wait:3000")
        assertEquals("Correct 1 of 1", (d.view("tv_result") as TextView).text.toString())
        assertEquals("1/1", (d.view("tv_percent_route") as TextView).text.toString())
        // the route card stands under the result, across the screen
        assertTrue(d.view("card_process_route")!!.top >= d.view("layout_title")!!.bottom && d.view("card_process_route")!!.width > 0)
        // continue: the retry, answered again; its result is posted to the day's practice step, and the
        // sheet for the day's practice done offers its evaluation
        d.then("click:card_continue;wait:2000;click:A. (A) A man is typing on a laptop.;click:btn_action;wait:3000")
        assertEquals("Practice: 1 questions", (d.view("tv_practice") as TextView).text.toString())
        assertEquals("Lesson 1: Part 1: Photographs", (d.view("tv_kind") as TextView).text.toString())
        // its evaluation button leaves the practice and opens the day's evaluation: its questions, then its score,
        // posted to the route's evaluate step
        d.then("click:btn_evaluate;wait:2000")
        assertEquals("Number of questions: 1", (d.view("tv_number_ques") as TextView).text.toString())
        d.then("click:btn_start;wait:2000;click:btn_action;wait:1000")
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.getButton(android.content.DialogInterface.BUTTON_POSITIVE)?.performClick()
        d.then("wait:3000")
        assertEquals("0 / 1 right", (d.view("tv_timer") as TextView).text.toString())
        assertEquals("Question 1", (d.view("tv_number") as TextView).text.toString())
        // back on the route tab, reloaded (ON_COMPLETE_EVALUATE_ROUTE, from the evaluation's end): day 1 is done with both its steps, day 2 is next
        d.then("click:btn_action;wait:3000")
        assertEquals(View.VISIBLE, d.view("Days 2").visibility)
        // the day list: the lesson's title, its passed days (day 1 with its evaluation's score), then day 2
        assertEquals("Lesson 1: Part 1: Photographs", rowText(d, R.id.rv_road_map, 0, -1))
        assertEquals("Day 1 0/1", rowText(d, R.id.rv_road_map, 1, 0, R.id.tv_day, R.id.tv_score))
        // the header's map button opens the overview: the lessons under way (this one half done, then the placement
        // test, done), then the lessons to come; its resume button goes back to the day list
        d.then("click:ic_tracking_route_map;wait:2000")
        assertEquals("Lesson 1: Part 1: Photographs 0 Score 50%", rowText(d, R.id.rv_process, 0, -1, R.id.tv_kind, R.id.tv_score, R.id.tv_percent))
        (d.view("rv_process") as RecyclerView).scrollToPosition(1)
        d.then("wait:500")
        assertEquals("Test 1 Not passed: 0 Score", rowText(d, R.id.rv_process, 1, -1, R.id.tv_kind, R.id.tv_score))
        assertEquals("Day\n3 - 4 Part 5: Incomplete Sentences", rowText(d, R.id.rv_road_map, 2, -1, R.id.tv_day, R.id.tv_lesson))
        d.then("click:btn_continue;wait:2000")
        assertEquals(View.VISIBLE, d.view("Days 2").visibility)
        // home, shown again, does not open the evaluation again
        d.then("wait:2000")
        assertEquals(null, d.view("layout_prepare"))
        // reset: a new target score from the level label, confirmed, resets the old target's routes (levels 4 and 5)
        // on the server; the day starts over
        d.then("click:tv_label_level;wait:2000;click:tv_500;click:btn_continue;wait:1000;click:btn_continue;wait:4000")
        assertEquals(1, prefs.targetRoute)
        assertEquals("Days 1", (inRoute(d, R.id.tv_day) as TextView).text.toString())
        // day 1 the other way round: its evaluation from the day's row, whose end has the route tab reload the day
        // (its score shown), then its practice, whose post ends the day: the next-day prompt, which closes the practice
        inRoute(d, R.id.layout_evaluate).performClick()
        d.then("wait:2000;click:btn_start;wait:2000;click:btn_action;wait:1000")
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.getButton(android.content.DialogInterface.BUTTON_POSITIVE)?.performClick()
        d.then("wait:3000;click:btn_action;wait:3000")
        assertTrue(inRoute(d, R.id.layout_evaluate_result).isShown)
        inRoute(d, R.id.btn_start).performClick()
        d.then("wait:2000;click:btn_action;wait:2000;click:A. (A) A man is typing on a laptop.;click:btn_action;wait:3000;" +
            "click:card_continue;wait:2000;click:A. (A) A man is typing on a laptop.;click:btn_action;wait:3000")
        assertEquals("Day 2:", (d.view("tv_day_next") as TextView).text.toString())
        // the prompt opens whole: its sheet ends on the screen, not below it
        val sheet = d.view("design_bottom_sheet")!!
        assertTrue(sheet.top + sheet.height <= sheet.rootView.height)
        d.then("click:btn_close;wait:2000")
        assertEquals(null, d.view("card_continue"))
        assertTrue(d.view("fragment_route")!!.isShown)
        // the practice's post had the route tab reload its days: day 2 is next
        assertEquals(View.VISIBLE, d.view("Days 2")!!.visibility)
        // change level to 500 points (level 3, its choice tapped by its label): no route there yet, so the route tab offers its placement test
        d.then("click:action_practice;wait:1000;click:ic_choose_level;wait:2000")
        // each choice draws its own background, which redraws the choice it belongs to
        for (name in listOf("tv_500", "tv_700", "tv_900", "tv_day_1", "tv_day_2")) d.view(name)!!.let { assertSame(name, it, it.background.callback) }
        d.then("click:500;click:tv_day_1;click:btn_continue;wait:3000;click:action_route;wait:2000")
        assertEquals(3, prefs.levelRoute)
        assertEquals("Reach 500 points", (inRoute(d, R.id.tv_desc) as TextView).text.toString())
    }
}
