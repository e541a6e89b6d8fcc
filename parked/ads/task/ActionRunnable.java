/*
 * Runs one of many small deferred jobs, chosen by taskId, so that a caller can hand varied work to
 * a Handler or executor as a single Runnable. Each instance keeps three untyped slots, target,
 * payload and extra, and run() casts them back to the types the selected task expects. The
 * constructors fill those slots differently: the four-argument form with an int puts its first
 * argument in extra, while the five-argument form keeps argument order. The jobs include loading
 * stored ad preferences, caching or queueing signal requests, replaying lifecycle callbacks,
 * sending overlay binder calls and routing analytics events through a per-app event engine. Task 2
 * is the only case that builds a new ActionRunnable, posting a task 1 instance to deliver its
 * result.
 */
package ads.task;

import app.listener.dispatch.ActionDispatcher;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.security.NetworkSecurityPolicy;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import adconfig.ClickHandler;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.internal.ads.an;
import com.google.android.gms.internal.ads.ap1;
import com.google.android.gms.internal.ads.b0_2;
import com.google.android.gms.internal.ads.b2_2;
import com.google.android.gms.internal.ads.b9;
import com.google.android.gms.internal.ads.bp1;
import com.google.android.gms.internal.ads.bs;
import com.google.android.gms.internal.ads.c0_2;
import com.google.android.gms.internal.ads.c9_2;
import com.google.android.gms.internal.ads.ck0;
import com.google.android.gms.internal.ads.d9_2;
import com.google.android.gms.internal.ads.du1;
import com.google.android.gms.internal.ads.e10;
import com.google.android.gms.internal.ads.e11;
import com.google.android.gms.internal.ads.e41;
import com.google.android.gms.internal.ads.e9_2;
import com.google.android.gms.internal.ads.eb_2;
import com.google.android.gms.internal.ads.es1;
import com.google.android.gms.internal.ads.ew0;
import com.google.android.gms.internal.ads.fo1;
import com.google.android.gms.internal.ads.fu0;
import com.google.android.gms.internal.ads.g31;
import com.google.android.gms.internal.ads.hh1;
import com.google.android.gms.internal.ads.ij1;
import com.google.android.gms.internal.ads.j31;
import com.google.android.gms.internal.ads.jw0;
import com.google.android.gms.internal.ads.kd_2;
import com.google.android.gms.internal.ads.kp1;
import com.google.android.gms.internal.ads.ku0;
import com.google.android.gms.internal.ads.kv;
import com.google.android.gms.internal.ads.lv;
import com.google.android.gms.internal.ads.ni_2;
import com.google.android.gms.internal.ads.no1;
import com.google.android.gms.internal.ads.nx;
import com.google.android.gms.internal.ads.o01;
import com.google.android.gms.internal.ads.on1;
import com.google.android.gms.internal.ads.op1;
import com.google.android.gms.internal.ads.pa0;
import com.google.android.gms.internal.ads.pp1;
import com.google.android.gms.internal.ads.pq1;
import com.google.android.gms.internal.ads.pu;
import com.google.android.gms.internal.ads.pv;
import com.google.android.gms.internal.ads.q01;
import com.google.android.gms.internal.ads.qi0;
import com.google.android.gms.internal.ads.r01;
import com.google.android.gms.internal.ads.t01;
import com.google.android.gms.internal.ads.ti_2;
import com.google.android.gms.internal.ads.tp0;
import com.google.android.gms.internal.ads.vd0;
import com.google.android.gms.internal.ads.w01;
import com.google.android.gms.internal.ads.y01;
import com.google.android.gms.internal.ads.yw0;
import com.google.android.gms.internal.ads.z01;
import com.google.android.gms.internal.ads.zm1;
import com.google.android.gms.internal.ads.zt1;
import com.google.android.gms.internal.ads.zx;
import com.google.android.gms.internal.measurement.h0_2;
import com.google.android.gms.internal.measurement.m0_2;
import com.google.android.gms.internal.measurement.w2_2;
import com.google.android.gms.internal.measurement.x_2;

import adevents.RetrofitBuilder;

import adprefs.ClickAnimation;
import adprefs.ValueAnimation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import adsignals.PracticeQuestionChildBinding;
import adsignals.ErrorAwareFragment;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.AppInfo;
import analytics.ConditionalProperty;
import analytics.ConfigStore;
import analytics.EventParams;
import analytics.EventProcessor;
import analytics.EventRecord;
import analytics.EventUtils;
import analytics.ExamQuestionFragment;
import analytics.ExamRankFragment;
import analytics.ExamStatusListType;
import analytics.Logger;
import analytics.Measurement;
import analytics.ReferrerBridge;
import analytics.ViewOwner;

import app.tasks2.PracticeDelayedTask;
import app.tasks2.ScrollListener;

import tasks.DateChangedListener;

import lifecycle.TheoryFragment2;

import workruntime.TaggedHolder;

/**
 * All four fields are final and set once in a constructor, so repeated run() calls repeat the same
 * job with the same arguments.
 */
