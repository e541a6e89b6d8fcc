/*
 * Routes the values emitted by MainActivity's event streams to one branch each. The case number is
 * fixed when the handler is built, and every invoke call runs that branch with the emitted value.
 * Cases 0 to 15 start or queue a download. Cases 16 and 17 schedule or cancel the daily reminder
 * alarm and the exam alarm. Cases 18 and 19 route purchase and restore requests, and 20 restarts
 * the activity. Case 21 loads a banner, and 22 chooses between a choice dialog and an
 * interstitial. Case 23 fetches premium data, and every other case hides the banner. The handler
 * keeps no state of its own. It reads and writes the activity's fields, such as isDownloading,
 * listeners, pendingReload, pendingPurchaseCheck and stateHolder, along with its preferences.
 */
package app.adsdk

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.LinearLayout

import app.tasks.ScreenComponent
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.android.billingclient.api.BillingClient
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.billing.BillingBundle
import com.belmevex.migiitoeic.model.download.ItemDownloadObject
import com.belmevex.migiitoeic.model.exam_online.ObjectNotifyMireNor
import com.belmevex.migiitoeic.model.premium.PremiumPackageObject
import com.belmevex.migiitoeic.view.activity.MainActivity
import com.belmevex.migiitoeic.viewmodel.notify.DeviceBootReceiver
import com.belmevex.migiitoeic.viewmodel.notify.MireNorNotifyService
import com.belmevex.migiitoeic.viewmodel.notify.ReminderService
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.internal.ads.qj0
import com.google.android.gms.internal.measurement.k2_2
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.tiktok.TikTokBusinessSdk

import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.Random

import app.valnenia.ValneNiaDialogFragment as ValneNiaBottomSheet
import app.valnenia.ValneNiaIndonesiaBottomSheet
import app.valnenia.ValneNiaJapanBottomSheet
import app.valnenia.ValneNiaBottomSheet as ValneNiaRussiaBottomSheet
import app.viewmodel.PaymentEvent
import app.mirenor.NotifyMireNorList
import app.ads.BannerController as BannerAdListener
import app.ads.BannerState as BannerController
import app.ads.InterstitialAdManager
import app.dialog.PremiumOrderSheet
import app.language.OptionClickListener
import app.language.DismissListener
import app.language.DialogCancelListener

/**
 * Implements (Any?) -> Unit, so an instance can be passed wherever a one-argument function is
 * expected. `$handler` is the activity that every branch acts on. `$case` picks the branch once,
 * at construction. Any value outside 0 to 23, negative ones included, falls through to the else
 * branch.
 */
