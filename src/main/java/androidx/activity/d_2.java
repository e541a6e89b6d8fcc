package androidx.activity;

/* library internals, provided by the real library; not built:
import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
*/
import android.view.View;
import android.view.ViewTreeObserver;
/* library internals, provided by the real library; not built:
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
*/

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
/* library internals, provided by the real library; not built:
import androidx.fragment.app.d0_2;
import androidx.fragment.app.g1_2;
import androidx.fragment.app.o1_2;
import androidx.fragment.app.w0_2;
import androidx.lifecycle.j0_2;
*/
import androidx.viewpager.widget.ViewPager;


import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.exam.ExamJSONObject;
import com.belmevex.migiitoeic.view.custom_view.exam.ChooseAnswerExamView;
import com.belmevex.migiitoeic.view.custom_view.practice.BottomSheetViewPager;
import com.belmevex.migiitoeic.view.fragment.exam.answer.ExamResultFragment;
import com.belmevex.migiitoeic.view.fragment.exam.answer.MiniExamResultFragment;
import com.google.android.gms.internal.ads.ij1;
import com.google.android.material.tabs.TabLayout;

import app.adapter.ExamPagerAdapter;
import app.practice.answer.AnswerOptionView;
import app.practice.answer.QuizOptionView;
import app.ui.binding.ComingSoonBinding;
import databinding.FragmentExamQuestionBinding;
import app.ui.binding.ExamTestBinding;
import app.ui.binding.StateHolder;
import app.valnenia.ValneNiaDialogFragment;
import app.banner.events.IdCallback;
import kotlin.collections.IndexedValue;
import kotlin.collections.CollectionsKt;
import androidx.core.app.ActivityCompat;
import compat.ContextColors;
/* library internals, provided by the real library; not built:
import collections.IndexedItem;
import collections.IndexedIterable;
import collections.ListExtensions;
import compat.ActivityHelper;
import compat.ActivityRecreateHelper;
import compat.RecreateCallbacks;
import concurrent.PendingResult;
import constraints.ConstraintChecker;
import content.ContextColors;
import coroutines.AddWordNotebookDialog;
import coroutines.BundleMap;
import coroutines.LookupFragment;
import database.ConnectionHolder;
*/
import app.dialog.CallbackDispatcher;
import app.callavan.EventListAdapter;
import app.exam.callback2.ContentPair;
import app.exam.callback2.ExamQuestionFragment;
import app.exam.callback2.SpeakingQuestionFragment;
import app.exam.callback2.ViewLayoutListener;
import app.exam.callback2.WritingTestQuestionFragment;
import app.practice.ExplainQuestionFragment;
import explain.ExplainLayoutBinding;
/* library internals, provided by the real library; not built:
import factory.DialogFactory;
import futures.CancelledValue;
import futures.SettableResult;
import layouts.ExplainLayoutBinding;
import listeners.LayoutListener;
import listening.ConstraintListeners;
import runnables.PairRunnable;
import specs.NotebookBinding;
import specs.SpecEntry;
*/
/* showcase library code (its view, title styling and touch handling; parked/app/tutorial/spotlight): that library is in no file and not in the build, and the app's guide is SpotlightGuide; not built:
import showcase.FocusShape;
import app.tutorial.spotlight.FocusTarget;
import showcase.ShowcaseView;
import app.tutorial.spotlight.SpotlightView;
import app.tutorial.spotlight.TitleStyler;
import app.tutorial.spotlight.ViewClickDispatcher;
import app.tutorial.spotlight.ViewTouchDispatcher;
*/
// import speaking.SpeakingQuesFragment; (kind 28 below: another code version, not built)
import animation.ViewAnimator;
import format.StringFormatter;
import app.theory.db.TheoryDbHelper;
import app.language.AppUtils;
/* library internals, provided by the real library; not built:
import ui.widget.ScrollStepRunnable;
import ui.widget.WheelView;
import work.DelegateWorker;
import work.FailureResult;
import work.LogManager;
import work.RetryResult;
import workmanager.WorkManagerHolder;
*/

/* library internals, provided by the real library; not built:
import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
*/
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import androidx.navigation.Navigation;

/**
 * A Runnable that selects one of many small actions by N and applies it to the target O. Each kind
 * casts O to a different type, so a kind paired with the wrong target fails with
 * ClassCastException only when run() executes, not at construction.
 */
public final class d_2 implements Runnable {
    public final int N;
    public final Object O;

    /**
     * kind picks the branch in run(), and target must be of the type that branch casts to. Any
     * kind without its own case, including 3, the kinds moved to d_2.library-kinds.txt and every value above 27, runs the default branch,
     * which expects a SpeakingQuesFragment.
     */
    public d_2(int kind, Object target) {
        this.N = kind;
        this.O = target;
    }

