/*
 * Reacts to values pushed to PracticeFragment's view model, and kind selects which source is
 * handled. n is the entry point: it casts the value and either calls handleEvent for string events
 * or switches tabs for integer events. Each handled event writes an empty string back to its view
 * model field, or null for the tab event, and no branch acts on that value, so the event is not
 * handled twice. Refreshing history tabs goes through the fragment's binding, which must be
 * non-null when an event arrives.
 */
package app.home;

import com.belmevex.migiitoeic.view.custom_view.home.HistoryHomeItemView;
import com.google.android.gms.internal.ads.ij1;

import app.ui.binding.ScreenHolder;

public final class HomeEventHandler extends oh.m_2 implements nh.b_2 {
    public final int kind;
    public final PracticeFragment fragment;

    public HomeEventHandler(PracticeFragment practiceFragment, int i) {
        super(1);
        this.kind = i;
        this.fragment = practiceFragment;
    }

    /**
     * n calls this for kinds 0, 1 and 3 or higher; kind 2 never reaches it.
     */
    public final void handleEvent(String str) {
        switch (this.kind) {
            case 0:
                // Kind 0 handles only onProcess_practice. Resetting the field to "" matches no
                // branch, so a repeat delivery is ignored.
                if (ij1.c(str, "onProcess_practice")) {
                    int i = PracticeFragment.REQUEST_CODE;
                    this.fragment.getViewModel().updateEvent.setValue("");
                    return;
                }
                return;
            case 1:
                // Kind 1 clears pendingEvent first, then refreshes history tab 1 for practice or
                // tab 2 for exam.
                if (ij1.c(str, "onHistory_practice")) {
                    int i = PracticeFragment.REQUEST_CODE;
                    this.fragment.getViewModel().pendingEvent.setValue("");
                    // binding.senary holds the history view and is cast to HistoryHomeItemView to
                    // refresh it.
                    ScreenHolder binding = this.fragment.binding;
                    ij1.h(binding);
                    ((HistoryHomeItemView) binding.senary).refreshTab(1);
                    return;
                }
                if (ij1.c(str, "onHistory_exam")) {
                    int i2 = PracticeFragment.REQUEST_CODE;
                    this.fragment.getViewModel().pendingEvent.setValue("");
                    ScreenHolder binding2 = this.fragment.binding;
                    ij1.h(binding2);
                    ((HistoryHomeItemView) binding2.senary).refreshTab(2);
                    return;
                }
                return;
            default:
                // A sign-out event clears chooseEvent and refreshes both history tabs, 1 then 2.
                if (ij1.c(str, "ON_EVENT_SIGN_OUT_DELETE_SYNC_PREMIUM")) {
                    int i3 = PracticeFragment.REQUEST_CODE;
                    this.fragment.getViewModel().chooseEvent.setValue("");
                    ScreenHolder binding3 = this.fragment.binding;
                    ij1.h(binding3);
                    ((HistoryHomeItemView) binding3.senary).refreshTab(1);
                    ScreenHolder binding4 = this.fragment.binding;
                    ij1.h(binding4);
                    ((HistoryHomeItemView) binding4.senary).refreshTab(2);
                    return;
                }
                return;
        }
    }

    @Override
    public final Object n(Object obj) {
        // Every kind returns Unit; the result carries no data.
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                handleEvent((String) obj);
                return unit;
            case 1:
                handleEvent((String) obj);
                return unit;
            case 2:
                // Kind 2 expects an Integer tab index and ignores null.
                Integer num = (Integer) obj;
                if (num != null) {
                    int i = PracticeFragment.REQUEST_CODE;
                    // syncEvent is set to null before acting, and the null check above ignores
                    // that value when it is delivered.
                    this.fragment.getViewModel().syncEvent.setValue(null);
                    int tab = num.intValue();
                    PracticeFragment practiceFragment = this.fragment;
                    if (practiceFragment.isAdded()) {
                        // Only indexes 0 and 1 select a tab; other values are used up without
                        // effect, and nothing happens while the fragment is detached.
                        if (tab != 0) {
                            if (tab == 1) {
                                practiceFragment.selectTab(1);
                            }
                        } else {
                            practiceFragment.selectTab(0);
                        }
                    }
                }
                return unit;
            default:
                handleEvent((String) obj);
                return unit;
        }
    }
}