public final class ActionRunnable implements Runnable {
    // Selects which of the tasks in run() this instance performs.
    public final int taskId;
    /**
     * First slot of the job; its type depends on taskId, for example the preference manager for
     * task 5 or the Callable for task 2.
     */
    public final Object target;
    /**
     * Second slot; for task 2 it holds the consumer that receives the result, and for task 5 the
     * Context used to open preferences.
     */
    public final Object payload;
    /**
     * Third slot, often a callback or helper; for task 2 it is the Handler the result is posted
     * to, and for task 14 an optional follow-up Runnable that may be null.
     */
    public final Object extra;

    /**
     * Builds task 8: handler is the reporter whose base map is copied, action becomes the "action"
     * entry, and each pair adds one more entry if neither side is empty.
     */
    public ActionRunnable(vd0 handler, String action, Pair[] params) {
        this.taskId = 8;
        this.target = handler;
        this.payload = action;
        this.extra = params;
    }

    /**
     * Loads stored ad settings into the ValueAnimation held in target, using the Context in
     * payload to open the preference file. Every read passes the field's current value as the
     * default, so a key absent from the file leaves the in-memory value unchanged instead of
     * resetting it.
     */
    private final void initPrefs() {
        ValueAnimation mgr = (ValueAnimation) target;
        Context context = (Context) payload;
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences prefs = context.getSharedPreferences("admob", 0);
        SharedPreferences.Editor editor = prefs.edit();
        // Any Throwable thrown while loading, including one from onSettingsLoaded, is reported and
        // logged here rather than rethrown, so the calling thread keeps running.
        try {
            Object lock;
            // All field writes and the onSettingsLoaded call happen while holding mgr.lock, so
            // code that takes the same lock sees either none or all of the loaded values.
            synchronized (lock = mgr.lock) {
                mgr.prefs = prefs;
                mgr.editor = editor;
                if (Build.VERSION.SDK_INT >= 23) {
                    es1.v(NetworkSecurityPolicy.getInstance());
                }
                mgr.useHttps = mgr.prefs.getBoolean("use_https", mgr.useHttps);
                mgr.contentUrlOptedOut = mgr.prefs.getBoolean("content_url_opted_out", mgr.contentUrlOptedOut);
                mgr.contentUrlHashes = mgr.prefs.getString("content_url_hashes", mgr.contentUrlHashes);
                mgr.gadIdless = mgr.prefs.getBoolean("gad_idless", mgr.gadIdless);
                mgr.contentVerticalOptedOut = mgr.prefs.getBoolean("content_vertical_opted_out", mgr.contentVerticalOptedOut);
                mgr.contentVerticalHashes = mgr.prefs.getString("content_vertical_hashes", mgr.contentVerticalHashes);
                mgr.versionCode = mgr.prefs.getInt("version_code", mgr.versionCode);
                // When the flag and the skipStoredAppSettings option are both set, stored app
                // settings are ignored and replaced by an empty entry with timestamp 0; otherwise
                // the stored JSON and timestamp are read, falling back to the current entry's e
                // and f.
                if (((Boolean) ti_2.g.n()) && ClickHandler.instance.options.skipStoredAppSettings) {
                    mgr.appSettings = new pu("", 0L);
                } else {
                    String settingsJson = mgr.prefs.getString("app_settings_json", mgr.appSettings.e);
                    long settingsTs = mgr.prefs.getLong("app_settings_last_update_ms", mgr.appSettings.f);
                    mgr.appSettings = new pu(settingsJson, settingsTs);
                }
                mgr.appLastBackgroundTimeMs = mgr.prefs.getLong("app_last_background_time_ms", mgr.appLastBackgroundTimeMs);
                mgr.requestInSessionCount = mgr.prefs.getInt("request_in_session_count", mgr.requestInSessionCount);
                mgr.firstAdRequestTimeMs = mgr.prefs.getLong("first_ad_req_time_ms", mgr.firstAdRequestTimeMs);
                mgr.neverPoolSlots = mgr.prefs.getStringSet("never_pool_slots", mgr.neverPoolSlots);
                mgr.displayCutout = mgr.prefs.getString("display_cutout", mgr.displayCutout);
                mgr.appMeasurementNpa = mgr.prefs.getInt("app_measurement_npa", mgr.appMeasurementNpa);
                mgr.sdAppMeasureNpa = mgr.prefs.getInt("sd_app_measure_npa", mgr.sdAppMeasureNpa);
                mgr.sdAppMeasureNpaTs = mgr.prefs.getLong("sd_app_measure_npa_ts", mgr.sdAppMeasureNpaTs);
                mgr.inspectorInfo = mgr.prefs.getString("inspector_info", mgr.inspectorInfo);
                mgr.linkedDevice = mgr.prefs.getBoolean("linked_device", mgr.linkedDevice);
                mgr.linkedAdUnit = mgr.prefs.getString("linked_ad_unit", mgr.linkedAdUnit);
                mgr.inspectorUiStorage = mgr.prefs.getString("inspector_ui_storage", mgr.inspectorUiStorage);
                mgr.tcString = mgr.prefs.getString("IABTCF_TCString", mgr.tcString);
                mgr.hasConsentForCookies = mgr.prefs.getInt("gad_has_consent_for_cookies", mgr.hasConsentForCookies);
                // A malformed stored string is logged and leaves nativeAdvancedSettings at its
                // prior value; a missing key parses as the empty object "{}".
                try {
                    mgr.nativeAdvancedSettings = new JSONObject(mgr.prefs.getString("native_advanced_settings", "{}"));
                } catch (JSONException e) {
                    adlogging.AdLog.log("Could not convert native advanced settings to json object", e);
                }
                // Runs after every field has been read, still inside the lock.
                mgr.onSettingsLoaded();
                return;
            }
        } catch (Throwable e) {
            adcore.AppContext.instance.errorReporter.report("AdSharedPreferenceManagerImpl.initializeOnBackgroundThread", e);
            ClickAnimation.logError("AdSharedPreferenceManagerImpl.initializeOnBackgroundThread, errorMessage = ", e);
        }
    }

