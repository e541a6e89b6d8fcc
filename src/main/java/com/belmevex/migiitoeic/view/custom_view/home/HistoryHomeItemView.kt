/*
 * Home-screen card that shows up to four of the user's practice or exam history entries, stored as
 * JSON in AppPreferences. The entries are keyed by the signed-in user id or, when signed out, by
 * the device id. showTab is the single rendering path. It records the tab, colours the tab buttons
 * for the theme, parses the stored string with Gson, and then either fills a lazily created
 * HistoryAdapter or shows an empty message with a start button. The tab and start buttons report
 * clicks through HistoryItemClickListener with codes 0, 1 and 2. Adapter item and "see more"
 * clicks go through ActionDispatcher, HistorySeeMoreRelay or historyExamClickListener.
 */
package com.belmevex.migiitoeic.view.custom_view.home

import app.adapter2.HistoryAdapter
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.databinding.ItemViewHistoryHomeBinding
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncPractice
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncTest
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import app.listener.dispatch.ActionDispatcher
import app.banner.events.IdCallback
import app.banner.events.ImageClickListener
import app.home2.HistoryItemClickListener
import app.home2.HistorySeeMoreRelay
import app.language.AppPreferences
import java.util.Collections

class HistoryHomeItemView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    val binding: ItemViewHistoryHomeBinding =
        ItemViewHistoryHomeBinding.inflate(LayoutInflater.from(context), this, true)

    // 1 = practice history, 2 = exam history
    var selectedTab = 0
    /**
     * Created on the first non-empty render and then reused by both tabs, so the RecyclerView is
     * configured only once.
     */
    var adapter: HistoryAdapter? = null

    /**
     * Each button passes this view plus its own code to HistoryItemClickListener: 0 for the
     * practice tab, 1 for the exam tab, 2 for the start button.
     */
    init {
        binding.run {
            btnStartHistory.background = ContextCompat.getDrawable(context, R.drawable.bg_green_4)

            btnPracticeHistory.setOnClickListener(
                HistoryItemClickListener(this@HistoryHomeItemView, 0)
            )
            btnExamHistory.setOnClickListener(
                HistoryItemClickListener(this@HistoryHomeItemView, 1)
            )
            btnStartHistory.setOnClickListener(
                HistoryItemClickListener(this@HistoryHomeItemView, 2)
            )
        }
        // Renders practice history as soon as the view is built.
        showTab(1, false)
    }

    var historyPracticeClickListener: ImageClickListener? = null

    /**
     * Read only when the exam tab renders, so a value set later takes effect on the next
     * showTab(2, …) or refreshTab(2).
     */
    var historyExamClickListener: ImageClickListener? = null

    var seeMoreHistoryHomeListener: IdCallback? = null

    var historyStartClickListener: IdCallback? = null

    /**
     * Redraws only when the argument matches the current tab, forcing a reload from preferences;
     * refreshTab(2) while tab 1 is shown does nothing.
     */
    fun refreshTab(selectedTab: Int) {
        when (selectedTab) {
            this.selectedTab -> {
                showTab(this.selectedTab, force = true)
            }

            else -> {}
        }
    }

    /**
     * force bypasses the same-tab early return. Any tab value other than 1 is treated as exam
     * history.
     */
    fun showTab(tab: Int, force: Boolean) {
        if (selectedTab == tab && !force) {
            return
        }
        // Recorded before loading, so the tab counts as selected even when its history turns out
        // empty.
        selectedTab = tab

        val appPreferences = AppPreferences(context)
        // Uses statusSignIn != 0 as signed in; otherwise history is read under the device id.
        val idUser =
            if (appPreferences.statusSignIn != 0) appPreferences.userIdString
            else appPreferences.androidId

        val historyStr =
            if (tab == 1) appPreferences.getHisPracticeV2(idUser)
            else appPreferences.getHisExamV2(idUser)
        val theme = appPreferences.themeValue

        binding.run {
            // The selected tab uses colorPrimary; the other tab uses gray when themeValue is 0 and
            // white otherwise.
            btnPracticeHistory.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (tab == 1) R.color.colorPrimary
                    else if (theme == 0) R.color.colorGray
                    else R.color.colorWhite
                )
            )
            viewPracticeHistory.visibility = if (tab == 1) VISIBLE else INVISIBLE

            btnExamHistory.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (tab == 2) R.color.colorPrimary
                    else if (theme == 0) R.color.colorGray
                    else R.color.colorWhite
                )
            )
            viewExamHistory.visibility = if (tab == 2) VISIBLE else INVISIBLE

            // Practice history deserializes as an ArrayList and exam history as a List; each
            // branch below reuses this token.
            val type =
                if (tab == 1) object :
                    TypeToken<ArrayList<JsonResultPostSyncPractice.User>>() {}.type
                else object :
                    TypeToken<List<JsonResultPostSyncTest.User>>() {}.type

            if (tab == 1) {
                // An empty string or malformed JSON yields an empty list, which leads to the empty
                // state; other exceptions are not caught.
                val history = if (historyStr.isNotEmpty())
                    try {
                        val temp: ArrayList<JsonResultPostSyncPractice.User> =
                            Gson().fromJson(historyStr, type)
                        temp
                    } catch (e: JsonSyntaxException) {
                        ArrayList()
                    } else arrayListOf()

                if (history.isNotEmpty()) {
                    // Reversed in place only for non-premium users, so the two kinds of user see
                    // the stored list in opposite orders.
                    if (!appPreferences.isPremium) Collections.reverse(history)
                    tvNotAny.visibility = GONE
                    btnStartHistory.visibility = GONE
                    rvHistory.visibility = VISIBLE
                    // Only the four most recent entries are shown on the home screen
                    val newPractice = ArrayList<JsonResultPostSyncPractice.User>()
                    // Each entry is added before the size check, so the loop stops at 4 entries;
                    // with 10 stored entries only the first 4 are kept.
                    for (i in history) {
                        newPractice.add(i)
                        if (newPractice.size > 3) break
                    }

                    if (adapter == null) {
                        rvHistory.setHasFixedSize(true)
                        rvHistory.isNestedScrollingEnabled = false
                        rvHistory.layoutManager = LinearLayoutManager(context, VERTICAL, false)
                        // Needs the view to be hosted with an Activity context, or this cast
                        // throws.
                        adapter = HistoryAdapter(context as Activity)
                        rvHistory.adapter = adapter
                    }
                    val historyAdapter = adapter!!
                    historyAdapter.isPracticeMode = true
                    historyAdapter.practiceHistory = newPractice
                    // Practice item clicks go through ActionDispatcher with code 1. The see-more
                    // relay gets code 0 here and 1 on the exam tab.
                    historyAdapter.practiceListener = ActionDispatcher(1, this@HistoryHomeItemView)
                    historyAdapter.seeMoreListener = HistorySeeMoreRelay(this@HistoryHomeItemView, 0)
                    // Set from the full list rather than the trimmed one: 5 entries shows "see
                    // more", 4 does not.
                    historyAdapter.hasSeeMore = history.size > 4
                    historyAdapter.notifyDataSetChanged()
                    // Returning skips the empty-state lines at the end, which would otherwise hide
                    // the list.
                    return
                }
                tvNotAny.visibility = VISIBLE
                // This branch only runs for tab 1, so any_practice is always chosen here.
                tvNotAny.text = context.getString(
                    when (tab) {
                        1 -> R.string.any_practice
                        else -> R.string.any_exam
                    }
                )
            } else {
                val history: List<JsonResultPostSyncTest.User> = if (historyStr.isNotEmpty())
                    try {
                        val temp: List<JsonResultPostSyncTest.User> =
                            Gson().fromJson(historyStr, type)
                        temp
                    } catch (e: JsonSyntaxException) {
                        ArrayList()
                    } else arrayListOf()

                if (history.isNotEmpty()) {
                    if (!appPreferences.isPremium) Collections.reverse(history)
                    tvNotAny.visibility = GONE
                    btnStartHistory.visibility = GONE
                    rvHistory.visibility = VISIBLE
                    // Only the four most recent entries are shown on the home screen
                    val newExam = ArrayList<JsonResultPostSyncTest.User>()
                    for (i in history) {
                        newExam.add(i)
                        if (newExam.size > 3) break
                    }

                    if (adapter == null) {
                        rvHistory.setHasFixedSize(true)
                        rvHistory.isNestedScrollingEnabled = false
                        rvHistory.layoutManager = LinearLayoutManager(context, VERTICAL, false)
                        adapter = HistoryAdapter(context as Activity)
                        rvHistory.adapter = adapter
                    }
                    val historyAdapter = adapter!!
                    historyAdapter.isPracticeMode = false
                    historyAdapter.examHistory = newExam
                    // Passed straight from the public field, unlike the practice tab, which always
                    // wraps this view in ActionDispatcher.
                    historyAdapter.examListener = historyExamClickListener
                    historyAdapter.hasSeeMore = history.size > 4
                    historyAdapter.seeMoreListener = HistorySeeMoreRelay(this@HistoryHomeItemView, 1)
                    historyAdapter.notifyDataSetChanged()
                    return
                }
                tvNotAny.visibility = VISIBLE
                tvNotAny.text = context.getString(R.string.any_exam)
            }
            // Reached only when the chosen history is empty: the start button appears and the list
            // is hidden.
            btnStartHistory.visibility = VISIBLE
            rvHistory.visibility = GONE
        }
    }
}
