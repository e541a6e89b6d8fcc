package com.belmevex.migiitoeic.view.fragment.exam

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.speech.RecognitionService
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.ListView
import androidx.viewpager.widget.ViewPager
import app.adapter.ExamPagerAdapter2
import android.widget.TextView
import org.robolectric.Shadows.shadowOf

/** Steps the exam jobs share: taps on the page the user sees. */
object ExamSteps {
    /**
     * The phone's search app with its speech recognition service, which the speaking tasks require, and the
     * microphone permission granted.
     */
    fun installSpeechService(app: Application) {
        val search = ComponentName("com.google.android.googlequicksearchbox", "com.google.android.googlequicksearchbox.RecognitionService")
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = search.packageName })
        pm.addServiceIfNotPresent(search)
        pm.addIntentFilterForService(search, IntentFilter(RecognitionService.SERVICE_INTERFACE))
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
    }

    /** The view with this id on the test's page on screen (not on a pager page beside it), dialogs first. */
    fun onScreen(activity: Activity, name: String): View? {
        val id = activity.resources.getIdentifier(name, "id", activity.packageName)
        val wm = WindowManagerGlobal.getInstance()
        for (root in wm.viewRootNames.mapNotNull { wm.getRootView(it) }.filter { it.isShown }.reversed()) {
            find(root, id)?.let { return it }
        }
        return null
    }

    private fun find(v: View, id: Int): View? {
        if (!v.isShown) return null
        if (v is ViewPager && v.adapter is ExamPagerAdapter2) {
            return (v.adapter as ExamPagerAdapter2).items[v.currentItem].view?.let { find(it, id) }
        }
        if (v.id == id) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), id)?.let { return it }
        return null
    }

    fun tap(activity: Activity, name: String) {
        val v = onScreen(activity, name) ?: throw IllegalStateException("no @id/$name on screen")
        v.performClick()
    }

    /** Picks the row showing text in a list on screen (a choice dialog's list). */
    fun pick(activity: Activity, text: String) {
        val wm = WindowManagerGlobal.getInstance()
        for (root in wm.viewRootNames.mapNotNull { wm.getRootView(it) }.filter { it.isShown }.reversed()) {
            val list = lists(root).firstOrNull() ?: continue
            for (i in 0 until list.childCount) {
                val row = list.getChildAt(i)
                if (row is TextView && row.text.toString() == text) {
                    list.performItemClick(row, list.firstVisiblePosition + i, list.adapter.getItemId(i))
                    return
                }
            }
        }
        throw IllegalStateException("no row '$text' on screen")
    }

    private fun lists(v: View): List<ListView> = when (v) {
        is ListView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { lists(v.getChildAt(it)) }
        else -> emptyList()
    }
}