    /**
     * Dispatches on taskId; every case ends in a return or a throw, so no case falls through into
     * the next.
     */
    @Override // java.lang.Runnable
    public final void run() {
        Object invoke;
        switch (taskId) {
            // Task 0: forwards a loaded Typeface to the FontCallback held by the holder; if no
            // callback is set the typeface is dropped.
            case 0:
                holders.DatabaseRefHolder holder = (holders.DatabaseRefHolder) target;
                Typeface typeface = (Typeface) payload;
                fonts.FontCallback callback = (fonts.FontCallback) holder.target;
                if (callback != null) {
                    callback.onFontLoaded(typeface);
                    return;
                }
                return;
            // Task 1: hands payload to the consumer in target; task 2 creates this form so the
            // consumer runs on the Handler's thread.
            case 1:
                ((functions.ResultConsumer) target).accept(payload);
                return;
            // Task 2: runs the Callable on the current thread, then posts the result to the
            // Handler in extra. A thrown Exception becomes a null result, so the consumer cannot
            // tell a failure from a Callable that returned null. The posted instance uses the
            // four-argument constructor, which stores this in extra, the consumer in target and
            // the result in payload, exactly the slots task 1 reads.
            case 2:
                try {
                    invoke = ((Callable) target).call();
                } catch (Exception e) {
                    invoke = null;
                }
                ((Handler) extra).post(new ActionRunnable(this, (functions.ResultConsumer) payload, invoke, 1));
                return;
            // Task 3: forwards the request in payload and the response in extra to scheduleTask on
            // the processor in target.
            case 3:
                ScrollListener request = (ScrollListener) payload;
                TaggedHolder response = (TaggedHolder) extra;
                ((PracticeDelayedTask) target).scheduleTask(request, response);
                return;
            // Task 4: forwards an event name and parameter map to the builder's listener, doing
            // nothing when no listener is attached.
            case 4:
                RetrofitBuilder holder2 = (RetrofitBuilder) target;
                String event = (String) payload;
                Map params = (Map) extra;
                an eventListener = ((nx) holder2.listener);
                if (eventListener != null) {
                    eventListener.a(event, params);
                    return;
                }
                return;
            // Task 5: loads ad preferences through initPrefs.
            case 5:
                initPrefs();
                return;
            // Task 6: records under "accept_3p_cookie" whether the default CookieManager accepts
            // third-party cookies for the setup's WebView, then starts a signal load with that
            // bundle and the listener. With no CookieManager the flag is false, so the key is
            // written in either case.
            case 6:
                adsignals.WebViewSetup webViewSetup = (adsignals.WebViewSetup) target;
                Bundle bundle = (Bundle) payload;
                adcallbacks.BannerListener listener = (adcallbacks.BannerListener) extra;
                webViewSetup.getClass();
                adweb.Utils utils = adcore.AppContext.instance.utils;
                Context context = webViewSetup.context;
                utils.getClass();
                CookieManager defaultCookieManager = adweb.Utils.getCookieManager();
                boolean acceptsThirdParty;
                if (defaultCookieManager != null) {
                    acceptsThirdParty = defaultCookieManager.acceptThirdPartyCookies(webViewSetup.webView);
                } else {
                    acceptsThirdParty = false;
                }
                bundle.putBoolean("accept_3p_cookie", acceptsThirdParty);
                adrequest.BundleBuilder bundleBuilder = (adrequest.BundleBuilder) new adrequest.BundleBuilder(5).withBundle(bundle);
                adquery.SignalLoader.load(context, new adrequest.ParamsWrapper(bundleBuilder), listener);
                return;
            // Task 7: serves a signal request from a cache keyed by the third-party cookie flag,
            // or queues it. Only a WebView payload can produce the key true; any other object, or
            // a missing CookieManager, uses false.
            case 7:
                List pendingList;
                ErrorAwareFragment errorAwareFragment = (ErrorAwareFragment) this.target;
                Object webViewOrObj = payload;
                Pair pair = (Pair) this.extra;
                errorAwareFragment.getClass();
                boolean acceptsCookies = false;
                if (webViewOrObj instanceof WebView) {
                    adcore.AppContext.instance.utils.getClass();
                    CookieManager defaultCookieManager2 = adweb.Utils.getCookieManager();
                    if (defaultCookieManager2 != null) {
                        acceptsCookies = defaultCookieManager2.acceptThirdPartyCookies((WebView) webViewOrObj);
                    }
                }
                Boolean cookieKey = Boolean.valueOf(acceptsCookies);
                HashMap cachedMap = errorAwareFragment.cached;
                PracticeQuestionChildBinding cachedEntry = (PracticeQuestionChildBinding) cachedMap.get(cookieKey);
                // A cached entry is used only while its expiry is still in the future; an expired
                // entry is not removed here and the request falls through to the pending queue.
                // For example, with expiresAtMs 1000, a clock at 999 delivers the entry and a
                // clock at 1000 queues the request.
                if (cachedEntry != null) {
                    adcore.AppContext.instance.clock.getClass();
                    if (cachedEntry.expiresAtMs > System.currentTimeMillis()) {
                        errorAwareFragment.deliver(cachedEntry, pair, true);
                        return;
                    }
                }
                // Requests are appended in arrival order to one list per key, created the first
                // time that key is seen.
                HashMap pendingMap = errorAwareFragment.pending;
                List existingList = (List) pendingMap.get(cookieKey);
                if (existingList == null) {
                    pendingList = new ArrayList();
                    pendingMap.put(cookieKey, pendingList);
                } else {
                    pendingList = existingList;
                }
                pendingList.add(pair);
                return;
            // Task 8: builds the parameter map for an action report and passes it to the reporter
            // with false. The base map reporter.a is copied first, so entries added here do not
            // change it.
            case 8:
                vd0 reporter = (vd0) target;
                String actionName = (String) payload;
                Pair[] actionParams = (Pair[]) extra;
                reporter.getClass();
                ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap(reporter.a);
                if (!TextUtils.isEmpty("action") && !TextUtils.isEmpty(actionName)) {
                    concurrentHashMap.put("action", actionName);
                }
                // Pairs whose name or value is null or empty are skipped, which also keeps nulls
                // out of the ConcurrentHashMap, since it throws on null keys or values. For
                // example, pairs (a,"1"), (b,"") and (null,"2") add only a=1. A later pair with
                // the same name replaces an earlier one.
                for (int i2 = 0; i2 < actionParams.length; i2++) {
                    Pair<String,String> pair2 = actionParams[i2];
                    String name = pair2.first;
                    String value = pair2.second;
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                        concurrentHashMap.put(name, value);
                    }
                }
                reporter.a(concurrentHashMap, false);
                return;
            // Task 9: acknowledges a received message. The id comes from "google.message_id", or
            // "message_id" when the first is absent; with no id nothing is sent and the result
            // comes from eb_2.p(null).
            case 9:
                messaging.IntentHolder taskDescription = (messaging.IntentHolder) payload;
                String messageId = taskDescription.intent.getStringExtra("google.message_id");
                if (messageId == null) {
                    messageId = taskDescription.intent.getStringExtra("message_id");
                }
                DateChangedListener qualifier;
                if (TextUtils.isEmpty(messageId)) {
                    qualifier = eb_2.p(null);
                } else {
                    // The acknowledgement repeats the same id lookup, including the fallback, and
                    // sets supports_message_handled to true.
                    Bundle ackBundle = new Bundle();
                    String ackMessageId = taskDescription.intent.getStringExtra("google.message_id");
                    ackBundle.putString("google.message_id",
                            ackMessageId == null ? taskDescription.intent.getStringExtra("message_id") : ackMessageId);
                    // The product id is copied only when present, since getIntExtra would
                    // otherwise supply the default 0.
                    if (taskDescription.intent.hasExtra("google.product_id")) {
                        ackBundle.putInt("google.product_id", taskDescription.intent.getIntExtra("google.product_id", 0));
                    }
                    ackBundle.putBoolean("supports_message_handled", true);
                    qualifier = messaging.MessengerClient.get((Context) target).send(2, ackBundle);
                }
                // On both paths the CountDownLatch in extra is handed to an ActionDispatcher
                // registered on the result with the DIRECT executor.
                qualifier.addListener(messaging.ThreadPools.DIRECT, new ActionDispatcher(0, (CountDownLatch) extra));
                return;
            // Task 10: replays callbacks on the LifecycleCallback in target up to the state
            // recorded in extra, in the order c, f, d, g. The checks are cumulative: state 3 calls
            // c, f and d, and state 0 calls nothing. The bundle given to c is the entry keyed by
            // payload in savedState, or null when there is no saved state.
            case 10:
                lifecycle.LifecycleState lifecycleState = (lifecycle.LifecycleState) extra;
                if (lifecycleState.state > 0) {
                    ((LifecycleCallback) target).c(lifecycleState.savedState != null ? lifecycleState.savedState.getBundle((String) payload) : null);
                }
                if (((lifecycle.LifecycleState) extra).state >= 2) {
                    ((LifecycleCallback) target).f();
                }
                if (((lifecycle.LifecycleState) extra).state >= 3) {
                    ((LifecycleCallback) target).d();
                }
                if (((lifecycle.LifecycleState) extra).state >= 4) {
                    ((LifecycleCallback) target).g();
                }
                // State 5 or higher adds no further call here.
                if (((lifecycle.LifecycleState) extra).state >= 5) {
                    ((LifecycleCallback) target).getClass();
                    return;
                }
                return;
            // Task 11: the same replay as task 10, reading callbackState and callbackStates from a
            // TheoryFragment2 instead.
            case 11:
                TheoryFragment2 theoryFragment = (TheoryFragment2) extra;
                if (theoryFragment.callbackState > 0) {
                    ((LifecycleCallback) target).c(theoryFragment.callbackStates != null ? theoryFragment.callbackStates.getBundle((String) payload) : null);
                }
                if (((TheoryFragment2) extra).callbackState >= 2) {
                    ((LifecycleCallback) target).f();
                }
                if (((TheoryFragment2) extra).callbackState >= 3) {
                    ((LifecycleCallback) target).d();
                }
                if (((TheoryFragment2) extra).callbackState >= 4) {
                    ((LifecycleCallback) target).g();
                }
                if (((TheoryFragment2) extra).callbackState >= 5) {
                    ((LifecycleCallback) target).getClass();
                    return;
                }
                return;
            // Task 12: calls h on the object in payload.
            case 12:
                ((c0_2) payload).h();
                return;
            // Task 13: takes a snapshot from the dispatcher reached through the holder's P and N.p
            // fields, then passes to d the snapshot, the value 1017 and a helper carrying the
            // snapshot and both data objects.
            case 13:
                b0_2 sourceHolder = (b0_2) target;
                b2_2 formatData = (b2_2) payload;
                zm1 extraData = (zm1) extra;
                sourceHolder.getClass();
                int level = tp0.a;
                pp1 dispatcher = (pp1) ((on1) sourceHolder.P).N.p;
                ap1 snapshot = dispatcher.k();
                dispatcher.d(snapshot, 1017, new app.media.decode.MultiModeHelper(snapshot, formatData, extraData, 26));
                return;
            // Task 14: calls l on the target, then delivers either the result O, when Q is null,
            // or Q as an error to the listener S read under lock R. Afterwards N selects between
            // d("intermediate-response") and f("done"), and the Runnable in extra runs last, only
            // when it is not null.
            case 14:
                ((b9) target).l();
                Object failure = ((d9_2) payload).Q;
                if (((e9_2) failure) == null) {
                    ((b9) this.target).e(((d9_2) this.payload).O);
                } else {
                    b9 requestTarget = (b9) this.target;
                    e9_2 responseError = (e9_2) failure;
                    c9_2 errorListener;
                    // S is read inside the lock but called outside it, so the listener runs
                    // without holding R.
                    synchronized (requestTarget.R) {
                        errorListener = requestTarget.S;
                    }
                    errorListener.c(responseError);
                }
                if (((d9_2) this.payload).N) {
                    ((b9) this.target).d("intermediate-response");
                } else {
                    ((b9) this.target).f("done");
                }
                Runnable runnable = (Runnable) this.extra;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            // Task 15: reports "error" with alternating key and value strings, what = target and
            // extra = payload, to the listener stored on the kv in extra; with no listener it does
            // nothing.
            case 15:
                lv messageListener = ((kv) extra).f0;
                if (messageListener != null) {
                    String[] errorParams = {"what", (String) target, "extra", (String) payload};
                    ((pv) messageListener).c("error", errorParams);
                    return;
                }
                return;
            // Task 16: calls Y0 on the object in target with the string in payload and the
            // ValueCallback in extra.
            case 16:
                ((zx) target).Y0((String) payload, (ValueCallback) extra);
                return;
            // Task 17: marks every buffered ping row whose gws_query_id equals payload by setting
            // event_state to 1, then calls qi0.o with the same database and callback. The id is
            // bound as a selection argument, so its characters are not parsed as SQL.
            case 17:
                SQLiteDatabase writableDatabase = (SQLiteDatabase) target;
                String[] queryArgs = {(String) payload};
                adlogging.ConnectionCallback connectionCallback = (adlogging.ConnectionCallback) extra;
                int bufferedState = qi0.P;
                ContentValues contentValues = new ContentValues();
                contentValues.put("event_state", (Integer) 1);
                writableDatabase.update("offline_buffered_pings", contentValues, "gws_query_id = ?", queryArgs);
                qi0.o(writableDatabase, connectionCallback);
                return;
            // Task 18: starts the request through b.a, passes that result, configInfo.R with
            // TimeUnit.SECONDS and loaderTask.e to eb_2.d1, then attaches an e10 built from the
            // loader task through eb_2.g1 with loaderTask.c.
            case 18:
                ck0 loaderTask = (ck0) target;
                ku0 requestInfo = (ku0) payload;
                fu0 configInfo = (fu0) extra;
                eb_2.g1(eb_2.d1(loaderTask.b.a(requestInfo, configInfo), configInfo.R, TimeUnit.SECONDS, loaderTask.e), new e10(22, loaderTask), loaderTask.c);
                return;
            // Task 19: builds a request through ij1.a0 from the handler's a, calls f and sets k
            // from c.l(adSource). Without request params the built j() goes to d.b; with params
            // the builder is passed to a and h is called instead, so j() is not called on that
            // path.
            case 19:
                yw0 consentLibraryHandler = (yw0) target;
                String adSource = (String) payload;
                jw0 consentRequestParams = (jw0) extra;
                ew0 builder = ij1.a0(consentLibraryHandler.a, 14);
                builder.f();
                builder.k(consentLibraryHandler.c.l(adSource));
                if (consentRequestParams == null) {
                    consentLibraryHandler.d.b(builder.j());
                    return;
                } else {
                    consentRequestParams.a(builder);
                    consentRequestParams.h();
                    return;
                }
            // Task 20: asks the overlay service to dismiss, sending the caller package and the
            // dismissRequest values a and b through w01 helpers, with transaction code 2. If the
            // connection's j field is still null the call is skipped without logging.
            case 20:
                z01 overlayClient = (z01) target;
                r01 dismissRequest = (r01) payload;
                overlay.LanguageListener languageListener = (overlay.LanguageListener) extra;
                String callerPackage = overlayClient.b;
                e11 overlayConnection = overlayClient.a;
                overlayConnection.getClass();
                try {
                    q01 overlayService = (q01) overlayConnection.j;
                    if (overlayService == null) {
                        return;
                    }
                    Bundle dismissBundle = new Bundle();
                    dismissBundle.putString("callerPackage", callerPackage);
                    z01.b(dismissRequest.a, new w01(6, dismissBundle));
                    z01.b(dismissRequest.b, new w01(7, dismissBundle));
                    y01 resultCallback = new y01(overlayClient, languageListener);
                    o01 binder = (o01) overlayService;
                    // The parcel holds the bundle followed by the callback binder; the receiving
                    // side reads a Parcel in write order, so this order has to stay as is.
                    Parcel dismissParcel = binder.Q1();
                    kd_2.c(dismissParcel, dismissBundle);
                    kd_2.e(dismissParcel, resultCallback);
                    binder.T3(dismissParcel, 2);
                    return;
                } catch (RemoteException remoteError) {
                    z01.c.d(remoteError, "dismiss overlay display from: %s", new Object[] {callerPackage});
                    return;
                }
            // Task 21: asks the overlay service to show, with the window token, gravity, vertical
            // margin and width from showRequest, fixed displayMode 0 and triggerMode 0, and
            // stableSessionToken true. Unlike task 20, the caller package is also written as a
            // string ahead of the bundle, and transaction code 1 is used.
            case 21:
                z01 overlayClient2 = (z01) target;
                t01 showRequest = (t01) payload;
                overlay.LanguageListener languageListener2 = (overlay.LanguageListener) extra;
                String callerPackage2 = overlayClient2.b;
                e11 overlayConnection2 = overlayClient2.a;
                overlayConnection2.getClass();
                try {
                    q01 overlayService2 = (q01) overlayConnection2.j;
                    if (overlayService2 == null) {
                        return;
                    }
                    Bundle showBundle = new Bundle();
                    showBundle.putString("callerPackage", callerPackage2);
                    showBundle.putBinder("windowToken", showRequest.a);
                    z01.b(showRequest.f, new w01(8, showBundle));
                    showBundle.putInt("layoutGravity", showRequest.c);
                    showBundle.putFloat("layoutVerticalMargin", showRequest.d);
                    showBundle.putInt("displayMode", 0);
                    showBundle.putInt("triggerMode", 0);
                    showBundle.putInt("windowWidthPx", showRequest.e);
                    z01.b(null, new w01(1, showBundle));
                    z01.b(null, new w01(2, showBundle));
                    z01.b(showRequest.b, new w01(3, showBundle));
                    z01.b(null, new w01(4, showBundle));
                    showBundle.putBoolean("stableSessionToken", true);
                    y01 resultCallback2 = new y01(overlayClient2, languageListener2);
                    o01 binder2 = (o01) overlayService2;
                    Parcel showParcel = binder2.Q1();
                    showParcel.writeString(callerPackage2);
                    kd_2.c(showParcel, showBundle);
                    kd_2.e(showParcel, resultCallback2);
                    binder2.T3(showParcel, 1);
                    return;
                } catch (RemoteException remoteError) {
                    z01.c.d(remoteError, "show overlay display from: %s", new Object[] {callerPackage2});
                    return;
                }
            // Task 22: refreshes the tracker in collector.Q from the id list returned by
            // queueSource.j(). The first id and readingId are recorded only when the list is
            // non-empty, and there readingId.getClass() makes a null readingId throw
            // NullPointerException before f is set.
            case 22:
                fo1 host = (fo1) target;
                g31 queueSource = (g31) payload;
                zt1 readingId = (zt1) extra;
                host.getClass();
                e41 ids = queueSource.j();
                pp1 collector = (pp1) host.c;
                bs timelineSource = collector.T;
                timelineSource.getClass();
                op1 tracker = collector.Q;
                tracker.getClass();
                tracker.b = j31.x(ids);
                if (!ids.isEmpty()) {
                    tracker.e = (zt1) ids.get(0);
                    readingId.getClass();
                    tracker.f = readingId;
                }
                // d is computed on the first run that finds it null and kept afterwards, even when
                // later runs bring different ids.
                if (tracker.d == null) {
                    tracker.d = op1.a(timelineSource, tracker.b, tracker.e, tracker.a);
                }
                // Runs on every call, after b, e, f and d have been updated.
                tracker.c(timelineSource.k());
                return;
            case 23:
                // Task 23: unpacks an Integer and a zt1 from the Pair in payload and passes them,
                // with the kp1 in extra, to g on the pp1 reached through target.
                Pair pair3 = (Pair) payload;
                ((pp1) ((no1) ((pa0) target).P).h).g(((Integer) pair3.first).intValue(), (zt1) pair3.second, (kp1) extra);
                return;
            // Task 24: same shape as task 13, reaching the dispatcher through a pq1 cast and
            // passing the value 1009 with a different helper.
            case 24:
                bp1 sourceHolder2 = (bp1) target;
                b2_2 formatData2 = (b2_2) payload;
                zm1 extraData2 = (zm1) extra;
                sourceHolder2.getClass();
                int level2 = tp0.a;
                pp1 dispatcher2 = (pp1) ((on1) ((pq1) sourceHolder2.P)).N.p;
                ap1 snapshot2 = dispatcher2.k();
                dispatcher2.d(snapshot2, 1009, new adlisteners.FragmentOnBoarding1Binding(snapshot2, formatData2, extraData2, 29, 0));
                return;
            case 25:
                // Task 25: calls g on the du1 in payload with 0, the zt1 from target's P, and the
                // kp1 in extra.
                zt1 periodId = (zt1) ((ni_2) target).P;
                ((du1) payload).g(0, periodId, (kp1) extra);
                return;
            // Task 26: on the measurement scheduler's thread, asks the install referrer service
            // for data about packageName, logging a null reply, an exception or an uninitialized
            // service. Every path then re-checks the thread and throws IllegalStateException, so
            // run() never returns normally for this task.
            case 26:
                referrer.ReferrerHolder referrerHolder = (referrer.ReferrerHolder) extra;
                ReferrerBridge referrerBridge = (ReferrerBridge) referrerHolder.bridge;
                String packageName = (String) referrerHolder.packageName;
                com.google.android.gms.internal.measurement.k0_2 api = (com.google.android.gms.internal.measurement.k0_2) target;
                Measurement measurement = referrerBridge.measurement;
                ExamStatusListType scheduler = measurement.scheduler;
                Measurement.checkInit(scheduler);
                scheduler.checkOnThread();
                Logger referrerLogger = measurement.logger;
                if (api != null) {
                    Bundle referrerRequest = bundles.BundleUtils.of("package_name", packageName);
                    try {
                        m0_2 referrerService = (m0_2) api;
                        Parcel referrerData = referrerService.V();
                        h0_2.c(referrerData, referrerRequest);
                        Parcel referrerReply = referrerService.L2(referrerData, 1);
                        Bundle referrerResponse = (Bundle) h0_2.a(referrerReply, Bundle.CREATOR);
                        // The reply parcel is recycled once the bundle has been read from it.
                        referrerReply.recycle();
                        if (referrerResponse == null) {
                            Measurement.checkInit(referrerLogger);
                            referrerLogger.error.log("Install Referrer Service returned a null response");
                        }
                    } catch (Exception referrerError) {
                        Measurement.checkInit(referrerLogger);
                        String message = referrerError.getMessage();
                        referrerLogger.error.logWithDetail("Exception occurred while retrieving the Install Referrer", message);
                    }
                } else {
                    Measurement.checkInit(referrerLogger);
                    referrerLogger.warn.log("Attempting to use Install Referrer Service while it is not initialized");
                }
                ExamStatusListType scheduler2 = referrerBridge.measurement.scheduler;
                Measurement.checkInit(scheduler2);
                scheduler2.checkOnThread();
                throw new IllegalStateException("Unexpected call on client side");
            // Task 27: after ensureStarted, a conditional property whose value is null is removed
            // for the app, and one with any other value is set.
            case 27:
                ((ExamRankFragment) this.extra).processor.ensureStarted();
                if (((ConditionalProperty) this.target).property.getValue() == null) {
                    ((ExamRankFragment) this.extra).processor.removeConditionalProperty((ConditionalProperty) this.target, (AppInfo) this.payload);
                    return;
                } else {
                    ((ExamRankFragment) this.extra).processor.setConditionalProperty((ConditionalProperty) this.target, (AppInfo) this.payload);
                    return;
                }
            // Task 28: filters one event and routes it for an app through that app's event engine
            // when one is configured and loaded, otherwise straight to handleEvent.
            case 28:
                ExamRankFragment eventBinder = (ExamRankFragment) this.extra;
                EventRecord eventRecord = (EventRecord) this.target;
                eventBinder.getClass();
                // A "_cmp" event whose _cis parameter is "referrer broadcast" or "referrer API" is
                // logged and renamed to "_cmpx", keeping its params, origin and timestamp; other
                // sources, and empty or missing params, leave it unchanged.
                if ("_cmp".equals(eventRecord.name)) {
                    EventParams eventParams = eventRecord.params;
                    if (eventParams != null) {
                        BaseBundle paramsBundle = eventParams.bundle;
                        if (paramsBundle.size() != 0) {
                            String campaignSource = paramsBundle.getString("_cis");
                            if ("referrer broadcast".equals(campaignSource) || "referrer API".equals(campaignSource)) {
                                Logger filterLogger = eventBinder.processor.logger();
                                String eventDescription = eventRecord.toString();
                                filterLogger.debug.logWithDetail("Event has been filtered ", eventDescription);
                                eventRecord = new EventRecord("_cmpx", eventRecord.params, eventRecord.origin, eventRecord.timestamp);
                            }
                        }
                    }
                }
                String eventName = eventRecord.name;
                ExamRankFragment eventBinder2 = (ExamRankFragment) this.extra;
                AppInfo appInfo = (AppInfo) this.payload;
                EventProcessor processor = eventBinder2.processor;
                ConfigStore configStore = processor.configStore;
                EventUtils eventUtils = processor.eventUtils;
                EventProcessor.checkInitialized(configStore);
                String appPackage = appInfo.packageName;
                // The engine path runs only when the app package is non-empty, a config exists for
                // it and its p() is non-zero; otherwise the event is handled as is at the end.
                if (!TextUtils.isEmpty(appPackage)) {
                    w2_2 eesConfig = (w2_2) configStore.configs.get(appPackage);
                    if (eesConfig != null && eesConfig.p() != 0) {
                        ViewOwner verboseLog = processor.logger().verbose;
                        String configPackage = appInfo.packageName;
                        verboseLog.logWithDetail("EES config found for", configPackage);
                        ConfigStore configStore2 = processor.configStore;
                        EventProcessor.checkInitialized(configStore2);
                        x_2 engine = null;
                        if (!TextUtils.isEmpty(configPackage)) {
                            engine = (x_2) configStore2.engines.lookup(configPackage);
                        }
                        // With a config but no loaded engine, only a verbose line is logged and
                        // control falls to the plain handleEvent below.
                        if (engine != null) {
                            boolean applied = false;
                            try {
                                EventProcessor.checkInitialized(eventUtils);
                                // The engine sees the event under the name mapped through
                                // ExamQuestionFragment's name tables, or under the original name
                                // when no mapping exists.
                                HashMap eventParamsMap = EventUtils.toMap(eventRecord.params.toBundle(), true);
                                String mappedName = hh1.C(eventName, ExamQuestionFragment.eventNames, ExamQuestionFragment.eventAliases);
                                String eesName = mappedName == null ? eventName : mappedName;
                                applied = engine.b(new com.google.android.gms.internal.measurement.d_2(eesName, eventRecord.timestamp, eventParamsMap));
                            } catch (com.google.android.gms.internal.measurement.l0_2 eesError) {
                                // An engine error is logged and leaves applied false, so the event
                                // takes the not-applied path.
                                processor.logger().error.logWithDetails(appInfo.appId, eventName, "EES error. appId, eventName");
                            }
                            // When the engine does not apply, the event, possibly renamed above,
                            // is handled unchanged and created events are not read.
                            if (!applied) {
                                processor.logger().verbose.logWithDetail("EES was not applied to event", eventName);
                                eventBinder2.handleEvent(eventRecord, appInfo);
                                return;
                            }
                            // Exactly one version of the main event is handled: the edited Q when
                            // it differs from P, otherwise the original record.
                            com.google.android.gms.internal.measurement.c_2 eesState = engine.c;
                            // The engine keeps the original and the possibly edited event side by side.
                            if (!((com.google.android.gms.internal.measurement.d_2) eesState.Q).equals((com.google.android.gms.internal.measurement.d_2) eesState.P)) {
                                processor.logger().verbose.logWithDetail("EES edited event", eventName);
                                EventProcessor.checkInitialized(eventUtils);
                                eventBinder2.handleEvent(EventUtils.toEventRecord((com.google.android.gms.internal.measurement.d_2) eesState.Q), appInfo);
                            } else {
                                eventBinder2.handleEvent(eventRecord, appInfo);
                            }
                            // Events the engine created are handled after the main event, in list
                            // order. For example, an applied engine with no edit and two created
                            // events leads to three handleEvent calls: the original, then both
                            // created ones.
                            if (!((List) eesState.O).isEmpty()) {
                                for (com.google.android.gms.internal.measurement.d_2 createdEvent : (List<com.google.android.gms.internal.measurement.d_2>) eesState.O) {
                                    Logger eesLogger = processor.logger();
                                    String createdName = createdEvent.a;
                                    eesLogger.verbose.logWithDetail("EES logging created event", createdName);
                                    EventProcessor.checkInitialized(eventUtils);
                                    eventBinder2.handleEvent(EventUtils.toEventRecord(createdEvent), appInfo);
                                }
                            }
                            return;
                        }
                        processor.logger().verbose.logWithDetail("EES not loaded for", configPackage);
                    }
                }
                eventBinder2.handleEvent(eventRecord, appInfo);
                return;
            // Any other taskId: after ensureStarted, handles the EventRecord in target for the app
            // named by the string in payload.
            default:
                ((ExamRankFragment) this.extra).processor.ensureStarted();
                ((ExamRankFragment) this.extra).processor.handleEventForApp((EventRecord) this.target, (String) this.payload);
                return;
        }
    }

    /**
     * Builds task 5; target is the preference manager and payload the Context that opens its file.
     */
    public ActionRunnable(ValueAnimation valueAnimation, Context context) {
        this.taskId = 5;
        this.target = valueAnimation;
        this.payload = context;
        this.extra = "admob";
    }

    /**
     * The first argument goes to extra, not target, so new ActionRunnable(a, b, c, 1) sets target
     * b, payload c and extra a. Task 2 relies on this order when it posts its result.
     */
    public ActionRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.taskId = i;
        this.extra = obj;
        this.target = obj2;
        this.payload = obj3;
    }

    /**
     * Keeps argument order: target, payload, extra; only the first int selects the task.
     */
    public ActionRunnable(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.taskId = i;
        this.target = obj;
        this.payload = obj2;
        this.extra = obj3;
    }

    /**
     * Builds task 3 after passing the processor to ij1.l together with the name "processor".
     */
    public ActionRunnable(PracticeDelayedTask processor, ScrollListener request, TaggedHolder response) {
        this.taskId = 3;
        ij1.l("processor", processor);
        this.target = processor;
        this.payload = request;
        this.extra = response;
    }
}