class MainActivityHandler(
    val `$handler`: MainActivity,
    val `$case`: Int
) : (Any?) -> Unit {

    /**
     * Each branch first casts p1 to the type that its stream carries. A value of another type
     * throws before anything runs. A null also throws, because every target type is non-null.
     */
    override fun invoke(p1: Any?) {
        when (`$case`) {
            0 -> {
                // When no download is running, the item starts at once. While one is running, only
                // an item with statusDownload 1 and processDownload -1 is appended to the
                // activity's listeners queue. For example, an item with statusDownload 2 that
                // arrives during a download is neither started nor queued.
                val itemDownload = p1 as ItemDownloadObject
                if (!`$handler`!!.isDownloading) {
                    MainActivity.startDownload(itemDownload, `$handler`!!)
                } else if (itemDownload.statusDownload == 1 && itemDownload.processDownload == -1) {
                    `$handler`!!.listeners.add(itemDownload)
                }
            }

            // Cases 1 to 15 repeat the body of case 0 exactly, so a change to the start-or-queue
            // rule has to be made in all sixteen branches to keep them alike.
            1 -> {
                val itemDownload = p1 as ItemDownloadObject
                if (!`$handler`!!.isDownloading) {
                    MainActivity.startDownload(itemDownload, `$handler`!!)
                } else if (itemDownload.statusDownload == 1 && itemDownload.processDownload == -1) {
                    `$handler`!!.listeners.add(itemDownload)
                }
            }

            2 -> {
                val itemDownload = p1 as ItemDownloadObject
                if (!`$handler`!!.isDownloading) {
                    MainActivity.startDownload(itemDownload, `$handler`!!)
                } else if (itemDownload.statusDownload == 1 && itemDownload.processDownload == -1) {
                    `$handler`!!.listeners.add(itemDownload)
                }
            }

            3 -> {
                val itemDownload = p1 as ItemDownloadObject
                if (!`$handler`!!.isDownloading) {
                    MainActivity.startDownload(itemDownload, `$handler`!!)
                } else if (itemDownload.statusDownload == 1 && itemDownload.processDownload == -1) {
                    `$handler`!!.listeners.add(itemDownload)
                }
            }

            4 -> {
                val itemDownload = p1 as ItemDownloadObject
                if (!`$handler`!!.isDownloading) {
                    MainActivity.startDownload(itemDownload, `$handler`!!)
                } else if (itemDownload.statusDownload == 1 && itemDownload.processDownload == -1) {
                    `$handler`!!.listeners.add(itemDownload)
                }
            }

            5 -> {
                val itemDownload = p1 as ItemDownloadObject
                if (!`$handler`!!.isDownloading) {
                    MainActivity.startDownload(itemDownload, `$handler`!!)
                } else if (itemDownload.statusDownload == 1 && itemDownload.processDownload == -1) {
                    `$handler`!!.listeners.add(itemDownload)
                }
            }

            6 -> {
                val itemDownload = p1 as ItemDownloadObject
                if (!`$handler`!!.isDownloading) {
                    MainActivity.startDownload(itemDownload, `$handler`!!)
                } else if (itemDownload.statusDownload == 1 && itemDownload.processDownload == -1) {
                    `$handler`!!.listeners.add(itemDownload)
                }
            }

            7 -> {
                val itemDownload = p1 as ItemDownloadObject
                if (!`$handler`!!.isDownloading) {
                    MainActivity.startDownload(itemDownload, `$handler`!!)
                } else if (itemDownload.statusDownload == 1 && itemDownload.processDownload == -1) {
                    `$handler`!!.listeners.add(itemDownload)
                }
            }

            8 -> {
                val itemDownload = p1 as ItemDownloadObject
                if (!`$handler`!!.isDownloading) {
                    MainActivity.startDownload(itemDownload, `$handler`!!)
                } else if (itemDownload.statusDownload == 1 && itemDownload.processDownload == -1) {
                    `$handler`!!.listeners.add(itemDownload)
                }
            }

            9 -> {
                val itemDownload = p1 as ItemDownloadObject
                if (!`$handler`!!.isDownloading) {
                    MainActivity.startDownload(itemDownload, `$handler`!!)
                } else if (itemDownload.statusDownload == 1 && itemDownload.processDownload == -1) {
                    `$handler`!!.listeners.add(itemDownload)
                }
            }

            10 -> {
                val itemDownload = p1 as ItemDownloadObject
                if (!`$handler`!!.isDownloading) {
                    MainActivity.startDownload(itemDownload, `$handler`!!)
                } else if (itemDownload.statusDownload == 1 && itemDownload.processDownload == -1) {
                    `$handler`!!.listeners.add(itemDownload)
                }
            }

            11 -> {
                val itemDownload = p1 as ItemDownloadObject
                if (!`$handler`!!.isDownloading) {
                    MainActivity.startDownload(itemDownload, `$handler`!!)
                } else if (itemDownload.statusDownload == 1 && itemDownload.processDownload == -1) {
                    `$handler`!!.listeners.add(itemDownload)
                }
            }

            12 -> {
                val itemDownload = p1 as ItemDownloadObject
                if (!`$handler`!!.isDownloading) {
                    MainActivity.startDownload(itemDownload, `$handler`!!)
                } else if (itemDownload.statusDownload == 1 && itemDownload.processDownload == -1) {
                    `$handler`!!.listeners.add(itemDownload)
                }
            }

            13 -> {
                val itemDownload = p1 as ItemDownloadObject
                if (!`$handler`!!.isDownloading) {
                    MainActivity.startDownload(itemDownload, `$handler`!!)
                } else if (itemDownload.statusDownload == 1 && itemDownload.processDownload == -1) {
                    `$handler`!!.listeners.add(itemDownload)
                }
            }

            14 -> {
                val itemDownload = p1 as ItemDownloadObject
                if (!`$handler`!!.isDownloading) {
                    MainActivity.startDownload(itemDownload, `$handler`!!)
                } else if (itemDownload.statusDownload == 1 && itemDownload.processDownload == -1) {
                    `$handler`!!.listeners.add(itemDownload)
                }
            }

            15 -> {
                val itemDownload = p1 as ItemDownloadObject
                if (!`$handler`!!.isDownloading) {
                    MainActivity.startDownload(itemDownload, `$handler`!!)
                } else if (itemDownload.statusDownload == 1 && itemDownload.processDownload == -1) {
                    `$handler`!!.listeners.add(itemDownload)
                }
            }

            16 -> {
                val value = p1 as String
                // Acts only on this exact token. Any other string, including the empty string
                // written back just below, passes through without effect.
                if (value == "ON_EVENT_SETUP_NOTIFY") {
                    val num = MainActivity.defaultFlag
                    // Both view-model values are reset to an empty string, which matches none of
                    // this handler's tokens.
                    `$handler`!!.mainViewModel.notifyEvent.setValue("")
                    `$handler`!!.eventViewModel.cancelEvent.setValue("")
                    // Nothing is scheduled or cancelled when exact alarms are not allowed, so an
                    // alarm set earlier stays as it was.
                    if (`$handler`!!.canScheduleExactAlarms()) {
                        val packageManager = `$handler`!!.packageManager
                        val componentName =
                            ComponentName(`$handler`!!, DeviceBootReceiver::class.java)
                        val intent = Intent(`$handler`!!, ReminderService::class.java)
                        // FLAG_CANCEL_CURRENT | FLAG_IMMUTABLE from API 23, FLAG_CANCEL_CURRENT before
                        val flags = if (Build.VERSION.SDK_INT >= 23) 335544320 else 268435456
                        // Request code 100, combined with the ReminderService intent, identifies
                        // this alarm. The lookup in the else branch below uses the same code,
                        // intent and flags to reach the same PendingIntent.
                        val pendi = PendingIntent.getBroadcast(`$handler`!!, 100, intent, flags)
                        val alarm =
                            `$handler`!!.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                        // When the preference has never been written, it defaults to true, so
                        // reminders count as switched on.
                        if (`$handler`!!.prefs.preferences.getBoolean("isTurnOnNotify", true)) {
                            val instance = Calendar.getInstance()
                            instance.timeInMillis = System.currentTimeMillis()
                            // The hour and minute start at 0 and keep that value whenever parsing
                            // fails. For example, "7:xx" gives 07:00, and "abc" has no colon,
                            // which gives 00:00.
                            var hour = 0
                            var minute = 0
                            val time = `$handler`!!.prefs.getTimeReminder()
                            // reminder time is stored as "hour:minute"
                            if (time.contains(":")) {
                                val dataTime = time.split(Regex(":")).toTypedArray()
                                // Only a string that splits into exactly two parts is parsed.
                                // "7:30:00" gives three parts and leaves the time at 00:00.
                                if (dataTime.size == 2) {
                                    try {
                                        hour = Integer.parseInt(dataTime[0])
                                    } catch (e: NumberFormatException) {
                                    }
                                    try {
                                        minute = Integer.parseInt(dataTime[1])
                                    } catch (e: NumberFormatException) {
                                    }
                                }
                            }
                            instance.set(Calendar.HOUR_OF_DAY, hour)
                            instance.set(Calendar.MINUTE, minute)
                            // The second is set to 1. The milliseconds are not reset, so they keep
                            // the value they had at the moment the Calendar was created.
                            instance.set(Calendar.SECOND, 1)
                            val current = Calendar.getInstance()
                            // Pushes a time that has already passed today to tomorrow. For
                            // example, at 21:00 with a reminder at 20:30, the alarm is set for
                            // 20:30:01 on the next day.
                            if (current.after(instance)) {
                                instance.add(Calendar.DAY_OF_MONTH, 1)
                            }
                            // On API 23 and above the alarm may fire during idle mode. Below that,
                            // a plain exact alarm is set.
                            if (Build.VERSION.SDK_INT >= 23) {
                                alarm.setExactAndAllowWhileIdle(
                                    AlarmManager.RTC_WAKEUP,
                                    instance.timeInMillis,
                                    pendi
                                )
                            } else {
                                alarm.setExact(
                                    AlarmManager.RTC_WAKEUP,
                                    instance.timeInMillis,
                                    pendi
                                )
                            }

                            // While reminders are on, the DeviceBootReceiver component is enabled.
                            // DONT_KILL_APP keeps the running process alive while the component
                            // state changes.
                            packageManager.setComponentEnabledSetting(
                                componentName,
                                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                                PackageManager.DONT_KILL_APP
                            )
                        } else {
                            val alarmIntent = PendingIntent.getBroadcast(
                                `$handler`!!,
                                100,
                                intent,
                                if (Build.VERSION.SDK_INT >= 23) 335544320 else 268435456
                            )
                            if (alarmIntent != null) alarm.cancel(pendi)

                            // When reminders are switched off, the DeviceBootReceiver component is
                            // disabled and the alarm is cancelled.
                            packageManager.setComponentEnabledSetting(
                                componentName,
                                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                                PackageManager.DONT_KILL_APP
                            )
                        }
                    }
                }
            }

            17 -> {
                val value = p1 as String
                // Handles only the exam-notification token. The view-model value is then cleared
                // to an empty string.
                if (value == "ON_EVENT_SETUP_NOTIFY_EXAM_ONLINE") {
                    val num = MainActivity.defaultFlag
                    `$handler`!!.mainViewModel.setupNotifyMireNorEvent.setValue("")
                    // Request code 102 differs from the 100 used by the reminder, so the two
                    // alarms live in separate PendingIntents and do not replace each other.
                    val idReceiver: Int = 102
                    val intent = Intent(`$handler`!!, MireNorNotifyService::class.java)
                    val pendi = PendingIntent.getBroadcast(
                        `$handler`!!,
                        idReceiver,
                        intent,
                        if (Build.VERSION.SDK_INT >= 23) 335544320 else 268435456
                    )
                    val alarm =
                        `$handler`!!.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    var listPush: ArrayList<ObjectNotifyMireNor> = ArrayList()
                    // An empty stored string skips parsing and leaves the list empty, which leads
                    // to the cancel branch at the bottom.
                    if (`$handler`!!.prefs.getListObjectNotifyMireNor().length > 0) {
                        val type: Type = NotifyMireNorList().type
                        try {
                            listPush = Gson().fromJson(
                                `$handler`!!.prefs.getListObjectNotifyMireNor(),
                                type
                            )
                        } catch (e: JsonSyntaxException) {
                            // Malformed JSON is treated as an empty list, so the alarm is
                            // cancelled just as if no exams were stored.
                            listPush = ArrayList()
                        }
                    }
                    if (!listPush.isEmpty()) {
                        // A value of 0 means that no future exam has been found yet. The loop
                        // keeps the smallest timeStart that lies after the current time. For
                        // example, at time 1000 with starts [500, 3000, 2000], nearestTime becomes
                        // 2000.
                        var nearestTime = 0L

                        for (ob in listPush) {
                            if (ob.timeStart > System.currentTimeMillis()) {
                                if (nearestTime == 0L || ob.timeStart < nearestTime) {
                                    nearestTime = ob.timeStart
                                }
                            }
                        }
                        // Zero here means that every stored exam has already started, or started
                        // exactly now.
                        if (nearestTime != 0L) {
                            // move the nearest upcoming exam to the front of the list
                            for (i in listPush.indices) {
                                if (listPush[i].timeStart == nearestTime) {
                                    // Only the first entry matching nearestTime is swapped into
                                    // position 0. For example, [500, 3000, 2000] becomes [2000,
                                    // 3000, 500], and the order of the other entries changes only
                                    // through that swap.
                                    Collections.swap(listPush, 0, i)
                                    break
                                }
                            }
                            // The reordered list is written back before the alarm is set, so the
                            // stored JSON has the exam that the alarm targets first.
                            `$handler`!!.prefs.setListObjectNotifyMireNor(Gson().toJson(listPush))
                            if (Build.VERSION.SDK_INT >= 23) {
                                alarm.setExactAndAllowWhileIdle(
                                    AlarmManager.RTC_WAKEUP,
                                    nearestTime,
                                    pendi
                                )
                            }
                            // Set last, as an alarm with the same pending intent replaces the one
                            // before it. The repeat interval is 86,400,000 ms, which is 24 hours.
                            alarm.setRepeating(
                                AlarmManager.RTC_WAKEUP,
                                nearestTime,
                                1000 * 60 * 60 * 24L,
                                pendi
                            )
                        } else {
                            // When no future exam remains, the stored list is cleared to an empty
                            // string and the exam alarm is cancelled.
                            `$handler`!!.prefs.setListObjectNotifyMireNor("")
                            val alarmIntent = if (Build.VERSION.SDK_INT >= 23)
                                PendingIntent.getBroadcast(
                                    `$handler`!!,
                                    idReceiver,
                                    intent,
                                    335544320
                                )
                            else PendingIntent.getBroadcast(
                                `$handler`!!,
                                idReceiver,
                                intent,
                                268435456
                            )
                            if (alarmIntent != null) alarm.cancel(pendi)
                        }
                    } else {
                        // With no stored exams at all, the exam alarm is cancelled and the stored
                        // string is left unchanged.
                        val alarmIntent = if (Build.VERSION.SDK_INT >= 23) PendingIntent.getBroadcast(
                            `$handler`!!,
                            idReceiver,
                            intent,
                            335544320
                        )
                        else PendingIntent.getBroadcast(
                            `$handler`!!,
                            idReceiver,
                            intent,
                            268435456
                        )
                        if (alarmIntent != null) alarm.cancel(pendi)
                    }
                }
            }

            18 -> {
                val pe = p1 as PaymentEvent
                // A PaymentEvent whose bundle equals a freshly built BillingBundle() counts as no
                // event. This is also the value that is written back below, so that write-back is
                // ignored when it arrives here.
                if (pe.billingBundle != BillingBundle()) {
                    val num = MainActivity.defaultFlag
                    val activity = `$handler`!!
                    // In inCkMode, a country-specific sheet is shown. Otherwise, checkPurchase is
                    // called with the bundle's packageId.
                    if (pe.inCkMode) {
                        val NAME = activity.prefs.getCurrencyPremium()
                        // Any price that has never been stored is read as 0.
                        val PRICE_ORIGIN = activity.prefs.preferences.getLong("priceSaleForever", 0L)
                        val PRICE_12 = activity.prefs.preferences.getLong("priceSale12Months", 0L)
                        val PRICE_6 = activity.prefs.preferences.getLong("priceSale3Months", 0L)
                        val billing = pe.billingBundle
                        val countryCode = activity.prefs.getCountryCode()
                        // Only vn, id, ru and jp open a sheet. For any other country code nothing
                        // is shown, but the event is still reset below.
                        when (countryCode) {
                            "vn" -> {
                                // The vn sheet receives the whole billing bundle as a Parcelable
                                // argument. The other three sheets receive the currency name and
                                // the three prices through their constructors.
                                ValneNiaBottomSheet().apply {
                                    arguments =
                                        Bundle().apply { putParcelable("BILLING_BUNDLE", billing) }
                                }.show(
                                    activity.supportFragmentManager,
                                    "BsValneNia"
                                )
                            }

                            "id" -> {
                                ValneNiaIndonesiaBottomSheet(
                                    NAME,
                                    PRICE_ORIGIN,
                                    PRICE_12,
                                    PRICE_6
                                ).show(
                                    activity.supportFragmentManager,
                                    "BsValneNiaIndonesia"
                                )
                            }

                            "ru" -> {
                                ValneNiaRussiaBottomSheet(
                                    NAME,
                                    PRICE_ORIGIN,
                                    PRICE_12,
                                    PRICE_6
                                ).show(
                                    activity.supportFragmentManager,
                                    "BsValneNiaRussia"
                                )
                            }

                            "jp" -> {
                                ValneNiaJapanBottomSheet(
                                    NAME,
                                    PRICE_ORIGIN,
                                    PRICE_12,
                                    PRICE_6
                                ).show(
                                    activity.supportFragmentManager,
                                    "BsValneNiaJapan"
                                )
                            }
                        }
                    } else {
                        activity.checkPurchase(pe.billingBundle.packageId)
                    }
                    // Runs after either path, resetting the stream to the empty bundle that the
                    // check above ignores.
                    `$handler`!!.eventViewModel.paymentEvent
                        .setValue(PaymentEvent(false, BillingBundle()))
                }
            }

            19 -> {
                val name = p1 as String
                // An empty string is ignored, and it is also the value that postText writes at the
                // end of this branch.
                if (name.isNotEmpty()) {
                    val num = MainActivity.defaultFlag
                    if (name == "onPremium_restore") {
                        // When billing is not ready, a result dialog is shown with 0 and null
                        // instead of querying.
                        if (!`$handler`!!.isBillingReady) {
                            `$handler`!!.utils.showPaymentResultDialog(`$handler`!!, 0, null)
                        } else {
                            // Queries the in-app purchases, and the result goes to
                            // BillingUpdateListener with kind 3. If billingClient is null, the
                            // safe call skips the query and nothing is shown.
                            `$handler`!!.billingClient?.queryPurchasesAsync(
                                BillingClient.ProductType.INAPP,
                                BillingUpdateListener(`$handler`!!, 3)
                            )
                        }
                    } else {
                        TikTokBusinessSdk.trackEvent("Add to Cart")
                        var premiumObject: PremiumPackageObject? = null
                        // Any other non-empty string is parsed as a PremiumPackageObject. If
                        // parsing fails, premiumObject stays null and no purchase step runs, but
                        // the text is still cleared below.
                        try {
                            premiumObject = Gson().fromJson(
                                name,
                                PremiumPackageObject::class.java
                            )
                        } catch (e: JsonSyntaxException) {
                        }
                        if (premiumObject != null) {
                            `$handler`!!.trackPremiumAction(
                                "premium",
                                "premium_click_${premiumObject.skuId}"
                            )
                            // The device language is lowercased before the comparison, so "VI" and
                            // "vi" both open the sheet. Every other language goes straight to
                            // checkPurchase.
                            val lang = `$handler`!!.prefs.getLanguageDevice()
                                .lowercase(Locale.getDefault())
                            if (lang == "vi") {
                                val activity = `$handler`!!
                                // The flag is set before the sheet is shown and cleared when it is
                                // dismissed (DialogCallback kind 3). While it stays true, later
                                // clicks open no second sheet.
                                if (!activity.pendingPurchaseCheck) {
                                    activity.pendingPurchaseCheck = true
                                    val themeValue = activity.prefs.getThemeValue()
                                    val skuId = premiumObject.skuId
                                    val title = premiumObject.title
                                    val priceOrigin = premiumObject.priceOrigin
                                    val currency = premiumObject.currency
                                    // The sheet's confirm listener is qj0(0, activity). Its
                                    // dismiss listener is DialogCallback kind 3, which per the
                                    // comment above clears pendingPurchaseCheck.
                                    val onConfirm = qj0(0, activity)
                                    val onDismiss = DialogCallback(activity, 3)
                                    // These bundle keys are the arguments that PremiumOrderSheet
                                    // reads: theme, sku id, title, original price and currency.
                                    val bundle = Bundle()
                                    bundle.putInt("THEME_VALUE", themeValue)
                                    bundle.putString("NAME_PACKAGE", skuId)
                                    bundle.putString("NAME", title)
                                    bundle.putLong("PRICE_ORIGIN", priceOrigin)
                                    bundle.putString("CURRENCY", currency)
                                    val sheet = PremiumOrderSheet()
                                    sheet.arguments = bundle
                                    sheet.listener = onConfirm
                                    sheet.dismissListener = onDismiss
                                    sheet.show(activity.supportFragmentManager, sheet.tag)
                                }
                            } else {
                                `$handler`!!.checkPurchase(premiumObject.skuId)
                            }
                        }
                    }
                    // Runs for every non-empty value, whether or not a purchase step ran.
                    `$handler`!!.eventViewModel.postText("")
                }
            }

            20 -> {
                val value = p1 as String
                // Clears both events first and only then starts a fresh MainActivity and finishes
                // this one.
                if (value == "onRestart_app") {
                    val num = MainActivity.defaultFlag
                    `$handler`!!.mainViewModel.recreateEvent.setValue("")
                    `$handler`!!.eventViewModel.messageEvent.setValue("")
                    `$handler`!!.startActivity(
                        Intent(`$handler`!!, MainActivity::class.java)
                    )
                    `$handler`!!.finish()
                }
            }

            21 -> {
                val value = p1 as String
                if (value == "onLoad_ads") {
                    val num = MainActivity.defaultFlag
                    `$handler`!!.mainViewModel.adsEvent.setValue("")
                    `$handler`!!.eventViewModel.retryEvent.setValue("")
                    // The BannerController here is the type imported under that name. It receives
                    // the application context, the activity and a DialogCallback of kind 1.
                    val bannerController = BannerController(
                        `$handler`!!.applicationContext,
                        `$handler`!!,
                        DialogCallback(`$handler`!!, 1)
                    )
                    `$handler`!!.binding.bannerAds.adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                    val adView = `$handler`!!.binding.bannerAds.adView
                    val windowManager = `$handler`!!.windowManager
                    // The banner is built and loaded only when isEnabled is false.
                    if (!bannerController.isEnabled) {
                        val random = Random()
                        // The "time" key defaults to 0, so on first use the interval check always
                        // passes. nextFloat returns a value in [0, 1), so a bannerRatio of 0.3
                        // passes about 30% of the time, and a ratio of 1 or more always passes.
                        val lastTime = bannerController.prefs.preferences.getLong("time", 0L)
                        // load only after the interval has passed and with the configured probability
                        if (System.currentTimeMillis() >= lastTime + bannerController.adPressInterval
                            && bannerController.bannerRatio >= random.nextFloat()
                        ) {
                            val params = LinearLayout.LayoutParams(-2, -2)
                            val context = bannerController.context
                            val bannerView = AdView(context)
                            val display = windowManager.defaultDisplay
                            val metrics = DisplayMetrics()
                            display.getMetrics(metrics)
                            val density = metrics.density
                            val width = adView.width
                            // Gives the ad width in dp. When the container has not been laid out
                            // yet and reports a width of 0, the screen width is used instead. For
                            // example, 1080 px at density 2.625 gives 411 dp.
                            val adWidth = ((if (width == 0) metrics.widthPixels else width) / density).toInt()
                            val resources = (if (context.applicationContext != null)
                                context.applicationContext else context).resources
                            val displayMetrics = resources?.displayMetrics
                            // Gives the screen height in dp, or -1 when the resources, display
                            // metrics or configuration are unavailable.
                            val screenHeight =
                                if (resources != null && displayMetrics != null && resources.configuration != null) {
                                    Math.round(displayMetrics.heightPixels / displayMetrics.density)
                                } else {
                                    -1
                                }
                            val adSize: AdSize
                            if (screenHeight == -1) {
                                adSize = AdSize.INVALID
                            } else {
                                // The height cap is 90 dp or 15% of the screen height, whichever
                                // is smaller. For example, a screen 780 dp tall gives 117, so the
                                // cap is 90.
                                val maxHeight = Math.min(90, Math.round(screenHeight * 0.15f))
                                // Picks the height by width tier. For example, a width of 411 dp
                                // takes the last tier: 411 / 320 * 50 = 64.2, which rounds to 64.
                                val adHeight = if (adWidth > 655) {
                                    Math.round(adWidth / 728.0f * 90.0f)
                                } else if (adWidth > 632) {
                                    81
                                } else if (adWidth > 526) {
                                    Math.round(adWidth / 468.0f * 60.0f)
                                } else if (adWidth > 432) {
                                    68
                                } else {
                                    Math.round(adWidth / 320.0f * 50.0f)
                                }
                                // The height is clamped to the cap, then raised to at least 50 dp.
                                // A width of 411 dp on a screen 780 dp tall gives AdSize(411, 64).
                                // On a screen 300 dp tall the cap is 45, so the height becomes 50.
                                adSize = AdSize(adWidth, Math.max(Math.min(adHeight, maxHeight), 50))
                            }
                            // The anchored-adaptive flag is set on both the computed size and the
                            // INVALID size.
                            adSize.anchoredAdaptive = true
                            bannerView.setAdSize(adSize)
                            bannerView.setAdUnitId(bannerController.bannerId)
                            bannerView.layoutParams = params
                            val requestBuilder = AdRequest.Builder()
                            // The new AdView is added inside the existing banner container, and
                            // then the request is made.
                            adView.addView(bannerView)
                            bannerView.loadAd(requestBuilder.build())
                            bannerView.adListener = BannerAdListener(adView, bannerController)
                        }
                    }
                    // A new InterstitialAdManager replaces stateHolder each time this token
                    // arrives, whether or not a banner was loaded.
                    `$handler`!!.stateHolder =
                        InterstitialAdManager(`$handler`!!)
                }
            }

            22 -> {
                val value = p1 as String
                if (value == "onInterval_ads") {
                    val num = MainActivity.defaultFlag
                    `$handler`!!.mainViewModel.adsEvent.setValue("")
                    `$handler`!!.eventViewModel.titleEvent.setValue("")
                    // The dialog path runs when the counter is 0 or above 10 and an interstitial
                    // is loaded. From 0, the dialog shows and the counter is set to 1. The next
                    // ten events show an ad and raise the counter to 11, and the one after that
                    // shows the dialog again. When no ad is loaded, neither path runs and the
                    // counter stays the same.
                    if ((`$handler`!!.prefs.preferences.getInt(
                            "countShowDialogAdsOrUpgrade",
                            0
                        ) > 10 || `$handler`!!.prefs.preferences.getInt(
                            "countShowDialogAdsOrUpgrade",
                            0
                        ) == 0) && `$handler`!!.stateHolder != null && `$handler`!!.stateHolder!!.isLoaded()
                    ) {
                        // If pendingReload is already true, this event does nothing: no dialog, no ad,
                        // and the counter stays the same. It is set to true here and cleared
                        // when the dialog is dismissed (DialogCallback kind 2).
                        if (!`$handler`!!.pendingReload) {
                            // The counter is reset to 1 before the dialog is shown, so the next
                            // events take the ad path.
                            `$handler`!!.prefs.preferences.edit().putInt(
                                "countShowDialogAdsOrUpgrade", 1
                            ).apply()
                            `$handler`!!.pendingReload = true
                            // Kind 1 handles the option clicks and the cancel. Kind 2 handles the
                            // dismiss, and per the comment above it clears pendingReload.
                            val listener = DialogCallback(`$handler`!!, 1)
                            val dismissListener = DialogCallback(`$handler`!!, 2)
                            val builder = ScreenComponent(
                                `$handler`!!,
                                R.style.bottom_top_dialog
                            )
                            // The dialog layout is inflated with no parent, and its two cards are
                            // then given their backgrounds.
                            val view = `$handler`!!.layoutInflater.inflate(R.layout.dialog_show_ads_or_upgrade, null)
                            val cardShowAds: CardView = view.findViewById(R.id.card_show_ads)
                            val cardUpgrade: CardView = view.findViewById(R.id.card_upgrade)
                            cardShowAds.background = ContextCompat.getDrawable(
                                `$handler`!!,
                                R.drawable.bg_button_green_12
                            )
                            cardUpgrade.background = ContextCompat.getDrawable(
                                `$handler`!!,
                                R.drawable.bg_yellow_v1
                            )
                            builder.setView(view)
                            val dialog = builder.create()
                            val window = dialog.window
                            if (window != null) {
                                k2_2.n(0, window)
                            }
                            // Both cards share one listener and one dialog and differ only by the
                            // option numbers 7 and 8 passed to OptionClickListener.
                            cardShowAds.setOnClickListener(OptionClickListener(listener, dialog, 7))
                            cardUpgrade.setOnClickListener(OptionClickListener(listener, dialog, 8))
                            dialog.setOnDismissListener(DismissListener(12, dismissListener))
                            dialog.setOnCancelListener(DialogCancelListener(dialog, listener))
                            dialog.show()
                        }
                    } else if (`$handler`!!.stateHolder != null && `$handler`!!.stateHolder!!.isLoaded()) {
                        // The counter is incremented before the ad is shown, so it rises even if
                        // showing the ad fails.
                        `$handler`!!.prefs.preferences.edit().putInt(
                            "countShowDialogAdsOrUpgrade",
                            `$handler`!!.prefs.preferences.getInt(
                                "countShowDialogAdsOrUpgrade",
                                0
                            ) + 1
                        ).apply()
                        try {
                            // An OutOfMemoryError thrown while showing the ad is caught and its
                            // stack trace printed, so the event does not crash the activity.
                            `$handler`!!.stateHolder?.showAd()
                        } catch (error: OutOfMemoryError) {
                            error.printStackTrace()
                        }
                    }
                }
            }

            23 -> {
                val value = p1 as String
                // Clears both events, then calls MainActivity.fetchData with the activity.
                if (value == "onShow_premium_bs") {
                    val num = MainActivity.defaultFlag
                    `$handler`!!.mainViewModel.webViewEvent.setValue("")
                    `$handler`!!.eventViewModel.subtitleEvent.setValue("")
                    MainActivity.fetchData(`$handler`!!)
                }
            }

            else -> {
                val value = p1 as String
                // Hides the banner container, sets the bottom margin to 0 and posts "onRemove_ads"
                // to removeAdsEvent. This branch handles every case number above 23 and any
                // negative one.
                if (value == "onUpgrade_premium") {
                    `$handler`!!.binding.bannerAds.adView.visibility = View.GONE
                    `$handler`!!.setBottomMargin(0)
                    `$handler`!!.mainViewModel.removeAdsEvent.setValue("onRemove_ads")
                }
            }
        }
    }
}