    @Override
    public final void run() {
        // Every branch returns on its own, so no case falls through into the next one.
        switch (this.N) {
/* library internals, provided by the real library; not built:
            case 0:
                ((ComponentActivity) this.O).invalidateMenu();
                return;
            case 1: {
                // Runs the pending action held in holder.O once and then clears it, so a second
                // run of this task does nothing. If the action throws, the field is never cleared
                // and the action stays pending.
                m_2 holder = (m_2) this.O;
                Runnable runnable = holder.O;
                if (runnable != null) {
                    runnable.run();
                    holder.O = null;
                }
                return;
            }
            case 2:
                o_2.d((o_2) this.O);
                return;
            case 4: {
                Activity activity = (Activity) this.O;
                // A finishing activity is left alone, because recreating one that is already going
                // away would bring it back.
                if (!activity.isFinishing()) {
                    // From API 28 the platform recreate() is used as is, with none of the
                    // reflection below.
                    if (Build.VERSION.SDK_INT >= 28) {
                        activity.recreate();
                        return;
                    }
                    // On API 26 and 27 the relaunch goes through a reflected ActivityThread method
                    // instead of recreate(). Without that method there is no way to do it, so
                    // plain recreate() is the fallback.
                    boolean relaunchNeeded = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27;
                    Method relaunchMethod = ActivityRecreateHelper.relaunchMethod;
                    if (relaunchNeeded && relaunchMethod == null) {
                        activity.recreate();
                        return;
                    } else if (ActivityRecreateHelper.legacyStopMethod != null || ActivityRecreateHelper.stopMethod != null) {
                        try {
                            // Without the activity's token there is nothing to relaunch, so
                            // recreate() runs instead.
                            Object token = ActivityRecreateHelper.tokenField.get(activity);
                            if (token == null) {
                                activity.recreate();
                                return;
                            }
                            // The thread object is the receiver for relaunchMethod, so a null here
                            // also falls back to recreate().
                            Object activityThread = ActivityRecreateHelper.threadField.get(activity);
                            if (activityThread == null) {
                                activity.recreate();
                                return;
                            }
                            Application application = activity.getApplication();
                            // The callbacks are registered before the relaunch so they see the
                            // activity's lifecycle events while it is torn down and rebuilt.
                            RecreateCallbacks callbacks = new RecreateCallbacks(activity);
                            application.registerActivityLifecycleCallbacks(callbacks);
                            Handler handler = ActivityRecreateHelper.mainHandler;
                            // Queued on the main handler before the relaunch starts, so it runs
                            // after the current main-thread work, with the same token the relaunch
                            // uses.
                            handler.post(new PairRunnable(callbacks, token, 2));
                            try {
                                if (relaunchNeeded) {
                                    // The argument list has to match the reflected method's
                                    // parameter list exactly, nine values here. A mismatch throws,
                                    // and the catch below turns that into plain recreate().
                                    relaunchMethod.invoke(activityThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                } else {
                                    activity.recreate();
                                }
                                return;
                            } finally {
                                handler.post(new PairRunnable(application, callbacks, 3));
                            }
                        } catch (Throwable ignored) {
                            activity.recreate();
                            return;
                        }
                    } else {
                        activity.recreate();
                        return;
                    }
                }
                return;
            }
            case 5: {
                View view = (View) this.O;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            }
            case 6: {
                ArrayList transitioningViews = (ArrayList) this.O;
                ij1.l("$transitioningViews", transitioningViews);
                g1_2.a(transitioningViews, 4);
                return;
            }
            case 7: {
                androidx.fragment.app.a0_2 fragment = (androidx.fragment.app.a0_2) this.O;
                o1_2 owner = fragment.E0;
                // The saved bundle is handed to owner.R. Q is then cleared so the same bundle is
                // never applied a second time.
                Bundle bundle = fragment.Q;
                owner.R.b(bundle);
                fragment.Q = null;
                return;
            }
            case 8: {
                j0_2 lifecycleOwner = (j0_2) this.O;
                ij1.l("this$0", lifecycleOwner);
                // ON_PAUSE is sent only when O is zero, and it sets P. The ON_STOP check below
                // needs P, so it can only follow a pause sent by this or an earlier run. Keep this
                // check first.
                if (lifecycleOwner.O == 0) {
                    lifecycleOwner.P = true;
                    lifecycleOwner.S.e(androidx.lifecycle.n_2.ON_PAUSE);
                }
                // Both N must be zero and a pause must already have been recorded. Q marks that
                // the stop was sent.
                if (lifecycleOwner.N == 0 && lifecycleOwner.P) {
                    lifecycleOwner.S.e(androidx.lifecycle.n_2.ON_STOP);
                    lifecycleOwner.Q = true;
                }
                return;
            }
            case 9:
                try {
                    ConnectionHolder connectionHolder = (ConnectionHolder) this.O;
                    // The state is reset under the holder's lock, so other code holding that lock
                    // never sees a half-cleared holder. The flag goes false before the pool is
                    // emptied.
                    synchronized (connectionHolder.lock) {
                        connectionHolder.active = false;
                        connectionHolder.pool.clear();
                        Closeable closeable = connectionHolder.closeable;
                        if (closeable != null) {
                            closeable.close();
                        }
                    }
                } catch (Throwable thrown) {
                    // close() can throw a checked IOException. sneakyThrow rethrows it without
                    // wrapping, so the caller sees the original exception type.
                    throw sneakyThrow(thrown);
                }
                return;
            case 10: {
                CoroutineWorker coroutineWorker = (CoroutineWorker) this.O;
                ij1.l("this$0", coroutineWorker);
                // Acts only when the S future ended cancelled. Any other completion leaves R
                // untouched.
                if (coroutineWorker.S.value instanceof CancelledValue) {
                    com.bumptech.glide.e_2.b(coroutineWorker.R);
                }
                return;
            }
            case 11: {
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.O;
                ij1.l("this$0", worker);
                // A worker whose future is already cancelled does nothing. Every other path below
                // completes U exactly once, with failure, retry, or through the delegate's
                // listener.
                if (!(worker.U.value instanceof CancelledValue)) {
                    String className = worker.getInputData().b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                    LogManager logManager = LogManager.get();
                    ij1.k("get()", logManager);
                    SettableResult future;
                    FailureResult failure;
                    // A null or empty delegate class name cannot be instantiated, so the work
                    // fails at once. This is the only "No worker" case logged at error level.
                    if (className != null && className.length() != 0) {
                        worker.V = worker.getWorkerFactory().a(worker.getApplicationContext(), className, worker.R);
                        // The factory returned no instance for the name, so the outcome is a
                        // failure rather than a retry.
                        if (worker.V == null) {
                            logManager.debug(TrackingLog.TAG, "No worker to delegate to.");
                            future = worker.U;
                            ij1.k("future", future);
                            failure = new FailureResult();
                        } else {
                            WorkManagerHolder workManager = WorkManagerHolder.getInstance(worker.getApplicationContext());
                            NotebookBinding specDao = workManager.database.specDao();
                            String workId = worker.getId().toString();
                            ij1.k("id.toString()", workId);
                            SpecEntry spec = specDao.getSpec(workId);
                            // If no spec is stored for this work id, nothing remains to check
                            // constraints against, so the work fails.
                            if (spec != null) {
                                TrackerSet trackers = workManager.trackers;
                                ij1.k("workManagerImpl.trackers", trackers);
                                ConstraintChecker checker = new ConstraintChecker(trackers);
                                BundleMap dispatcher = ((TaskExecutorHolder) workManager.taskExecutor).dispatcher;
                                ij1.k("workManagerImpl.workTask\u2026r.taskCoroutineDispatcher", dispatcher);
                                AddWordNotebookDialog job = ConstraintListeners.listen(checker, spec, dispatcher, worker);
                                // Kind 12 cancels the constraint listener job once U completes for
                                // any reason. The inline executor runs that cancel on whichever
                                // thread completes U.
                                worker.U.addListener(new d_2(12, job), new InlineExecutor(1));
                                // The delegate starts only when constraints hold right now.
                                // Otherwise control falls to the retry request below.
                                if (checker.constraintsMet(spec)) {
                                    logManager.debug(TrackingLog.TAG, "Constraints met for delegate ".concat(className));
                                    try {
                                        DelegateWorker delegate = worker.V;
                                        ij1.h(delegate);
                                        PendingResult startWork = delegate.startWork();
                                        ij1.k("delegate!!.startWork()", startWork);
                                        // The delegate's result is copied back through a listener
                                        // on the background executor. Returning here leaves U to
                                        // be completed by that listener.
                                        startWork.addListener(new BoundRunnable(worker, 12, startWork), worker.getBackgroundExecutor());
                                        return;
                                    } catch (Throwable error) {
                                        String tag = TrackingLog.TAG;
                                        String message = StringFormatter.concat("Delegated worker ", className, " threw exception in startWork.");
                                        // A level of 3 or lower means debug output is enabled. 3
                                        // is the value of Log.DEBUG.
                                        if (logManager.level <= 3) {
                                            Log.d(tag, message, error);
                                        }
                                        // Decided under the S lock so the T flag is read
                                        // consistently. T set means constraints were found unmet,
                                        // so a retry is requested instead of a failure.
                                        synchronized (worker.S) {
                                            if (worker.T) {
                                                logManager.debug(tag, "Constraints were unmet, Retrying.");
                                                SettableResult retryFuture = worker.U;
                                                ij1.k("future", retryFuture);
                                                retryFuture.set(new RetryResult());
                                            } else {
                                                SettableResult failedFuture = worker.U;
                                                ij1.k("future", failedFuture);
                                                failedFuture.set(new FailureResult());
                                            }
                                            return;
                                        }
                                    }
                                }
                                // Constraints unmet at start time gives a retry, not a failure, so
                                // the work is scheduled again.
                                logManager.debug(TrackingLog.TAG, "Constraints not met for delegate " + className + ". Requesting retry.");
                                SettableResult retryFuture = worker.U;
                                ij1.k("future", retryFuture);
                                retryFuture.set(new RetryResult());
                                return;
                            }
                            future = worker.U;
                            ij1.k("future", future);
                            failure = new FailureResult();
                        }
                    } else {
                        logManager.error(TrackingLog.TAG, "No worker to delegate to.");
                        future = worker.U;
                        ij1.k("future", future);
                        failure = new FailureResult();
                    }
                    // Shared tail for the three failure paths above: a missing name, a null
                    // delegate or a missing spec.
                    future.set(failure);
                }
                return;
            }
            case 12: {
                LookupFragment job = (LookupFragment) this.O;
                ij1.l("$job", job);
                // Scheduled by kind 11 as a listener on the worker's future. It stops constraint
                // tracking once that future completes. The null argument passes no cause.
                job.cancel(null);
                return;
            }
            case 13: {
                ViewPagerBottomSheetBehavior behavior = (ViewPagerBottomSheetBehavior) this.O;
                // p is rebuilt from the view held in o each time this runs. Only a weak reference
                // is kept, so this field never holds the child in memory.
                View scrollingChild = behavior.A((View) behavior.o.get());
                behavior.p = new WeakReference<>(scrollingChild);
                return;
            }
*/
            case 14: {
                EventListAdapter eventListAdapter = (EventListAdapter) this.O;
                ij1.l("this$0", eventListAdapter);
                eventListAdapter.scheduleTick();
                return;
            }
            case 15: {
                ValneNiaDialogFragment valneNiaDialogFragment = (ValneNiaDialogFragment) this.O;
                ij1.l("this$0", valneNiaDialogFragment);
                // A result of 0 is PERMISSION_GRANTED. The QR code is saved directly only then.
                // Otherwise the permission is requested with request code 1.
                if (ContextColors.checkPermission(valneNiaDialogFragment.requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                    valneNiaDialogFragment.saveQrCode();
                } else {
                    ActivityCompat.requestPermissions(valneNiaDialogFragment.requireActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                }
                return;
            }
            case 16: {
                ChooseAnswerExamView chooseAnswerExamView = (ChooseAnswerExamView) this.O;
                ij1.l("this$0", chooseAnswerExamView);
                // busy is cleared before the listener is called, so a listener that starts a new
                // selection is not blocked by this one.
                chooseAnswerExamView.setBusy(false);
                IdCallback idCallback = chooseAnswerExamView.listener;
                if (idCallback != null) {
                    idCallback.onIdSelected(chooseAnswerExamView.getYourChoice());
                }
                return;
            }
            case 17: {
                AnswerOptionView answerOptionView = (AnswerOptionView) this.O;
                ij1.l("this$0", answerOptionView);
                IdCallback idCallback = answerOptionView.answer;
                if (idCallback != null) {
                    idCallback.onIdSelected(answerOptionView.selectedIndex);
                }
                return;
            }
            case 18:
                QuizOptionView.applyWebContent((QuizOptionView) this.O);
                return;
/* library internals, provided by the real library; not built:
            case 19: {
                WheelView wheelView = (WheelView) this.O;
                ij1.l("this$0", wheelView);
                int scrollY = wheelView.getScrollY();
                int lastScrollY = wheelView.lastScrollY;
                // The view is still scrolling, so the new position is stored and the check runs
                // again after checkDelay. Snapping starts only once two checks in a row see the
                // same scrollY.
                if (lastScrollY - scrollY != 0) {
                    wheelView.lastScrollY = wheelView.getScrollY();
                    wheelView.postDelayed(wheelView.scrollCheckTask, wheelView.checkDelay);
                    return;
                }
                int itemHeight = wheelView.itemHeight;
                // itemHeight must be nonzero or this division throws. Example: itemHeight 40 and
                // lastScrollY 130 give steps 3 and remainder 10.
                int remainder = lastScrollY % itemHeight;
                int steps = lastScrollY / itemHeight;
                // An exact multiple needs no snap. Example: offset 1 and lastScrollY 120 with
                // itemHeight 40 select index 1 + 3 = 4.
                if (remainder == 0) {
                    wheelView.selectedIndex = wheelView.offset + steps;
                    wheelView.onSelected();
                    return;
                } else if (remainder > itemHeight / 2) {
                    wheelView.post(new ScrollStepRunnable(wheelView, remainder, steps, 0));
                    return;
                } else {
                    wheelView.post(new ScrollStepRunnable(wheelView, remainder, steps, 1));
                    return;
                }
            }
*/
/* showcase library code (its view, title styling and touch handling; parked/app/tutorial/spotlight): that library is in no file and not in the build, and the app's guide is SpotlightGuide; not built:
            case 20: {
                ShowcaseView showcaseView = (ShowcaseView) this.O;
                ij1.l("this$0", showcaseView);
                Activity hostActivity = showcaseView.activity;
                // No showcase is added to an activity that is gone or finishing.
                if (hostActivity == null || hostActivity.isFinishing()) {
                    return;
                }
                ViewGroup container = showcaseView.container;
                ij1.h(container);
                // The tag limits a container to one showcase at a time. When one is already
                // present this run only updates clickability and adds nothing.
                ShowcaseView existing = (ShowcaseView) container.findViewWithTag("ShowCaseViewTag");
                boolean touchMode = showcaseView.touchMode;
                // Clickable only outside touch mode, because that mode handles input with a touch
                // listener instead of clicks.
                showcaseView.setClickable(!touchMode);
                if (existing == null) {
                    showcaseView.setTag("ShowCaseViewTag");
                    if (showcaseView.closeOnTouch) {
                        if (touchMode) {
                            showcaseView.setOnTouchListener(new ViewTouchDispatcher(0, showcaseView));
                        } else {
                            showcaseView.setOnClickListener(new ViewClickDispatcher(showcaseView, 1));
                        }
                    }
                    // -1 is MATCH_PARENT, so the overlay covers the whole container.
                    showcaseView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                    ViewGroup container2 = showcaseView.container;
                    ij1.h(container2);
                    container2.addView(showcaseView);
                    SpotlightView spotlightView = new SpotlightView(hostActivity, null);
                    spotlightView.animationCounter = 20;
                    spotlightView.pulseDirection = 1;
                    spotlightView.pulseScale = 1.0;
                    spotlightView.pulsing = true;
                    // Layer type 2 is LAYER_TYPE_HARDWARE. The CLEAR paint below needs an
                    // offscreen layer to cut a real hole instead of painting black.
                    spotlightView.setLayerType(2, null);
                    // Turning off the will-not-draw flag makes the view's own drawing run even
                    // with no background.
                    spotlightView.setWillNotDraw(false);
                    spotlightView.setBackgroundColor(0);
                    (spotlightView.maskPaint = new Paint()).setAntiAlias(true);
                    Paint maskPaint = spotlightView.maskPaint;
                    ij1.h(maskPaint);
                    maskPaint.setColor(spotlightView.maskColor);
                    Paint maskPaint2 = spotlightView.maskPaint;
                    ij1.h(maskPaint2);
                    maskPaint2.setAlpha(255);
                    Paint clearPaint = spotlightView.clearPaint = new Paint();
                    PorterDuff.Mode mode = PorterDuff.Mode.CLEAR;
                    // CLEAR erases whatever the mask paint drew, which leaves the focus area
                    // transparent.
                    clearPaint.setXfermode(new PorterDuffXfermode(mode));
                    Paint clearPaint2 = spotlightView.clearPaint;
                    ij1.h(clearPaint2);
                    clearPaint2.setAlpha(255);
                    Paint clearPaint3 = spotlightView.clearPaint;
                    ij1.h(clearPaint3);
                    clearPaint3.setAntiAlias(true);
                    spotlightView.path = new Path();
                    (spotlightView.borderPaint = new Paint()).setAntiAlias(true);
                    Paint borderPaint = spotlightView.borderPaint;
                    ij1.h(borderPaint);
                    // The border starts with colour 0, so none is visible unless a border colour
                    // and width are applied further down.
                    borderPaint.setColor(0);
                    Paint borderPaint2 = spotlightView.borderPaint;
                    ij1.h(borderPaint2);
                    borderPaint2.setStrokeWidth(spotlightView.borderWidth);
                    Paint borderPaint3 = spotlightView.borderPaint;
                    ij1.h(borderPaint3);
                    borderPaint3.setStyle(Paint.Style.STROKE);
                    spotlightView.rect = new RectF();
                    showcaseView.spotlightView = spotlightView;
                    spotlightView.minPulseOffset = showcaseView.minPulseOffset;
                    spotlightView.pulseAmount = showcaseView.pulseAmount;
                    FocusTarget focusTarget = showcaseView.focusTarget;
                    ij1.h(focusTarget);
                    if (focusTarget.enabled) {
                        FocusTarget focusTarget2 = showcaseView.focusTarget;
                        ij1.h(focusTarget2);
                        showcaseView.focusX = focusTarget2.centerX;
                        FocusTarget focusTarget3 = showcaseView.focusTarget;
                        ij1.h(focusTarget3);
                        showcaseView.focusY = focusTarget3.centerY;
                    }
                    SpotlightView spotlightView2 = showcaseView.spotlightView;
                    ij1.h(spotlightView2);
                    int maskColor = showcaseView.maskColor;
                    FocusTarget currentTarget = showcaseView.focusTarget;
                    spotlightView2.maskColor = maskColor;
                    spotlightView2.pulseScale = 1.0;
                    spotlightView2.focusTarget = currentTarget;
                    int targetY = showcaseView.targetY;
                    int targetX = showcaseView.targetX;
                    int targetWidth = showcaseView.targetWidth;
                    // The rounded rectangle is applied only when both width and height are
                    // positive.
                    if (targetWidth > 0) {
                        int targetHeight = showcaseView.targetHeight;
                        if (targetHeight > 0) {
                            ij1.h(currentTarget);
                            currentTarget.centerX = targetX;
                            currentTarget.centerY = targetY;
                            currentTarget.width = targetWidth;
                            currentTarget.height = targetHeight;
                            currentTarget.shape = FocusShape.ROUNDED_RECTANGLE;
                            currentTarget.enabled = true;
                        }
                    }
                    int targetRadius = showcaseView.targetRadius;
                    // This runs after the rectangle setup. When a positive radius is also set, the
                    // circle shape and padding replace the rectangle on the same target.
                    if (targetRadius > 0) {
                        FocusTarget circleTarget = showcaseView.focusTarget;
                        ij1.h(circleTarget);
                        circleTarget.centerX = targetX;
                        circleTarget.padding = targetRadius;
                        circleTarget.centerY = targetY;
                        circleTarget.shape = FocusShape.CIRCLE;
                        circleTarget.enabled = true;
                    }
                    SpotlightView spotlightView3 = showcaseView.spotlightView;
                    ij1.h(spotlightView3);
                    spotlightView3.setAnimationEnabled(showcaseView.animationEnabled);
                    View spotlightLayout = showcaseView.spotlightView;
                    ij1.h(spotlightLayout);
                    spotlightLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                    int borderColor = showcaseView.borderColor;
                    // A border needs both a nonzero colour and a positive width. Either one alone
                    // leaves the transparent border from setup.
                    if (borderColor != 0) {
                        int borderWidth = showcaseView.borderWidth;
                        if (borderWidth > 0) {
                            SpotlightView spotlightView4 = showcaseView.spotlightView;
                            ij1.h(spotlightView4);
                            spotlightView4.borderWidth = borderWidth;
                            Paint strokePaint = spotlightView4.borderPaint;
                            ij1.h(strokePaint);
                            strokePaint.setColor(borderColor);
                            Paint strokePaint2 = spotlightView4.borderPaint;
                            ij1.h(strokePaint2);
                            strokePaint2.setStrokeWidth(borderWidth);
                        }
                    }
                    int roundRectRadius = showcaseView.roundRectRadius;
                    if (roundRectRadius > 0) {
                        SpotlightView spotlightView5 = showcaseView.spotlightView;
                        ij1.h(spotlightView5);
                        spotlightView5.setRoundRectRadius(roundRectRadius);
                    }
                    showcaseView.addView(showcaseView.spotlightView);
                    int titleLayoutId = showcaseView.titleLayoutId;
                    // A title layout id of 0 means no custom layout, so the default title layout
                    // and styler are used.
                    if (titleLayoutId == 0) {
                        showcaseView.addTitleView(R.layout.layout_tutorial_showcase_title, new TitleStyler(showcaseView));
                    } else {
                        showcaseView.addTitleView(titleLayoutId, showcaseView.titleListener);
                    }
                    Animation animation = showcaseView.enterAnimation;
                    // With no enter animation, the next step waits for a global layout pass, when
                    // the overlay has a measured size.
                    if (animation != null) {
                        showcaseView.startAnimation(animation);
                    } else {
                        showcaseView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(4, showcaseView));
                    }
                    SharedPreferences sharedPreferences = showcaseView.preferences;
                    ij1.h(sharedPreferences);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    // The show-once key is written as soon as the overlay is added, not when it is
                    // dismissed. apply() writes to disk in the background.
                    edit.putBoolean(showcaseView.showOnceKey, true);
                    edit.apply();
                }
                return;
            }
*/
/* app kind of another code version: nothing creates it; not built:
            case 21: {
                ExamAnswerFragment examAnswerFragment = (ExamAnswerFragment) this.O;
                ij1.l("this$0", examAnswerFragment);
                ArrayList pages = new ArrayList<>();
                ArrayList titles = new ArrayList<>();
                String historyId = examAnswerFragment.historyId;
                ExamListJSONObject.Question question = examAnswerFragment.examQuestion;
                int questionId;
                Integer id1;
                // A missing question or a question without an id both fall back to id 0. The
                // listening page is type 1 and the reading page below is type 2.
                if (question != null && (id1 = question.getId()) != null) {
                    questionId = id1;
                } else {
                    questionId = 0;
                }
                pages.add(DialogFactory.newAnswerPage(1, historyId, questionId, examAnswerFragment.pageChangeListener, true));
                String listeningTitle = examAnswerFragment.getString(R.string.listening_practice);
                ij1.k("getString(...)", listeningTitle);
                titles.add(listeningTitle);
                String historyId2 = examAnswerFragment.historyId;
                ExamListJSONObject.Question question2 = examAnswerFragment.examQuestion;
                int questionId2;
                Integer id2;
                if (question2 != null && (id2 = question2.getId()) != null) {
                    questionId2 = id2;
                } else {
                    questionId2 = 0;
                }
                pages.add(DialogFactory.newAnswerPage(2, historyId2, questionId2, examAnswerFragment.pageChangeListener, true));
                String readingTitle = examAnswerFragment.getString(R.string.reading_practice);
                ij1.k("getString(...)", readingTitle);
                titles.add(readingTitle);
                w0_2 childFragmentManager = examAnswerFragment.getChildFragmentManager();
                ij1.k("getChildFragmentManager(...)", childFragmentManager);
                ExamPagerAdapter examPagerAdapter = new ExamPagerAdapter(childFragmentManager, pages, titles, 0);
                // The pager is created on first use and reused after that, so repeated runs
                // replace the adapter instead of adding pagers.
                if (examAnswerFragment.viewPager == null) {
                    examAnswerFragment.viewPager = new CustomViewPager(examAnswerFragment.g0());
                }
                CustomViewPager customViewPager = examAnswerFragment.viewPager;
                if (customViewPager != null) {
                    // The id is set before the adapter is attached. The adapter is built on the
                    // child fragment manager, and fragment pages are placed into their container
                    // by id.
                    customViewPager.setId(R.id.viewPagerCustom);
                    customViewPager.setAdapter(examPagerAdapter);
                }
                // The adapter is passed on to a task run on the UI thread, so whatever it does
                // with the adapter happens there.
                examAnswerFragment.e0().runOnUiThread(new BoundRunnable(examAnswerFragment, 16, examPagerAdapter));
                return;
            }
*/
            case 22: {
                ExamResultFragment examResultFragment = (ExamResultFragment) this.O;
                ij1.l("this$0", examResultFragment);
                // The prompt shows on open counts 1, 4, 7 and so on: 4 % 3 is 1, so it shows,
                // while 5 does not. It also needs invitations left and never appears for
                // history views.
                if (examResultFragment.isAdded() && (examResultFragment.getPrefs().getValueOpenApp() == 1 || examResultFragment.getPrefs().getValueOpenApp() % 3 == 1) && examResultFragment.getPrefs().getCountInviteGroupFacebook() > 0 && !examResultFragment.isHistory) {
                    AppUtils utils = examResultFragment.getUtils();
                    FragmentActivity activity = examResultFragment.requireActivity();
                    CallbackDispatcher callbackDispatcher = new CallbackDispatcher(5, examResultFragment);
                    utils.getClass();
                    AppUtils.showPrompt(activity, callbackDispatcher);
                }
                return;
            }
            case 23: {
                MiniExamResultFragment miniExamResultFragment = (MiniExamResultFragment) this.O;
                ij1.l("this$0", miniExamResultFragment);
                // Same rule as the full result screen: open counts 1, 4, 7…, invitations left,
                // and never for history.
                if (miniExamResultFragment.isAdded() && (miniExamResultFragment.getPrefs().getValueOpenApp() == 1 || miniExamResultFragment.getPrefs().getValueOpenApp() % 3 == 1) && miniExamResultFragment.getPrefs().getCountInviteGroupFacebook() > 0 && !miniExamResultFragment.isHistory) {
                    AppUtils utils = miniExamResultFragment.getUtils();
                    FragmentActivity activity = miniExamResultFragment.requireActivity();
                    CallbackDispatcher callbackDispatcher = new CallbackDispatcher(6, miniExamResultFragment);
                    utils.getClass();
                    AppUtils.showPrompt(activity, callbackDispatcher);
                }
                return;
            }
            case 24: {
                ExamQuestionFragment examQuestionFragment = (ExamQuestionFragment) this.O;
                ij1.l("this$0", examQuestionFragment);
                // A zero offset means the layout is ready. That is reported before the panel
                // checks below.
                if (examQuestionFragment.explainMinHeight == 0) {
                    examQuestionFragment.onLayoutReady(true);
                }
                // The panel is built at most once. Later runs stop here.
                if (examQuestionFragment.isExplainShowing) {
                    return;
                }
                examQuestionFragment.showValdeToLayout(0, false);
                // With no panel height yet, isExplainShowing stays false so a later run can try again.
                if (examQuestionFragment.explainMaxHeight <= 0) {
                    return;
                }
                examQuestionFragment.isExplainShowing = true;
                // explainLoaded guards the page list so it is built once. The list is built only
                // when I() holds.
                if (!examQuestionFragment.explainLoaded && examQuestionFragment.isAdded()) {
                    examQuestionFragment.explainLoaded = true;
                    examQuestionFragment.currentQuestionId = new ArrayList<>();
                    ArrayList explanations = examQuestionFragment.explanationList;
                    ij1.h(explanations);
                    int size = explanations.size();
                    for (int i = 0; i < size; i++) {
                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                        ij1.h(pairs);
                        String title;
                        // Several explanations get numbered titles, for example "1" and "2" filled
                        // into the question_number pattern. A single one is titled keyword for the
                        // two listed kinds and explain for all others.
                        if (size > 1) {
                            String pattern = examQuestionFragment.getString(R.string.question_number);
                            ij1.k("getString(...)", pattern);
                            title = String.format(pattern, Arrays.copyOf(new Object[]{Integer.valueOf(i + 1)}, 1));
                            ij1.k("format(...)", title);
                        } else {
                            ExamJSONObject.Question question = examQuestionFragment.question;
                            String kind = question != null ? question.getKind() : null;
                            // Either kind may be null. The comparison then fails and the explain
                            // title is used.
                            if (ij1.c(kind, "picture description") || ij1.c(kind, "question - response")) {
                                title = examQuestionFragment.getString(R.string.keyword);
                            } else {
                                title = examQuestionFragment.getString(R.string.explain);
                            }
                            ij1.h(title);
                        }
                        ArrayList explanations2 = examQuestionFragment.explanationList;
                        ij1.h(explanations2);
                        String explanation = (String) explanations2.get(i);
                        pairs.add(new ContentPair(title, explanation));
                    }
                    ExamJSONObject.Question currentQuestion = examQuestionFragment.question;
                    ij1.h(currentQuestion);
                    ExamJSONObject.General general = currentQuestion.getGeneral();
                    if (general != null) {
                        String language = examQuestionFragment.getString(R.string.language);
                        // The language comes from a string resource, so it follows the app's
                        // locale. Each listed language adds up to three pairs: the subtitle, then
                        // the audio translation, then the reading translation, using only that
                        // language's field.
                        switch (language) {
                            case "de": {
                                String txtAudio = general.getTxtAudio();
                                // strippedLength is given the "<.*?>" pattern and an empty
                                // replacement. Only a result above 0 adds a pair.
                                if (txtAudio != null && StringFormatter.strippedLength("<.*?>", "compile(...)", txtAudio, "", "replaceAll(...)") > 0) {
                                    ArrayList pairs = examQuestionFragment.currentQuestionId;
                                    ij1.h(pairs);
                                    String label = examQuestionFragment.getString(R.string.subtitle);
                                    ij1.k("getString(...)", label);
                                    pairs.add(new ContentPair(label, txtAudio));
                                }
                                ExamJSONObject.Trans txtAudioTrans = general.getTxtAudioTrans();
                                if (txtAudioTrans != null) {
                                    String de = txtAudioTrans.getDe();
                                    if (de != null && StringFormatter.strippedLength("<.*?>", "compile(...)", de, "", "replaceAll(...)") > 0) {
                                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs);
                                        String label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                        pairs.add(new ContentPair(label, de));
                                    }
                                }
                                ExamJSONObject.Trans txtReadTrans = general.getTxtReadTrans();
                                if (txtReadTrans != null) {
                                    String de = txtReadTrans.getDe();
                                    if (de != null && StringFormatter.strippedLength("<.*?>", "compile(...)", de, "", "replaceAll(...)") > 0) {
                                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs);
                                        String label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                        pairs.add(new ContentPair(label, de));
                                    }
                                }
                                break;
                            }
                            case "es": {
                                String txtAudio = general.getTxtAudio();
                                if (txtAudio != null && StringFormatter.strippedLength("<.*?>", "compile(...)", txtAudio, "", "replaceAll(...)") > 0) {
                                    ArrayList pairs = examQuestionFragment.currentQuestionId;
                                    ij1.h(pairs);
                                    String label = examQuestionFragment.getString(R.string.subtitle);
                                    ij1.k("getString(...)", label);
                                    pairs.add(new ContentPair(label, txtAudio));
                                }
                                ExamJSONObject.Trans txtAudioTrans = general.getTxtAudioTrans();
                                if (txtAudioTrans != null) {
                                    String es = txtAudioTrans.getEs();
                                    if (es != null && StringFormatter.strippedLength("<.*?>", "compile(...)", es, "", "replaceAll(...)") > 0) {
                                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs);
                                        String label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                        pairs.add(new ContentPair(label, es));
                                    }
                                }
                                ExamJSONObject.Trans txtReadTrans = general.getTxtReadTrans();
                                if (txtReadTrans != null) {
                                    String es = txtReadTrans.getEs();
                                    if (es != null && StringFormatter.strippedLength("<.*?>", "compile(...)", es, "", "replaceAll(...)") > 0) {
                                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs);
                                        String label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                        pairs.add(new ContentPair(label, es));
                                    }
                                }
                                break;
                            }
                            case "fr": {
                                String txtAudio = general.getTxtAudio();
                                if (txtAudio != null && StringFormatter.strippedLength("<.*?>", "compile(...)", txtAudio, "", "replaceAll(...)") > 0) {
                                    ArrayList pairs = examQuestionFragment.currentQuestionId;
                                    ij1.h(pairs);
                                    String label = examQuestionFragment.getString(R.string.subtitle);
                                    ij1.k("getString(...)", label);
                                    pairs.add(new ContentPair(label, txtAudio));
                                }
                                ExamJSONObject.Trans txtAudioTrans = general.getTxtAudioTrans();
                                if (txtAudioTrans != null) {
                                    String fr = txtAudioTrans.getFr();
                                    if (fr != null && StringFormatter.strippedLength("<.*?>", "compile(...)", fr, "", "replaceAll(...)") > 0) {
                                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs);
                                        String label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                        pairs.add(new ContentPair(label, fr));
                                    }
                                }
                                ExamJSONObject.Trans txtReadTrans = general.getTxtReadTrans();
                                if (txtReadTrans != null) {
                                    String fr = txtReadTrans.getFr();
                                    if (fr != null && StringFormatter.strippedLength("<.*?>", "compile(...)", fr, "", "replaceAll(...)") > 0) {
                                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs);
                                        String label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                        pairs.add(new ContentPair(label, fr));
                                    }
                                }
                                break;
                            }
                            case "id": {
                                String txtAudio = general.getTxtAudio();
                                if (txtAudio != null && StringFormatter.strippedLength("<.*?>", "compile(...)", txtAudio, "", "replaceAll(...)") > 0) {
                                    ArrayList pairs = examQuestionFragment.currentQuestionId;
                                    ij1.h(pairs);
                                    String label = examQuestionFragment.getString(R.string.subtitle);
                                    ij1.k("getString(...)", label);
                                    pairs.add(new ContentPair(label, txtAudio));
                                }
                                ExamJSONObject.Trans txtAudioTrans = general.getTxtAudioTrans();
                                if (txtAudioTrans != null) {
                                    String indonesian = txtAudioTrans.getId();
                                    if (indonesian != null && StringFormatter.strippedLength("<.*?>", "compile(...)", indonesian, "", "replaceAll(...)") > 0) {
                                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs);
                                        String label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                        pairs.add(new ContentPair(label, indonesian));
                                    }
                                }
                                ExamJSONObject.Trans txtReadTrans = general.getTxtReadTrans();
                                if (txtReadTrans != null) {
                                    String indonesian = txtReadTrans.getId();
                                    if (indonesian != null && StringFormatter.strippedLength("<.*?>", "compile(...)", indonesian, "", "replaceAll(...)") > 0) {
                                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs);
                                        String label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                        pairs.add(new ContentPair(label, indonesian));
                                    }
                                }
                                break;
                            }
                            case "ja": {
                                String txtAudio = general.getTxtAudio();
                                if (txtAudio != null && StringFormatter.strippedLength("<.*?>", "compile(...)", txtAudio, "", "replaceAll(...)") > 0) {
                                    ArrayList pairs = examQuestionFragment.currentQuestionId;
                                    ij1.h(pairs);
                                    String label = examQuestionFragment.getString(R.string.subtitle);
                                    ij1.k("getString(...)", label);
                                    pairs.add(new ContentPair(label, txtAudio));
                                }
                                ExamJSONObject.Trans txtAudioTrans = general.getTxtAudioTrans();
                                if (txtAudioTrans != null) {
                                    String ja = txtAudioTrans.getJa();
                                    if (ja != null && StringFormatter.strippedLength("<.*?>", "compile(...)", ja, "", "replaceAll(...)") > 0) {
                                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs);
                                        String label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                        pairs.add(new ContentPair(label, ja));
                                    }
                                }
                                ExamJSONObject.Trans txtReadTrans = general.getTxtReadTrans();
                                if (txtReadTrans != null) {
                                    String ja = txtReadTrans.getJa();
                                    if (ja != null && StringFormatter.strippedLength("<.*?>", "compile(...)", ja, "", "replaceAll(...)") > 0) {
                                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs);
                                        String label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                        pairs.add(new ContentPair(label, ja));
                                    }
                                }
                                break;
                            }
                            case "ko": {
                                String txtAudio = general.getTxtAudio();
                                if (txtAudio != null && StringFormatter.strippedLength("<.*?>", "compile(...)", txtAudio, "", "replaceAll(...)") > 0) {
                                    ArrayList pairs = examQuestionFragment.currentQuestionId;
                                    ij1.h(pairs);
                                    String label = examQuestionFragment.getString(R.string.subtitle);
                                    ij1.k("getString(...)", label);
                                    pairs.add(new ContentPair(label, txtAudio));
                                }
                                ExamJSONObject.Trans txtAudioTrans = general.getTxtAudioTrans();
                                if (txtAudioTrans != null) {
                                    String ko = txtAudioTrans.getKo();
                                    if (ko != null && StringFormatter.strippedLength("<.*?>", "compile(...)", ko, "", "replaceAll(...)") > 0) {
                                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs);
                                        String label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                        pairs.add(new ContentPair(label, ko));
                                    }
                                }
                                ExamJSONObject.Trans txtReadTrans = general.getTxtReadTrans();
                                if (txtReadTrans != null) {
                                    String ko = txtReadTrans.getKo();
                                    if (ko != null && StringFormatter.strippedLength("<.*?>", "compile(...)", ko, "", "replaceAll(...)") > 0) {
                                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs);
                                        String label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                        pairs.add(new ContentPair(label, ko));
                                    }
                                }
                                break;
                            }
                            case "pt": {
                                String txtAudio = general.getTxtAudio();
                                if (txtAudio != null && StringFormatter.strippedLength("<.*?>", "compile(...)", txtAudio, "", "replaceAll(...)") > 0) {
                                    ArrayList pairs = examQuestionFragment.currentQuestionId;
                                    ij1.h(pairs);
                                    String label = examQuestionFragment.getString(R.string.subtitle);
                                    ij1.k("getString(...)", label);
                                    pairs.add(new ContentPair(label, txtAudio));
                                }
                                ExamJSONObject.Trans txtAudioTrans = general.getTxtAudioTrans();
                                if (txtAudioTrans != null) {
                                    String pt = txtAudioTrans.getPt();
                                    if (pt != null && StringFormatter.strippedLength("<.*?>", "compile(...)", pt, "", "replaceAll(...)") > 0) {
                                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs);
                                        String label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                        pairs.add(new ContentPair(label, pt));
                                    }
                                }
                                ExamJSONObject.Trans txtReadTrans = general.getTxtReadTrans();
                                if (txtReadTrans != null) {
                                    String pt = txtReadTrans.getPt();
                                    if (pt != null && StringFormatter.strippedLength("<.*?>", "compile(...)", pt, "", "replaceAll(...)") > 0) {
                                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs);
                                        String label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                        pairs.add(new ContentPair(label, pt));
                                    }
                                }
                                break;
                            }
                            case "th": {
                                String txtAudio = general.getTxtAudio();
                                if (txtAudio != null && StringFormatter.strippedLength("<.*?>", "compile(...)", txtAudio, "", "replaceAll(...)") > 0) {
                                    ArrayList pairs = examQuestionFragment.currentQuestionId;
                                    ij1.h(pairs);
                                    String label = examQuestionFragment.getString(R.string.subtitle);
                                    ij1.k("getString(...)", label);
                                    pairs.add(new ContentPair(label, txtAudio));
                                }
                                ExamJSONObject.Trans txtAudioTrans = general.getTxtAudioTrans();
                                if (txtAudioTrans != null) {
                                    String th = txtAudioTrans.getTh();
                                    if (th != null && StringFormatter.strippedLength("<.*?>", "compile(...)", th, "", "replaceAll(...)") > 0) {
                                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs);
                                        String label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                        pairs.add(new ContentPair(label, th));
                                    }
                                }
                                ExamJSONObject.Trans txtReadTrans = general.getTxtReadTrans();
                                if (txtReadTrans != null) {
                                    String th = txtReadTrans.getTh();
                                    if (th != null && StringFormatter.strippedLength("<.*?>", "compile(...)", th, "", "replaceAll(...)") > 0) {
                                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs);
                                        String label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                        pairs.add(new ContentPair(label, th));
                                    }
                                }
                                break;
                            }
                            case "vi": {
                                String txtAudio = general.getTxtAudio();
                                if (txtAudio != null && StringFormatter.strippedLength("<.*?>", "compile(...)", txtAudio, "", "replaceAll(...)") > 0) {
                                    ArrayList pairs = examQuestionFragment.currentQuestionId;
                                    ij1.h(pairs);
                                    String label = examQuestionFragment.getString(R.string.subtitle);
                                    ij1.k("getString(...)", label);
                                    pairs.add(new ContentPair(label, txtAudio));
                                }
                                ExamJSONObject.Trans txtAudioTrans = general.getTxtAudioTrans();
                                if (txtAudioTrans != null) {
                                    String vi = txtAudioTrans.getVi();
                                    if (vi != null && StringFormatter.strippedLength("<.*?>", "compile(...)", vi, "", "replaceAll(...)") > 0) {
                                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs);
                                        String label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                        pairs.add(new ContentPair(label, vi));
                                    }
                                }
                                ExamJSONObject.Trans txtReadTrans = general.getTxtReadTrans();
                                if (txtReadTrans != null) {
                                    String vi = txtReadTrans.getVi();
                                    if (vi != null && StringFormatter.strippedLength("<.*?>", "compile(...)", vi, "", "replaceAll(...)") > 0) {
                                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs);
                                        String label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                        pairs.add(new ContentPair(label, vi));
                                    }
                                }
                                break;
                            }
                            case "zh-CN": {
                                String txtAudio = general.getTxtAudio();
                                if (txtAudio != null && StringFormatter.strippedLength("<.*?>", "compile(...)", txtAudio, "", "replaceAll(...)") > 0) {
                                    ArrayList pairs = examQuestionFragment.currentQuestionId;
                                    ij1.h(pairs);
                                    String label = examQuestionFragment.getString(R.string.subtitle);
                                    ij1.k("getString(...)", label);
                                    pairs.add(new ContentPair(label, txtAudio));
                                }
                                ExamJSONObject.Trans txtAudioTrans = general.getTxtAudioTrans();
                                if (txtAudioTrans != null) {
                                    String zhCN = txtAudioTrans.getZhCN();
                                    if (zhCN != null && StringFormatter.strippedLength("<.*?>", "compile(...)", zhCN, "", "replaceAll(...)") > 0) {
                                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs);
                                        String label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                        pairs.add(new ContentPair(label, zhCN));
                                    }
                                }
                                ExamJSONObject.Trans txtReadTrans = general.getTxtReadTrans();
                                if (txtReadTrans != null) {
                                    String zhCN = txtReadTrans.getZhCN();
                                    if (zhCN != null && StringFormatter.strippedLength("<.*?>", "compile(...)", zhCN, "", "replaceAll(...)") > 0) {
                                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs);
                                        String label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                        pairs.add(new ContentPair(label, zhCN));
                                    }
                                }
                                break;
                            }
                            case "zh-TW": {
                                String txtAudio = general.getTxtAudio();
                                if (txtAudio != null && StringFormatter.strippedLength("<.*?>", "compile(...)", txtAudio, "", "replaceAll(...)") > 0) {
                                    ArrayList pairs = examQuestionFragment.currentQuestionId;
                                    ij1.h(pairs);
                                    String label = examQuestionFragment.getString(R.string.subtitle);
                                    ij1.k("getString(...)", label);
                                    pairs.add(new ContentPair(label, txtAudio));
                                }
                                ExamJSONObject.Trans txtAudioTrans = general.getTxtAudioTrans();
                                if (txtAudioTrans != null) {
                                    String zhTW = txtAudioTrans.getZhTW();
                                    if (zhTW != null && StringFormatter.strippedLength("<.*?>", "compile(...)", zhTW, "", "replaceAll(...)") > 0) {
                                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs);
                                        String label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                        pairs.add(new ContentPair(label, zhTW));
                                    }
                                }
                                ExamJSONObject.Trans txtReadTrans = general.getTxtReadTrans();
                                if (txtReadTrans != null) {
                                    String zhTW = txtReadTrans.getZhTW();
                                    if (zhTW != null && StringFormatter.strippedLength("<.*?>", "compile(...)", zhTW, "", "replaceAll(...)") > 0) {
                                        ArrayList pairs = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs);
                                        String label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                        pairs.add(new ContentPair(label, zhTW));
                                    }
                                }
                                break;
                            }
                            // A language with no case of its own gets only the subtitle, with no
                            // translations.
                            default: {
                                String txtAudio = general.getTxtAudio();
                                if (txtAudio != null && StringFormatter.strippedLength("<.*?>", "compile(...)", txtAudio, "", "replaceAll(...)") > 0) {
                                    ArrayList pairs = examQuestionFragment.currentQuestionId;
                                    ij1.h(pairs);
                                    String label = examQuestionFragment.getString(R.string.subtitle);
                                    ij1.k("getString(...)", label);
                                    pairs.add(new ContentPair(label, txtAudio));
                                }
                                break;
                            }
                        }
                    }
                    ArrayList pages = new ArrayList<>();
                    ArrayList titles = new ArrayList<>();
                    ArrayList explainPages = new ArrayList<>();
                    ArrayList usedIndexes = new ArrayList<>();
                    int partGroup = AppUtils.getPartGroup(examQuestionFragment.getContentKind());
                    // For a nonzero part group, the subtitle and translation pages go first, in an
                    // order set by the group. All remaining pairs are appended after them.
                    if (partGroup != 0) {
                        // Pages that belong first, in the order of the question's part group
                        for (int tab = 0; tab < 2; tab++) {
                            String label;
                            // Group 1 puts the subtitle before the translation. Every other
                            // nonzero group puts the translation first. Only tabs 0 and 1 are
                            // visited.
                            if (partGroup == 1) {
                                if (tab != 0) {
                                    if (tab != 1) {
                                        if (tab != 2) {
                                            label = "";
                                        } else {
                                            label = examQuestionFragment.getString(R.string.keyword);
                                            ij1.k("getString(...)", label);
                                        }
                                    } else {
                                        label = examQuestionFragment.getString(R.string.translation);
                                        ij1.k("getString(...)", label);
                                    }
                                } else {
                                    label = examQuestionFragment.getString(R.string.subtitle);
                                    ij1.k("getString(...)", label);
                                }
                            } else if (tab != 0) {
                                if (tab != 1) {
                                    if (tab != 2) {
                                        label = "";
                                    } else {
                                        label = examQuestionFragment.getString(R.string.keyword);
                                        ij1.k("getString(...)", label);
                                    }
                                } else {
                                    label = examQuestionFragment.getString(R.string.subtitle);
                                    ij1.k("getString(...)", label);
                                }
                            } else {
                                label = examQuestionFragment.getString(R.string.translation);
                                ij1.k("getString(...)", label);
                            }
                            ArrayList pairs = examQuestionFragment.currentQuestionId;
                            // Finds the first pair whose title equals the label, or -1 if none
                            // does. If two pairs share a title, for example two translations, only
                            // the first is moved forward.
                            Iterable<IndexedValue> indexedPairs = pairs != null ? CollectionsKt.withIndex(pairs) : null;
                            ij1.h(indexedPairs);
                            Iterator it = indexedPairs.iterator();
                            int index;
                            while (true) {
                                if (it.hasNext()) {
                                    IndexedValue item = (IndexedValue) it.next();
                                    if (ij1.c(((ContentPair) item.getValue()).title, label)) {
                                        index = item.getIndex();
                                        break;
                                    }
                                } else {
                                    index = -1;
                                    break;
                                }
                            }
                            // Indexes recorded here are skipped by the second pass, so no pair
                            // becomes two pages.
                            if (index >= 0 && label.length() > 0) {
                                usedIndexes.add(Integer.valueOf(index));
                                ArrayList pairs2 = examQuestionFragment.currentQuestionId;
                                ij1.h(pairs2);
                                String content = ((ContentPair) pairs2.get(index)).content;
                                // A content of the literal text "null" adds no page.
                                if (!ij1.c(content, "null")) {
                                    boolean highlighted = false;
                                    if (examQuestionFragment.dbHelper != null) {
                                        ArrayList pairs3 = examQuestionFragment.currentQuestionId;
                                        ij1.h(pairs3);
                                        // Translation pages are never highlighted in this pass.
                                        // When the highlighter throws IllegalStateException, the
                                        // plain wrapper below is used instead.
                                        if (!ij1.c(((ContentPair) pairs3.get(index)).title, examQuestionFragment.getString(R.string.translation))) {
                                            try {
                                                TheoryDbHelper theoryDbHelper = examQuestionFragment.dbHelper;
                                                ij1.h(theoryDbHelper);
                                                content = "<div class=\"explain_question2\">" + theoryDbHelper.highlightWords(examQuestionFragment.requireContext(), content, true, false, examQuestionFragment.getPrefs().getThemeValue()) + "</div>";
                                                highlighted = true;
                                            } catch (IllegalStateException ignored) {
                                            }
                                        }
                                    }
                                    // Every page in this pass ends up inside the explain_question2
                                    // div, whether or not highlighting succeeded.
                                    if (!highlighted) {
                                        content = StringFormatter.concat("<div class=\"explain_question2\">", content, "</div>");
                                    }
                                    ExplainQuestionFragment page = ExplainQuestionFragment.newInstance(content, examQuestionFragment.fontSize, examQuestionFragment.explainCallback, "", "", "");
                                    explainPages.add(page);
                                    pages.add(page);
                                    ArrayList pairs4 = examQuestionFragment.currentQuestionId;
                                    ij1.h(pairs4);
                                    titles.add(((ContentPair) pairs4.get(index)).title);
                                }
                            }
                        }
                    }
                    ArrayList allPairs = examQuestionFragment.currentQuestionId;
                    if (allPairs != null) {
                        int pairCount = allPairs.size();
                        for (int i = 0; i < pairCount; i++) {
                            // The second pass adds the pairs the first pass did not use, in their
                            // original order.
                            if (!usedIndexes.contains(Integer.valueOf(i))) {
                                ArrayList pairs = examQuestionFragment.currentQuestionId;
                                ij1.h(pairs);
                                String content = ((ContentPair) pairs.get(i)).content;
                                if (!ij1.c(content, "null")) {
                                    TheoryDbHelper theoryDbHelper = examQuestionFragment.dbHelper;
                                    if (theoryDbHelper != null) {
                                        try {
                                            content = "<div class=\"explain_question2\">" + theoryDbHelper.highlightWords(examQuestionFragment.requireContext(), content, true, false, examQuestionFragment.getPrefs().getThemeValue()) + "</div>";
                                        } catch (IllegalStateException ignored) {
                                        }
                                    }
                                    ExplainQuestionFragment page = ExplainQuestionFragment.newInstance(content, examQuestionFragment.fontSize, examQuestionFragment.explainCallback, "", "", "");
                                    explainPages.add(page);
                                    pages.add(page);
                                    ArrayList pairs2 = examQuestionFragment.currentQuestionId;
                                    ij1.h(pairs2);
                                    titles.add(((ContentPair) pairs2.get(i)).title);
                                }
                            }
                        }
                    }
                    FragmentManager childFragmentManager = examQuestionFragment.getChildFragmentManager();
                    ij1.k("getChildFragmentManager(...)", childFragmentManager);
                    examQuestionFragment.explainAdapter = new app.pager.ViewPagerAdapter(childFragmentManager, pages, titles, 2);
                    FragmentExamQuestionBinding examQuestionBinding = examQuestionFragment.binding;
                    ij1.h(examQuestionBinding);
                    ((BottomSheetViewPager) ((ExplainLayoutBinding) examQuestionBinding.viewIncludeLayoutExplain).viewPager).setAdapter(examQuestionFragment.explainAdapter);
                    FragmentExamQuestionBinding examQuestionBinding2 = examQuestionFragment.binding;
                    ij1.h(examQuestionBinding2);
                    ((BottomSheetViewPager) ((ExplainLayoutBinding) examQuestionBinding2.viewIncludeLayoutExplain).viewPager).setOffscreenPageLimit(pages.size());
                    FragmentExamQuestionBinding examQuestionBinding3 = examQuestionFragment.binding;
                    ij1.h(examQuestionBinding3);
                    ViewPager pager = (BottomSheetViewPager) ((ExplainLayoutBinding) examQuestionBinding3.viewIncludeLayoutExplain).viewPager;
                    FragmentExamQuestionBinding examQuestionBinding4 = examQuestionFragment.binding;
                    ij1.h(examQuestionBinding4);
                    TabLayout layout = (TabLayout) ((ExplainLayoutBinding) examQuestionBinding4.viewIncludeLayoutExplain).tabLayout;
                    pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(layout));
                    FragmentExamQuestionBinding examQuestionBinding5 = examQuestionFragment.binding;
                    ij1.h(examQuestionBinding5);
                    TabLayout tabLayout = (TabLayout) ((ExplainLayoutBinding) examQuestionBinding5.viewIncludeLayoutExplain).tabLayout;
                    FragmentExamQuestionBinding examQuestionBinding6 = examQuestionFragment.binding;
                    ij1.h(examQuestionBinding6);
                    tabLayout.setupWithViewPager((BottomSheetViewPager) ((ExplainLayoutBinding) examQuestionBinding6.viewIncludeLayoutExplain).viewPager);
                    // Tab mode 1 is MODE_FIXED and 0 is MODE_SCROLLABLE. Exactly three tabs are
                    // fixed, and any other count scrolls.
                    FragmentExamQuestionBinding examQuestionBinding7 = examQuestionFragment.binding;
                    ij1.h(examQuestionBinding7);
                    ((TabLayout) ((ExplainLayoutBinding) examQuestionBinding7.viewIncludeLayoutExplain).tabLayout).setTabMode(pages.size() == 3 ? 1 : 0);
                }
                // Reached only after isExplainShowing has been set, either by an earlier run or by this
                // one.
                examQuestionFragment.animateExplain(examQuestionFragment.isExplainShowing ? 1 : 0);
                return;
            }
            case 25: {
                SpeakingQuestionFragment speakingQuestionFragment = (SpeakingQuestionFragment) this.O;
                ij1.l("this$0", speakingQuestionFragment);
                // A zero offset registers a one-off layout listener on the answer layout. Each
                // part of the binding chain may be null, and then nothing is registered.
                if (speakingQuestionFragment.scrollY == 0) {
                    ExamTestBinding examTestBinding = speakingQuestionFragment.binding;
                    if (examTestBinding != null) {
                        View answerLayout = (ConstraintLayout) examTestBinding.viewContainer;
                        if (answerLayout != null) {
                            ViewTreeObserver viewTreeObserver = answerLayout.getViewTreeObserver();
                            if (viewTreeObserver != null) {
                                viewTreeObserver.addOnGlobalLayoutListener(new ViewLayoutListener(1, speakingQuestionFragment, true));
                            }
                        }
                    }
                }
                // pendingShow is a one-time guard flag. The explanation loads at most once and
                // only when a panel height is known.
                if (!speakingQuestionFragment.pendingShow && speakingQuestionFragment.sheetHeight > 0) {
                    speakingQuestionFragment.pendingShow = true;
                    if (!speakingQuestionFragment.hasAnswered) {
                        speakingQuestionFragment.setupPager();
                    }
                    speakingQuestionFragment.animateSheet(speakingQuestionFragment.pendingShow ? 1 : 0);
                }
                return;
            }
            case 26: {
                WritingTestQuestionFragment writingTestQuestionFragment = (WritingTestQuestionFragment) this.O;
                ij1.l("this$0", writingTestQuestionFragment);
                // Same layout hook as the speaking question screen, using listener kind 2.
                if (writingTestQuestionFragment.scrollOffset == 0) {
                    ComingSoonBinding comingSoonBinding = writingTestQuestionFragment.binding;
                    if (comingSoonBinding != null) {
                        View answerLayout = (ConstraintLayout) comingSoonBinding.viewContainer;
                        if (answerLayout != null) {
                            ViewTreeObserver viewTreeObserver = answerLayout.getViewTreeObserver();
                            if (viewTreeObserver != null) {
                                viewTreeObserver.addOnGlobalLayoutListener(new ViewLayoutListener(2, writingTestQuestionFragment, true));
                            }
                        }
                    }
                }
                // needsPanelReset guards the panel setup. isSubmitted below guards the page build,
                // so pages are built only once.
                if (!writingTestQuestionFragment.needsPanelReset && writingTestQuestionFragment.panelHeight > 0) {
                    writingTestQuestionFragment.needsPanelReset = true;
                    if (!writingTestQuestionFragment.isSubmitted) {
                        writingTestQuestionFragment.isSubmitted = true;
                        ArrayList pages = new ArrayList<>();
                        ArrayList titles = new ArrayList<>();
                        ExamJSONObject.Question question = writingTestQuestionFragment.question;
                        String kind = question != null ? question.getKind() : null;
                        buildPages:
                        {
                            if (kind == null) {
                                break buildPages;
                            }
                            // Each hash test is confirmed with equals, so only an exact kind
                            // string picks a branch. Any other or null kind leaves the page list
                            // empty.
                            int hashCode = kind.hashCode();
                            if (hashCode != -1624489437) {
                                if (hashCode != -304998963) {
                                    if (hashCode != -271201275 || !kind.equals("respond a request")) {
                                        break buildPages;
                                    }
                                    // With English settings, a request response shows only the
                                    // sample taken from the audio text.
                                    if (ij1.c(writingTestQuestionFragment.getPrefs().getLanguageDevice(), "en")) {
                                        ExamJSONObject.Question sampleQuestion = writingTestQuestionFragment.question;
                                        ExamJSONObject.General sampleGeneral = sampleQuestion != null ? sampleQuestion.getGeneral() : null;
                                        String sample = sampleGeneral != null ? sampleGeneral.getTxtAudio() : null;
                                        if (sample != null && sample.length() != 0) {
                                            String label = writingTestQuestionFragment.getString(R.string.sample);
                                            ij1.k("getString(...)", label);
                                            titles.add(label);
                                            ExamJSONObject.Question pageQuestion = writingTestQuestionFragment.question;
                                            ExamJSONObject.General pageGeneral = pageQuestion != null ? pageQuestion.getGeneral() : null;
                                            String text = pageGeneral != null ? pageGeneral.getTxtAudio() : null;
                                            pages.add(ExplainQuestionFragment.newInstance(StringFormatter.concatChecked(text, "<div class=\"stringAnswer2\">", text, "</div>"), writingTestQuestionFragment.fontSize, null, "", "", ""));
                                        }
                                        break buildPages;
                                    }
                                    // For other languages the order is topic, then sample, then
                                    // translated sample. Translations are read only from the vi
                                    // field, whatever the chosen language.
                                    ExamJSONObject.Question topicQuestion = writingTestQuestionFragment.question;
                                    ExamJSONObject.General topicGeneral = topicQuestion != null ? topicQuestion.getGeneral() : null;
                                    ExamJSONObject.Trans topicTrans = topicGeneral != null ? topicGeneral.getTxtReadTrans() : null;
                                    String topic = topicTrans != null ? topicTrans.getVi() : null;
                                    if (topic != null && topic.length() != 0) {
                                        String label = writingTestQuestionFragment.getString(R.string.topic);
                                        ij1.k("getString(...)", label);
                                        titles.add(label);
                                        ExamJSONObject.Question pageQuestion = writingTestQuestionFragment.question;
                                        ExamJSONObject.General pageGeneral = pageQuestion != null ? pageQuestion.getGeneral() : null;
                                        ExamJSONObject.Trans pageTrans = pageGeneral != null ? pageGeneral.getTxtReadTrans() : null;
                                        String text = pageTrans != null ? pageTrans.getVi() : null;
                                        pages.add(ExplainQuestionFragment.newInstance(StringFormatter.concatChecked(text, "<div class=\"stringAnswer2\">", text, "</div>"), writingTestQuestionFragment.fontSize, null, "", "", ""));
                                    }
                                    ExamJSONObject.Question sampleQuestion = writingTestQuestionFragment.question;
                                    ExamJSONObject.General sampleGeneral = sampleQuestion != null ? sampleQuestion.getGeneral() : null;
                                    String sample = sampleGeneral != null ? sampleGeneral.getTxtAudio() : null;
                                    if (sample != null && sample.length() != 0) {
                                        String label = writingTestQuestionFragment.getString(R.string.sample);
                                        ij1.k("getString(...)", label);
                                        titles.add(label);
                                        ExamJSONObject.Question pageQuestion = writingTestQuestionFragment.question;
                                        ExamJSONObject.General pageGeneral = pageQuestion != null ? pageQuestion.getGeneral() : null;
                                        String text = pageGeneral != null ? pageGeneral.getTxtAudio() : null;
                                        pages.add(ExplainQuestionFragment.newInstance(StringFormatter.concatChecked(text, "<div class=\"stringAnswer2\">", text, "</div>"), writingTestQuestionFragment.fontSize, null, "", "", ""));
                                    }
                                    ExamJSONObject.Question translationQuestion = writingTestQuestionFragment.question;
                                    ExamJSONObject.General translationGeneral = translationQuestion != null ? translationQuestion.getGeneral() : null;
                                    ExamJSONObject.Trans translationTrans = translationGeneral != null ? translationGeneral.getTxtAudioTrans() : null;
                                    String translation = translationTrans != null ? translationTrans.getVi() : null;
                                    if (translation != null && translation.length() != 0) {
                                        String label = writingTestQuestionFragment.getString(R.string.translate_sample_post);
                                        ij1.k("getString(...)", label);
                                        titles.add(label);
                                        ExamJSONObject.Question pageQuestion = writingTestQuestionFragment.question;
                                        ExamJSONObject.General pageGeneral = pageQuestion != null ? pageQuestion.getGeneral() : null;
                                        ExamJSONObject.Trans pageTrans = pageGeneral != null ? pageGeneral.getTxtAudioTrans() : null;
                                        String text = pageTrans != null ? pageTrans.getVi() : null;
                                        pages.add(ExplainQuestionFragment.newInstance(StringFormatter.concatChecked(text, "<div class=\"stringAnswer2\">", text, "</div>"), writingTestQuestionFragment.fontSize, null, "", "", ""));
                                    }
                                    break buildPages;
                                }
                                if (!kind.equals("write an opinion essay")) {
                                    break buildPages;
                                }
                            } else if (!kind.equals("write a sentence")) {
                                break buildPages;
                            }
                            // The sentence and essay kinds take the sample from the reading text
                            // instead of the audio text. English settings show only that sample.
                            if (ij1.c(writingTestQuestionFragment.getPrefs().getLanguageDevice(), "en")) {
                                ExamJSONObject.Question sampleQuestion = writingTestQuestionFragment.question;
                                ExamJSONObject.General sampleGeneral = sampleQuestion != null ? sampleQuestion.getGeneral() : null;
                                String sample = sampleGeneral != null ? sampleGeneral.getTxtRead() : null;
                                if (sample != null && sample.length() != 0) {
                                    String label = writingTestQuestionFragment.getString(R.string.sample);
                                    ij1.k("getString(...)", label);
                                    titles.add(label);
                                    ExamJSONObject.Question pageQuestion = writingTestQuestionFragment.question;
                                    ExamJSONObject.General pageGeneral = pageQuestion != null ? pageQuestion.getGeneral() : null;
                                    String text = pageGeneral != null ? pageGeneral.getTxtRead() : null;
                                    pages.add(ExplainQuestionFragment.newInstance(StringFormatter.concatChecked(text, "<div class=\"stringAnswer2\">", text, "</div>"), writingTestQuestionFragment.fontSize, null, "", "", ""));
                                }
                            } else {
                                // Other languages add the reading text's vi translation after the
                                // sample. Empty or null entries add no tab.
                                ExamJSONObject.Question sampleQuestion = writingTestQuestionFragment.question;
                                ExamJSONObject.General sampleGeneral = sampleQuestion != null ? sampleQuestion.getGeneral() : null;
                                String sample = sampleGeneral != null ? sampleGeneral.getTxtRead() : null;
                                if (sample != null && sample.length() != 0) {
                                    String label = writingTestQuestionFragment.getString(R.string.sample);
                                    ij1.k("getString(...)", label);
                                    titles.add(label);
                                    ExamJSONObject.Question pageQuestion = writingTestQuestionFragment.question;
                                    ExamJSONObject.General pageGeneral = pageQuestion != null ? pageQuestion.getGeneral() : null;
                                    String text = pageGeneral != null ? pageGeneral.getTxtRead() : null;
                                    pages.add(ExplainQuestionFragment.newInstance(StringFormatter.concatChecked(text, "<div class=\"stringAnswer2\">", text, "</div>"), writingTestQuestionFragment.fontSize, null, "", "", ""));
                                }
                                ExamJSONObject.Question translationQuestion = writingTestQuestionFragment.question;
                                ExamJSONObject.General translationGeneral = translationQuestion != null ? translationQuestion.getGeneral() : null;
                                ExamJSONObject.Trans translationTrans = translationGeneral != null ? translationGeneral.getTxtReadTrans() : null;
                                String translation = translationTrans != null ? translationTrans.getVi() : null;
                                if (translation != null && translation.length() != 0) {
                                    String label = writingTestQuestionFragment.getString(R.string.translate_sample_post);
                                    ij1.k("getString(...)", label);
                                    titles.add(label);
                                    ExamJSONObject.Question pageQuestion = writingTestQuestionFragment.question;
                                    ExamJSONObject.General pageGeneral = pageQuestion != null ? pageQuestion.getGeneral() : null;
                                    ExamJSONObject.Trans pageTrans = pageGeneral != null ? pageGeneral.getTxtReadTrans() : null;
                                    String text = pageTrans != null ? pageTrans.getVi() : null;
                                    pages.add(ExplainQuestionFragment.newInstance(StringFormatter.concatChecked(text, "<div class=\"stringAnswer2\">", text, "</div>"), writingTestQuestionFragment.fontSize, null, "", "", ""));
                                }
                            }
                        }
                        FragmentManager childFragmentManager = writingTestQuestionFragment.getChildFragmentManager();
                        ij1.k("getChildFragmentManager(...)", childFragmentManager);
                        writingTestQuestionFragment.answerHolder = new ExamPagerAdapter(childFragmentManager, pages, titles, 2);
                        ComingSoonBinding comingSoonBinding2 = writingTestQuestionFragment.binding;
                        ij1.h(comingSoonBinding2);
                        ((BottomSheetViewPager) ((ExplainLayoutBinding) comingSoonBinding2.explainLayout).viewPager).setAdapter(writingTestQuestionFragment.answerHolder);
                        // Same setup as the explanation pager: all pages are kept offscreen, and
                        // exactly three tabs use fixed mode.
                        ComingSoonBinding comingSoonBinding3 = writingTestQuestionFragment.binding;
                        ij1.h(comingSoonBinding3);
                        ((BottomSheetViewPager) ((ExplainLayoutBinding) comingSoonBinding3.explainLayout).viewPager).setOffscreenPageLimit(pages.size());
                        ComingSoonBinding comingSoonBinding4 = writingTestQuestionFragment.binding;
                        ij1.h(comingSoonBinding4);
                        ViewPager pager = (BottomSheetViewPager) ((ExplainLayoutBinding) comingSoonBinding4.explainLayout).viewPager;
                        ComingSoonBinding comingSoonBinding5 = writingTestQuestionFragment.binding;
                        ij1.h(comingSoonBinding5);
                        TabLayout layout = (TabLayout) ((ExplainLayoutBinding) comingSoonBinding5.explainLayout).tabLayout;
                        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(layout));
                        ComingSoonBinding comingSoonBinding6 = writingTestQuestionFragment.binding;
                        ij1.h(comingSoonBinding6);
                        TabLayout tabLayout = (TabLayout) ((ExplainLayoutBinding) comingSoonBinding6.explainLayout).tabLayout;
                        ComingSoonBinding comingSoonBinding7 = writingTestQuestionFragment.binding;
                        ij1.h(comingSoonBinding7);
                        tabLayout.setupWithViewPager((BottomSheetViewPager) ((ExplainLayoutBinding) comingSoonBinding7.explainLayout).viewPager);
                        ComingSoonBinding comingSoonBinding8 = writingTestQuestionFragment.binding;
                        ij1.h(comingSoonBinding8);
                        ((TabLayout) ((ExplainLayoutBinding) comingSoonBinding8.explainLayout).tabLayout).setTabMode(pages.size() == 3 ? 1 : 0);
                    }
                    // At this point the guard has just been set to true, so the panel animation
                    // always gets 1.
                    writingTestQuestionFragment.animatePanel(writingTestQuestionFragment.needsPanelReset ? 1 : 0);
                }
