/*
 * Runs one step of an on-screen guide once a layout pass has placed the target view. It detaches
 * itself from the observer, scrolls the page so the target is in view, then shows a spotlight
 * around it. mode 0 and 1 highlight two sections of a PracticeFragment; any other value highlights
 * the package list of an UpgradeFragment. offset is the scroll margin unit and is also passed to
 * the spotlight's bounds callback.
 */
package app.home;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.custom_view.home.HistoryHomeItemView;
import com.belmevex.migiitoeic.view.fragment.home.UpgradeFragment;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import app.base.BaseFragment;
import dispatch.CallbackDispatcher;
import app.tutorial.spotlight.FocusShape;
import app.tutorial.spotlight.GuideAlignment;
import app.tutorial.spotlight.SpotlightGuide;

public final class GlobalLayoutGuide implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int offset;
    public final BaseFragment owner;
    public final int mode;

    public GlobalLayoutGuide(BaseFragment owner, int offset, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.offset = offset;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.mode) {
            case 0: {
                PracticeFragment fragment = (PracticeFragment) owner;
                if (fragment.binding != null) {
                    View target = (LinearLayout) fragment.binding.undenary;
                    if (target != null) {
                        ViewTreeObserver viewTreeObserver = target.getViewTreeObserver();
                        if (viewTreeObserver != null) {
                            // Removing the listener first keeps the guide from being shown again
                            // on every later layout pass.
                            viewTreeObserver.removeOnGlobalLayoutListener(this);
                        }
                    }
                }
                // getY is relative to the parent, and the scroll leaves three offsets of space
                // above the target. For example, y 900 and offset 40 scroll to 780; a y of 0 or
                // less does not scroll.
                int y = (int) ((LinearLayout) fragment.binding.undenary).getY();
                if (y > 0) {
                    ((NestedScrollView) fragment.binding.nonary).scrollTo(0, y - offset * 3);
                }

                // The LayoutCallback gets the same offset and a mode matching this case, so its
                // bounds handling treats the owner as a PracticeFragment.
                new SpotlightGuide(fragment.requireActivity(), (LinearLayout) fragment.binding.undenary, -1, -1, -1, 1.0,
                        R.layout.layout_empty, new LayoutCallback(fragment, offset, 0), true, true,
                        FocusShape.ROUNDED_RECTANGLE, new CallbackDispatcher(fragment, 0), true, 20, 1,
                        fragment.getString(R.string.close_guide), GuideAlignment.LEFT, 0, 0, 0).show();
                break;
            }
            case 1: {
                PracticeFragment fragment = (PracticeFragment) owner;
                ((HistoryHomeItemView) fragment.binding.senary).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Here the margin is two offsets, and the scroll happens whatever y is.
                int y = (int) ((HistoryHomeItemView) fragment.binding.senary).getY();
                ((NestedScrollView) fragment.binding.nonary).scrollTo(0, y - offset * 2);

                new SpotlightGuide(fragment.requireActivity(), (HistoryHomeItemView) fragment.binding.senary, -1, -1, -1, 1.0,
                        R.layout.layout_empty, new LayoutCallback(fragment, offset, 1), true, true,
                        FocusShape.ROUNDED_RECTANGLE, new CallbackDispatcher(fragment, 1), true, 20, 1,
                        fragment.getString(R.string.close_guide), GuideAlignment.LEFT, 0, 0, 0).show();
                break;
            }
            default: {
                UpgradeFragment fragment = (UpgradeFragment) owner;
                ((DiscreteScrollView) fragment.binding.rvPremiumPackage).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int y = (int) ((DiscreteScrollView) fragment.binding.rvPremiumPackage).getY();
                // Scrolls only when the list's top lies below half the screen height minus the
                // status bar. With screen 2000, status bar 60, offset 40 and y 1500, y passes the
                // 940 threshold and the view scrolls to 80 + 500 = 580.
                if (y > fragment.getPrefs().getHeightScreen() / 2 - fragment.getPrefs().getStatusBarHeight()) {
                    ((NestedScrollView) fragment.binding.scrollView).scrollTo(0, offset * 2 + (y - fragment.getPrefs().getHeightScreen() / 2));
                }

                new SpotlightGuide(fragment.requireActivity(), (DiscreteScrollView) fragment.binding.rvPremiumPackage, -1, -1, -1, 1.0,
                        R.layout.layout_empty, new UpgradeLayoutListener(fragment, offset, 1), true, true,
                        FocusShape.ROUNDED_RECTANGLE, new UpgradeCallbacks(fragment, 1), true, 20, 1,
                        fragment.getString(R.string.close_guide), GuideAlignment.LEFT, 0, 0, 0).show();
                break;
            }
        }
    }
}
