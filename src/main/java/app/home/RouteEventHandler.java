/*
 * invoke casts the observed value by eventType: type 1 expects a Boolean and is handled inline,
 * while every other type expects a String and goes to handleRouteEvent. That method switches on
 * eventType again and acts only when the string equals that type's one event name. Route work goes
 * through the shared RouteFragment, its view model event streams, its prefs and its current child
 * fragment, and invoke returns Unit on every path.
 */
package app.home;

import app.base.BaseFragment;
import app.route.RouteDetailFragment;
import app.banner.events.IdCallback;
import app.banner.events.ToggleCallback;
import com.belmevex.migiitoeic.view.fragment.home.RouteFragment;
import com.google.android.gms.internal.ads.ij1;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Observer for the route fragment's event LiveData; the event type selects which event is
 * handled. Each handled event is cleared on the view model before it is acted on.
 */
public final class RouteEventHandler extends Lambda implements Function1 {

    /**
     * Every action reads and writes through this fragment; the handler holds no state of its own.
     */
    public final RouteFragment routeFragment;
    /**
     * 0, 2, 3 and 4 each match one event string; 1 takes the Boolean load event; any other value
     * falls to the reset event.
     */
    public final int eventType;

    public RouteEventHandler(RouteFragment routeFragment, int eventType) {
        // Arity 1 for Kotlin's Lambda base, matching the single observed value.
        super(1);
        this.eventType = eventType;
        this.routeFragment = routeFragment;
    }

    @Override
    public Object invoke(Object arg) {
        Unit unit = Unit.INSTANCE;
        switch (eventType) {
            case 0: {
                // The cast throws ClassCastException if this type is attached to a stream that
                // does not carry strings.
                String str = (String) arg;
                handleRouteEvent(str);
                break;
            }
            case 1: {
                Boolean bool = (Boolean) arg;
                // The load event is cleared with null rather than an empty string, and this null
                // check makes that cleared value do nothing when it is observed.
                if (bool != null) {
                    int index = RouteFragment.DEFAULT_POS;
                    RouteFragment fragment = routeFragment;
                    fragment.getViewModel().loadEvent.setValue(null);
                    BaseFragment fragment3 = fragment.currentFragment;
                    if (fragment3 != null) {
                        if (fragment3 instanceof RouteDetailFragment) {
                            RouteDetailFragment fragment4 = (RouteDetailFragment) fragment3;
                            // Any RouteDetailFragment child is reloaded, then the intro callback,
                            // if set, receives FALSE.
                            fragment4.reloadRoute();
                        }
                    }
                    ToggleCallback callback = fragment.introCallback;
                    if (callback != null) {
                        callback.onToggle(Boolean.FALSE);
                    }
                }
                break;
            }
            case 2: {
                String str = (String) arg;
                handleRouteEvent(str);
                break;
            }
            case 3: {
                String str = (String) arg;
                handleRouteEvent(str);
                break;
            }
            case 4: {
                String str = (String) arg;
                handleRouteEvent(str);
                break;
            }
            default: {
                String str = (String) arg;
                handleRouteEvent(str);
                break;
            }
        }
        return unit;
    }

    /**
     * Each case compares arg with one constant only, so a cleared empty string or any other value
     * falls through without effect.
     */
    public void handleRouteEvent(String arg) {
        switch (eventType) {
            case 0: {
                if (ij1.c(arg, "ON_COMPLETE_TEST_LEVEL_ROUTE")) {
                    int index = RouteFragment.DEFAULT_POS;
                    RouteFragment fragment = routeFragment;
                    // Cleared with an empty string, which matches none of the expected strings, so
                    // the event isn't handled twice. Types 0 and 2 clear their own streams.
                    fragment.getViewModel().cacheEvent.setValue("");
                    // The stored target-score choice decides the next step; the reset event below
                    // clears that choice, so after a reset this branch takes the else path.
                    if (fragment.getPrefs().isDidChooseTargetScoreRoute()) {
                        IdCallback callback = fragment.routeCallback;
                        if (callback != null) {
                            callback.onIdSelected(-1);
                        }
                        RouteFragment.requestRouteDetail(fragment, true, false);
                    } else {
                        // the tab's first showing keeps the route choice rather than loading the placement again
                        fragment.setActive(false);
                        fragment.navigateToStep(5, true);
                    }
                }
                break;
            }
            case 2: {
                if (ij1.c(arg, "ON_COMPLETE_EVALUATE_ROUTE")) {
                    int index = RouteFragment.DEFAULT_POS;
                    RouteFragment fragment = routeFragment;
                    fragment.getViewModel().errorEvent.setValue("");
                    BaseFragment fragment3 = fragment.currentFragment;
                    if (fragment3 != null) {
                        if (fragment3 instanceof RouteDetailFragment) {
                            RouteDetailFragment fragment4 = (RouteDetailFragment) fragment3;
                            // The child is reloaded only while it is still added to its host.
                            if (fragment4.isAdded()) {
                                fragment4.reloadRoute();
                            }
                        }
                    }
                    ToggleCallback callback = fragment.introCallback;
                    if (callback != null) {
                        callback.onToggle(Boolean.FALSE);
                    }
                }
                break;
            }
            case 3: {
                if (ij1.c(arg, "ON_COMPLETE_EXAM_ROUTE")) {
                    int index = RouteFragment.DEFAULT_POS;
                    RouteFragment fragment = routeFragment;
                    // Exam completion is handled the same way as evaluation: clear, reload an
                    // added detail child, then give the intro callback FALSE.
                    fragment.getViewModel().successEvent.setValue("");
                    BaseFragment fragment3 = fragment.currentFragment;
                    if (fragment3 != null) {
                        if (fragment3 instanceof RouteDetailFragment) {
                            RouteDetailFragment fragment4 = (RouteDetailFragment) fragment3;
                            if (fragment4.isAdded()) {
                                fragment4.reloadRoute();
                            }
                        }
                    }
                    ToggleCallback callback = fragment.introCallback;
                    if (callback != null) {
                        callback.onToggle(Boolean.FALSE);
                    }
                }
                break;
            }
            case 4: {
                if (ij1.c(arg, "ON_LOAD_DATA_PREPARE_TEST_LEVEL")) {
                    int index = RouteFragment.DEFAULT_POS;
                    RouteFragment fragment = routeFragment;
                    fragment.getViewModel().updateEvent.setValue("");
                    // The flag is raised before moving to step 1 and re-checking the route step,
                    // so both calls run with it already set.
                    fragment.needsPrepareTest = true;
                    fragment.navigateToStep(1, false);
                    fragment.checkRouteStep();
                }
                break;
            }
            default: {
                if (ij1.c(arg, "ON_EVENT_RESET_ROUTE")) {
                    int index = RouteFragment.DEFAULT_POS;
                    RouteFragment fragment = routeFragment;
                    fragment.getViewModel().resetEvent.setValue("");
                    // Clearing the target-score choice before the request means the next
                    // test-level completion in type 0 goes to step 5 instead of requesting detail.
                    fragment.getPrefs().setDidChooseTargetScoreRoute(false);
                    RouteFragment.requestRouteDetail(fragment, false, true);
                }
                break;
            }
        }
    }
}