/* app kind of another code version: nothing creates it; not built:
                return;
            }
            case 27: {
                MireNorAnswerFragment mireNorAnswerFragment = (MireNorAnswerFragment) this.O;
                ij1.l("this$0", mireNorAnswerFragment);
                ArrayList pages = new ArrayList<>();
                ArrayList titles = new ArrayList<>();
                ActionDispatcher actionDispatcher = mireNorAnswerFragment.callback;
                Bundle listeningArgs = new Bundle();
                // The online answer screen builds its two tabs directly: TYPE 1 for listening and
                // TYPE 2 for reading, sharing one action dispatcher.
                listeningArgs.putInt("TYPE", 1);
                ExamAnswerTabsFragment listeningTab = new ExamAnswerTabsFragment();
                listeningTab.k0(listeningArgs);
                listeningTab.listener = actionDispatcher;
                pages.add(listeningTab);
                String listeningTitle = mireNorAnswerFragment.getString(R.string.listening_practice);
                ij1.k("getString(...)", listeningTitle);
                titles.add(listeningTitle);
                Bundle readingArgs = new Bundle();
                readingArgs.putInt("TYPE", 2);
                ExamAnswerTabsFragment readingTab = new ExamAnswerTabsFragment();
                readingTab.k0(readingArgs);
                readingTab.listener = actionDispatcher;
                pages.add(readingTab);
                String readingTitle = mireNorAnswerFragment.getString(R.string.reading_practice);
                ij1.k("getString(...)", readingTitle);
                titles.add(readingTitle);
                w0_2 childFragmentManager = mireNorAnswerFragment.getChildFragmentManager();
                ij1.k("getChildFragmentManager(...)", childFragmentManager);
                // Adapter mode 1 here, where the offline answer screen uses 0. The pager is
                // created once and gets its id before the adapter, as in kind 21.
                ExamPagerAdapter examPagerAdapter = new ExamPagerAdapter(childFragmentManager, pages, titles, 1);
                if (mireNorAnswerFragment.viewPager == null) {
                    mireNorAnswerFragment.viewPager = new CustomViewPager(mireNorAnswerFragment.g0());
                }
                CustomViewPager customViewPager = mireNorAnswerFragment.viewPager;
                if (customViewPager != null) {
                    customViewPager.setId(R.id.viewPagerCustom);
                    customViewPager.setAdapter(examPagerAdapter);
                }
                mireNorAnswerFragment.e0().runOnUiThread(new BoundRunnable(mireNorAnswerFragment, 25, examPagerAdapter));
*/
                return;
            }
            default: {
/* app kind of another code version: SpeakingQuesFragment exists nowhere in the tree and only a commented line of PracticePagerAdapter creates this kind; not built:
                SpeakingQuesFragment speakingQuesFragment = (SpeakingQuesFragment) this.O;
                ij1.l("this$0", speakingQuesFragment);
                // Same layout hook as kinds 25 and 26, reading the answer layout from sizeValue
                // and using listener kind 3.
                if (speakingQuesFragment.scrollPosition == 0) {
                    StateHolder stateHolder = speakingQuesFragment.binding;
                    if (stateHolder != null) {
                        View answerLayout = (ConstraintLayout) stateHolder.sizeValue;
                        if (answerLayout != null) {
                            ViewTreeObserver viewTreeObserver = answerLayout.getViewTreeObserver();
                            if (viewTreeObserver != null) {
                                viewTreeObserver.addOnGlobalLayoutListener(new ViewLayoutListener(3, speakingQuesFragment, true));
                            }
                        }
                    }
                }
                // pendingAnimation is a one-time guard. The explanation loads only when content is
                // not yet loaded and a peek height is known.
                if (!speakingQuesFragment.pendingAnimation && speakingQuesFragment.sheetPeekHeight > 0) {
                    speakingQuesFragment.pendingAnimation = true;
                    if (!speakingQuesFragment.isContentLoaded) {
                        speakingQuesFragment.loadExplanation();
                    }
                    speakingQuesFragment.setPanelVisible(speakingQuesFragment.pendingAnimation ? 1 : 0);
                }
*/
                return;
            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged.
        // The RuntimeException return type only lets callers write "throw sneakyThrow(...)" so the
        // compiler sees the branch end.
        throw (T) thrown;
    }
}
