package app.tasks

/* library internals, provided by the real library; not built:
import adapters.ExampleSentenceAdapter
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
*/
import android.webkit.WebView
import app.banner.events.WebBridge as JavaScriptBridge
/* library internals, provided by the real library; not built:
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.t1_2
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.ui.binding.ExamQuestionBinding
import callbacks.JavaScriptBridge
import com.android.billingclient.api.Purchase
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.exam.ExamJSONObject
import com.belmevex.migiitoeic.model.exam_online.ObjectListEvent
import com.belmevex.migiitoeic.model.exam_online.ObjectNotifyMireNor
import com.belmevex.migiitoeic.model.exam_online.ObjectTypeMireNor
import com.belmevex.migiitoeic.model.practice.ValdeToObject
import com.belmevex.migiitoeic.view.activity.MainActivity
import com.belmevex.migiitoeic.view.custom_view.CustomViewPager
import com.belmevex.migiitoeic.view.fragment.exam.answer.ExamAnswerFragment
*/
import com.belmevex.migiitoeic.view.fragment.exam.practice.ExamTestFragment
import com.belmevex.migiitoeic.view.fragment.exam.practice.MiniExamTestFragment
import com.belmevex.migiitoeic.view.fragment.exam_online.practice.MireNorPracticeFragment
import com.belmevex.migiitoeic.view.fragment.part.practice.PartPracticeFragment
import app.dialog.ZoomImageDialog as MessageDialog
import app.exam.callback2.SelectionListener as OptionCallback
import app.language.AppUtils
import app.exam.callback2.ExamCallbackAdapter as QuestionCallback
import app.exam.callback2.ExamQuestionFragment as QuestionFragment
import kotlin.jvm.internal.Ref.ObjectRef as ValueRef
import app.practice.answer.QuizOptionView as WebViewFragment
import com.belmevex.migiitoeic.model.exam.ExamJSONObject
import com.google.android.material.tabs.TabLayout
import android.util.Log
import com.android.billingclient.api.Purchase
import com.belmevex.migiitoeic.view.activity.MainActivity
/* library internals, provided by the real library; not built:
import com.google.android.material.tabs.TabLayout
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import concurrent.CancelableMarker
import concurrent.FutureHolder
import constraints.ConstraintWatcher
import valdeto.ExampleListFragment
import dialogs.MessageDialog
import app.callavan.EventListAdapter
import mirenor.NotifyListType
import fonts.TypefaceCallback
import foreground.WorkerHolder
import futures.PendingFuture
import invalidation.InvalidationClient
import listeners.ConstraintListener
import app.adapter.ExamPagerAdapter
import practice.QuestionResult
import profile.AsyncHandlers
import purchase.PurchaseCallback
import qrcode.QrCodeFragment
import question.OptionCallback
import question.QuestionCallback
import question.QuestionFragment
import refs.ValueRef
import results.RetryResult
import scheduling.WorkScheduler
import strictmode.PolicyViolation
import web.WebViewFragment
import work.DownloadResultTask
import work.WorkLauncher
import work.WorkToken
import work.WorkerRunner
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Type
import java.net.URL
import java.util.Random
import java.util.concurrent.Future
*/

// One deferred action; [kind] picks the work, [target] and [argument] are what it acts on.
class DispatchRunnable(val target: Any, val kind: Int, val argument: Any?) : Runnable {

/* library internals, provided by the real library; not built:
    private fun notifyObservers() {
        val client = target as InvalidationClient
        val tables = argument as Array<String>
        val tracker = client.tracker
        synchronized(tracker.observers) {
            // Entries are only walked under the lock; none of them is notified.
            for (entry in tracker.observers) {
            }
        }
    }
*/

    override fun run() {
        when (kind) {
/* library internals, provided by the real library; not built:
            0, 7 -> {
                val runnable = argument as Runnable
                val executor = target as SerialExecutor
                try {
                    runnable.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            1 -> (target as TypefaceCallback).onTypefaceReady(argument as Typeface)
            2 -> {
                val transitionInfo: EffectInfo = target as androidx.fragment.app.i_2
                val operation = argument as t1_2
                transitionInfo.complete()
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v("FragmentManager", "Transition for operation $operation has completed")
                }
            }
            4 -> {
                val fragmentName = target as String
                val violation = argument as PolicyViolation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $fragmentName", violation)
                throw violation
            }
            5 -> {
                target as ProfileInstallerInitializer
                val context = argument as Context
                val handler: Handler = if (Build.VERSION.SDK_INT >= 28) {
                    AsyncHandlers.createAsync(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                val delay = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(ContextTask(context, 1), (delay + 5000).toLong())
            }
            6 -> notifyObservers()
            8 -> {
                val runner = target as WorkerRunner
                val future: Future<*> = argument as PendingFuture
                if (runner.resultFuture.value is CancelableMarker) {
                    future.cancel(true)
                }
            }
            9 -> {
                val scheduler = target as WorkScheduler
                val token = argument as WorkToken
                (scheduler.launcher as WorkLauncher).stopWork(token, 3)
            }
            10 -> {
                val listeners = target as List<*>
                val watcher = argument as ConstraintWatcher
                for (listener in listeners) {
                    (listener as ConstraintListener).onConstraintChanged(watcher.currentState)
                }
            }
            11 -> {
                val holder = target as WorkerHolder
                val result = argument as FutureHolder
                if (holder.future.value !is CancelableMarker) {
                    result.setFuture(holder.worker.getForegroundInfoAsync())
                } else {
                    result.cancel(true)
                }
            }
            12 -> {
                val worker = target as ConstraintTrackingWorker
                val innerFuture = argument as PendingFuture
                synchronized(worker.S) {
                    if (worker.T) {
                        worker.U.set(RetryResult())
                    } else {
                        worker.U.setFuture(innerFuture)
                    }
                }
            }
*/
            // the purchase flow's end: the store has acknowledged the purchase (MainActivity.acknowledgePurchase)
            13 -> {
                val purchase = target as Purchase
                val activity = argument as MainActivity
                Log.d("check_sku", "1 ")
                val sku: String = purchase.skus[0]
                val purchaseTime = purchase.purchaseTime
                activity.prefs.isPremium = true
                activity.prefs.typePremium = sku
                when {
                    sku.contains("migii_toeic_3months_auto") ->
                        activity.prefs.setPurchaseTime("migii_toeic_3months_auto", purchaseTime)
                    sku.contains("migii_toeic_6months_auto") ->
                        activity.prefs.setPurchaseTime("migii_toeic_6months_auto", purchaseTime)
                    sku.contains("migii_toeic_12months_auto") ->
                        activity.prefs.setPurchaseTime("migii_toeic_12months_auto", purchaseTime)
                    sku.contains("migii_toeic_preforever") ->
                        activity.prefs.setPurchaseTime("migii_toeic_preforever", purchaseTime)
                }
                activity.utils.showPaymentResultDialog(activity, 1, null)
                activity.mainViewModel.onPremiumEvent("onUpgrade_premium")
                activity.trackPremiumAction("premium", "premium_purchased_$sku")
            }
/* app kind of another code version: nothing creates it; not built:
            14 -> {
                val fragment = target as QrCodeFragment
                val fileName = argument as String
                if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                    val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    val file = File(directory, fileName)
                    val saved: Boolean = try {
                        Log.d("test download", "qr code" + fragment.qrUrl)
                        val url = fragment.qrUrl
                        val input: InputStream = FirebasePerfUrlConnection.openStream(URL(url))
                        val output = FileOutputStream(file)
                        val buffer = ByteArray(1024)
                        while (true) {
                            val read = input.read(buffer)
                            if (read == -1) {
                                break
                            }
                            output.write(buffer, 0, read)
                        }
                        input.close()
                        output.close()
                        true
                    } catch (e: IOException) {
                        Log.d("test download", "error: " + e.message)
                        e.printStackTrace()
                        false
                    }
                    if (fragment.x() != null) {
                        fragment.e0().runOnUiThread(DownloadResultTask(fragment, saved, file, 1))
                    }
                } else if (fragment.x() != null) {
                    fragment.e0().runOnUiThread(androidx.activity.d_2(15, fragment))
                }
            }
*/
            15 -> {
                val fragment = target as WebViewFragment
                val javaScriptInterface = argument as JavaScriptBridge
                val webView = fragment.binding.webViewTitle as WebView
                webView.setBackgroundColor(0)
                webView.isVerticalScrollBarEnabled = false
                webView.settings.allowFileAccess = true
                webView.settings.javaScriptEnabled = true
                webView.addJavascriptInterface(javaScriptInterface, "JSInterface")
            }
/* app kind of another code version: nothing creates it; not built:
            16 -> {
                val fragment = target as ExamAnswerFragment
                val adapter = argument as ExamPagerAdapter
                fragment.binding!!.tabLayout.visibility = View.VISIBLE
                if (fragment.progressBar != null) {
                    val progressBar: ProgressBar? = fragment.progressBar
                    fragment.binding!!.container.removeView(progressBar)
                    fragment.progressBar = null
                }
                val pager: CustomViewPager? = fragment.viewPager
                if (pager != null) {
                    val params = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                    )
                    params.addRule(RelativeLayout.BELOW, fragment.binding!!.header.id)
                    pager.layoutParams = params
                    fragment.binding!!.container.addView(pager)
                    fragment.binding!!.tabLayout.setupWithViewPager(pager)
                    pager.currentItem = if (fragment.currentPosition < adapter.count) fragment.currentPosition else 0
                }
            }
            17 -> {
                val fragment: androidx.fragment.app.a0_2 = target as QuestionFragment
                val binding = argument as ExamQuestionBinding
                if (fragment.I()) {
                    binding.loadingView.visibility = View.GONE
                }
            }
*/
            18 -> {
                val fragment = target as QuestionFragment
                val answer = argument as Int
                val selectedTabPosition = (fragment.binding!!.tabAnswer as TabLayout).selectedTabPosition
                fragment.checkChooseAnswerList[selectedTabPosition] = true
                val question: ExamJSONObject.Question = fragment.question!!
                val content: List<ExamJSONObject.ContentQuestion> = question.content!!
                content[selectedTabPosition].setChooseAnswer(answer)
                if (!fragment.hasAnswered) {
                    fragment.answerListener?.onSelection(
                        fragment.questionPosition, selectedTabPosition, answer,
                        fragment.partName, fragment.contentKind, false
                    )
                    // Move to the first unanswered tab, searching after the current one first.
                    val size = fragment.checkChooseAnswerList.size
                    var nextPosition = selectedTabPosition
                    while (true) {
                        if (nextPosition >= size) {
                            nextPosition = selectedTabPosition
                            break
                        }
                        if (!fragment.checkChooseAnswerList[nextPosition]) {
                            break
                        }
                        nextPosition++
                    }
                    if (nextPosition == selectedTabPosition) {
                        val total = fragment.checkChooseAnswerList.size
                        for (index in 0 until total) {
                            if (!fragment.checkChooseAnswerList[index]) {
                                nextPosition = index
                                break
                            }
                        }
                    }
                    (fragment.binding!!.tabAnswer as TabLayout).getTabAt(nextPosition)?.select()
                    return
                }
                fragment.answerListener?.onSelection(
                    fragment.questionPosition, selectedTabPosition, answer,
                    fragment.partName, fragment.contentKind, true
                )
            }
            19 -> {
                val message = target as String
                val fragment = argument as QuestionFragment
                val dialog: MessageDialog =
                    androidx.datastore.preferences.protobuf.i_2.l(message, QuestionCallback(fragment, 0))
                if (!dialog.isAdded && !fragment.isSelecting) {
                    fragment.isSelecting = true
                    dialog.show(fragment.childFragmentManager, dialog.tag)
                }
            }
            20 -> {
                val fragment = target as ExamTestFragment
                val dataJson = argument as ValueRef<*>
                fragment.showQuestionData(dataJson.element as String)
            }
            21 -> {
                val fragment = target as ExamTestFragment
                val options = argument as List<*>
                AppUtils.showOptionDisplayAnswerDialog(
                    fragment.requireActivity(),
                    OptionCallback(fragment, options, 0),
                    fragment.getPrefs().getFontSize(),
                    false,
                    fragment.getPrefs().getThemeValue()
                )
            }
            22 -> {
                val fragment = target as MiniExamTestFragment
                val dataJson = argument as ValueRef<*>
                fragment.showQuestionData(dataJson.element as String)
            }
            23 -> {
                val fragment = target as MiniExamTestFragment
                val options = argument as List<*>
                AppUtils.showOptionDisplayAnswerDialog(
                    fragment.requireActivity(),
                    OptionCallback(fragment, options, 1),
                    fragment.getPrefs().getFontSize(),
                    false,
                    fragment.getPrefs().getThemeValue()
                )
/* app kind of another code version: nothing creates it; not built:
            }
            24 -> {
                val fragment = target as MireNorEventFragment
                val listEvent = argument as ObjectListEvent
                if (!fragment.isViewDestroyed) {
                    val items = fragment.eventItems
                    items.clear()
                    val events = listEvent.event
                    val serverTime: Long
                    val activeCount: Int
                    if (events != null) {
                        val pastItems = ArrayList<ObjectTypeMireNor>()
                        val upcomingItems = ArrayList<ObjectTypeMireNor>()
                        val runningItems = ArrayList<ObjectTypeMireNor>()
                        var firstServerTime = 0L
                        var needHeader = true
                        for (event in events) {
                            if (event?.timeServer != null && event.start != null && event.end != null) {
                                if (firstServerTime == 0L) {
                                    firstServerTime = event.timeServer!!
                                }
                                val start: Long = event.start!!
                                val end: Long = event.end!!
                                val limit = 30000 + firstServerTime
                                if (end <= limit) {
                                    if (needHeader) {
                                        val header = ObjectTypeMireNor()
                                        header.setTypeViewHolder(-2)
                                        pastItems.add(header)
                                        needHeader = false
                                    }
                                    val item = ObjectTypeMireNor()
                                    item.setTypeViewHolder(-1)
                                    item.setEventOnTop(event)
                                    pastItems.add(item)
                                    continue
                                }
                                if (start <= limit) {
                                    val item = ObjectTypeMireNor()
                                    item.setTypeViewHolder(2)
                                    item.setEventOnTop(event)
                                    runningItems.add(item)
                                    continue
                                }
                                if (start > firstServerTime) {
                                    val item = ObjectTypeMireNor()
                                    item.setTypeViewHolder(1)
                                    item.setEventOnTop(event)
                                    upcomingItems.add(item)
                                }
                            }
                        }
                        if (runningItems.isEmpty() && upcomingItems.isEmpty()) {
                            val emptyItem = ObjectTypeMireNor()
                            emptyItem.setTypeViewHolder(0)
                            pastItems.add(0, emptyItem)
                        }
                        var notifyList = ArrayList<ObjectNotifyMireNor>()
                        if (fragment.preferenceHelper().notifyExamJson().length > 0) {
                            val type: Type = NotifyListType().type
                            notifyList = try {
                                Gson().fromJson(fragment.preferenceHelper().notifyExamJson(), type)
                            } catch (e: JsonSyntaxException) {
                                ArrayList()
                            }
                        }
                        // Flag upcoming events the user asked to be notified about.
                        for (item in upcomingItems) {
                            val eventOnTop = item.eventOnTop
                            if (eventOnTop != null) {
                                for (notify in notifyList) {
                                    if (eventOnTop.event_id != null) {
                                        val eventId = eventOnTop.event_id
                                        if (eventId == null || notify.id != eventId) {
                                            continue
                                        }
                                        item.setNotify(true)
                                        break
                                    }
                                }
                            }
                        }
                        items.addAll(runningItems)
                        items.addAll(upcomingItems)
                        items.addAll(pastItems)
                        serverTime = firstServerTime
                        activeCount = runningItems.size + upcomingItems.size
                    } else {
                        serverTime = 0L
                        activeCount = 0
                    }
                    if (items.isNotEmpty()) {
                        if (!fragment.isViewDestroyed) {
                            val unit = fragment.globalHelper().dpToPx(fragment.g0(), 4)
                            val itemWidth = fragment.preferenceHelper().screenWidth() - unit * 16
                            val itemHeight = (fragment.preferenceHelper().screenWidth() - unit * 14) * 2 / 5
                            fragment.setViewState(true, false, false)
                            fragment.eventAdapter = EventListAdapter(
                                fragment.g0(), fragment.preferenceHelper().themeMode(), itemWidth, itemHeight,
                                serverTime, activeCount, items, fragment.openEventCallback,
                                fragment.actionCallback, fragment.notifyCallback, fragment.detailCallback
                            )
                            val recyclerView = fragment.binding!!.recyclerView as RecyclerView
                            recyclerView.layoutManager = LinearLayoutManager(fragment.g0())
                            recyclerView.setHasFixedSize(false)
                            recyclerView.adapter = fragment.eventAdapter
                            (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                        }
                    } else {
                        fragment.setViewState(false, false, true)
                    }
                }
            }
            25 -> {
                val fragment = target as MireNorAnswerFragment
                val adapter = argument as ExamPagerAdapter
                fragment.binding!!.tabLayout.visibility = View.VISIBLE
                if (fragment.progressBar != null) {
                    val progressBar: ProgressBar? = fragment.progressBar
                    fragment.binding!!.container.removeView(progressBar)
                    fragment.progressBar = null
                }
                val pager: CustomViewPager? = fragment.viewPager
                if (pager != null) {
                    val params = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                    )
                    params.addRule(RelativeLayout.BELOW, fragment.binding!!.header.id)
                    pager.layoutParams = params
                    fragment.binding!!.container.addView(pager)
                    fragment.binding!!.tabLayout.setupWithViewPager(pager)
                    pager.currentItem = if (fragment.currentPosition < adapter.count) fragment.currentPosition else 0
                }
*/
            }
            26 -> {
                val fragment = target as MireNorPracticeFragment
                val options = argument as List<*>
                AppUtils.showOptionDisplayAnswerDialog(
                    fragment.requireActivity(),
                    OptionCallback(fragment, options, 2),
                    fragment.getPrefs().getFontSize(),
                    false,
                    fragment.getPrefs().getThemeValue()
                )
/* app kind of another code version: nothing creates it; not built:
            }
            27 -> {
                val meanings = target as ArrayList<*>
                val fragment = argument as ExampleListFragment
                if (meanings.isNotEmpty() && fragment.keyword.length > 0) {
                    val examples = ArrayList<ValdeToObject.Example>()
                    for (mean in meanings) {
                        val meanExamples: List<ValdeToObject.Example>? = (mean as ValdeToObject.Mean).examples
                        if (meanExamples != null) {
                            examples.addAll(meanExamples)
                        }
                    }
                    if (examples.isNotEmpty()) {
                        (fragment.binding!!.emptyLayout as LinearLayout).visibility = View.GONE
                        (fragment.binding!!.recyclerView as RecyclerView).visibility = View.VISIBLE
                        val adapter = ExampleSentenceAdapter(
                            fragment.g0(), examples, fragment.keyword,
                            fragment.clickListener, fragment.actionListener
                        )
                        val recyclerView = fragment.binding!!.recyclerView as RecyclerView
                        recyclerView.layoutManager = LinearLayoutManager(fragment.g0())
                        recyclerView.setHasFixedSize(true)
                        recyclerView.adapter = adapter
                    } else {
                        (fragment.binding!!.emptyLayout as LinearLayout).visibility = View.VISIBLE
                        (fragment.binding!!.recyclerView as RecyclerView).visibility = View.GONE
                        val string = fragment.g0().getString(R.string.not_result)
                        val text = String.format(string, "\n" + fragment.keyword)
                        (fragment.binding!!.emptyText as TextView).text = text
                    }
                }
*/
            }
            28 -> {
                val fragment = target as PartPracticeFragment
                val questionJson = argument as String
                fragment.onQuestionsLoaded(questionJson)
                fragment.getUtils().saveToFile(fragment.requireActivity(), "jsonQuestionPractice.txt", "")
/* app kind of another code version: nothing creates it; not built:
                fragment.showQuestionData(questionJson)
                fragment.globalHelper().saveFile(fragment.e0(), "jsonQuestionPractice.txt", "")
            }
            else -> {
                val fragment = target as PartPracticeFragment
                val result = argument as QuestionResult
                fragment.showQuestionData(result.json!!)
*/
            }
        }
    }
}
