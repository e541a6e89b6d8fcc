/*
 * Sets up the answer dialog's two-tab pager in two steps chosen by mode. Mode 0 builds the
 * listening and reading practice fragments and their titles, then creates the pager if needed and
 * gives it an id and the adapter. It then queues mode 1 on the UI thread. Mode 1, or any non-zero
 * value, swaps the progress bar for the pager inside the layout container and links the tab layout
 * to the pager. It then finds the ancestor that carries a ViewPagerBottomSheetBehavior and
 * attaches a BottomSheetPagerListener to the pager for it. The pager, progress bar and binding are
 * shared on the dialog, so mode 1 relies on the pager that mode 0 left there.
 */
package app.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior;

import com.belmevex.migiitoeic.R;
import app.adapter.ExamPagerAdapter;
import app.exam.answer.ExamAnswerFragment2;
import app.listener.dispatch.ActionDispatcher;
import com.belmevex.migiitoeic.app.pager.BottomSheetPagerListener;
import com.belmevex.migiitoeic.app.practice.PracticeFragmentFactory;
import app.ui.touch.IntroduceRouteOneBinding;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.belmevex.migiitoeic.view.custom_view.CustomViewPager;
import com.google.android.gms.internal.ads.ij1;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public final class ViewPagerSetupTask implements Runnable {
    public final int mode;
    public final AnswerChooseDialog owner;

    public ViewPagerSetupTask(AnswerChooseDialog owner, int i) {
        this.mode = i;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int i = this.mode;
        AnswerChooseDialog dialog = this.owner;
        switch (i) {
            case 0:
                int defaultValue = AnswerChooseDialog.defaultValue;
                ij1.l("this$0", dialog);
                // Mode 0 does nothing on a detached dialog, so mode 1 is never queued in that
                // case.
                if (dialog.isAdded()) {
                    ArrayList examItemExamSearchOrigins = new ArrayList();
                    ArrayList listTitle = new ArrayList();
                    int itemKey = ExamAnswerFragment2.DEFAULT_VALUE;
                    boolean isHistory = dialog.isHistory;
                    ActionDispatcher loadActivityResultContract = dialog.loadTask;
                    // Both pages use "preview" mode with -1. They differ only in part number, 1
                    // for listening and 2 for reading, and share the dialog's loadTask and
                    // isHistory.
                    examItemExamSearchOrigins.add(PracticeFragmentFactory.create(1, "preview", -1, loadActivityResultContract, isHistory));
                    String string = dialog.getString(R.string.listening_practice);
                    ij1.k("getString(...)", string);
                    listTitle.add(string);
                    examItemExamSearchOrigins.add(PracticeFragmentFactory.create(2, "preview", -1, loadActivityResultContract, dialog.isHistory));
                    String string2 = dialog.getString(R.string.reading_practice);
                    ij1.k("getString(...)", string2);
                    listTitle.add(string2);
                    FragmentManager childFragmentManager = dialog.getChildFragmentManager();
                    ij1.k("getChildFragmentManager(...)", childFragmentManager);
                    // The child fragment manager scopes the page fragments to this dialog.
                    ExamPagerAdapter adapter = new ExamPagerAdapter(childFragmentManager, examItemExamSearchOrigins, listTitle, 0);

                    // An existing pager is reused, so running mode 0 again only replaces its
                    // adapter.
                    if (dialog.viewPager == null) {
                        dialog.viewPager = new CustomViewPager(dialog.requireContext());
                    }
                    CustomViewPager viewPager = dialog.viewPager;

                    if (viewPager != null) {
                        viewPager.setId(R.id.viewPagerCustom);
                        viewPager.setAdapter(adapter);
                    }

                    // View changes are queued with runOnUiThread, which runs them at once if the
                    // current thread is already the UI thread.
                    dialog.requireActivity().runOnUiThread(new ViewPagerSetupTask(dialog, 1));
                }
                return;

            default:
                int defaultValue2 = AnswerChooseDialog.defaultValue;
                ij1.l("this$0", dialog);

                IntroduceRouteOneBinding bindingCurrent = dialog.binding;
                ij1.h(bindingCurrent);
                ((TabLayout) bindingCurrent.tabLayout).setVisibility(View.VISIBLE);

                // The progress bar is nulled after it is removed, so a repeated mode 1 skips the
                // removal.
                if (dialog.progressBar != null) {
                    IntroduceRouteOneBinding bindingCurrent2 = dialog.binding;
                    ij1.h(bindingCurrent2);
                    ((RelativeLayout) bindingCurrent2.layoutContainer).removeView(dialog.progressBar);
                    dialog.progressBar = null;
                }

                CustomViewPager currentPager = dialog.viewPager;
                if (currentPager != null) {
                    // The pager fills its parent and is placed below the app bar; rule 3 is
                    // RelativeLayout.BELOW.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
                    IntroduceRouteOneBinding bindingCurrent3 = dialog.binding;
                    ij1.h(bindingCurrent3);
                    params.addRule(3, ((AppBarLayout) bindingCurrent3.appBarLayout).getId());
                    currentPager.setLayoutParams(params);
                    IntroduceRouteOneBinding bindingCurrent4 = dialog.binding;
                    ij1.h(bindingCurrent4);
                    ViewParent oldParent = currentPager.getParent();
                    // The pager is detached from any earlier parent first, because addView throws
                    // IllegalStateException for a child that already has a parent.
                    if (oldParent instanceof ViewGroup) {
                        ((ViewGroup) oldParent).removeView(currentPager);
                    }
                    ((RelativeLayout) bindingCurrent4.layoutContainer).addView(currentPager);
                    IntroduceRouteOneBinding bindingCurrent5 = dialog.binding;
                    ij1.h(bindingCurrent5);
                    ((TabLayout) bindingCurrent5.tabLayout).setupWithViewPager(currentPager);
                    currentPager.setCurrentItem(0);
                }

                // Walk up from the pager to the view that holds the bottom sheet behavior
                CustomViewPager pager = dialog.viewPager;
                View current = pager;
                View sheetView = null;
                // The walk stops at the first view whose CoordinatorLayout params hold a
                // ViewPagerBottomSheetBehavior, or at the top of the hierarchy, where the parent
                // is not a View. A null pager skips the walk entirely.
                while (current != null) {
                    ViewGroup.LayoutParams layoutParams = current.getLayoutParams();
                    if ((layoutParams instanceof CoordinatorLayout.LayoutParams) && (((CoordinatorLayout.LayoutParams) layoutParams).getBehavior() instanceof ViewPagerBottomSheetBehavior)) {
                        sheetView = current;
                        break;
                    }
                    ViewParent parent = current.getParent();
                    if (parent != null && (parent instanceof View)) {
                        current = (View) parent;
                    } else {
                        current = null;
                    }
                }

                // If no such ancestor is found, no page-change listener is added.
                if (sheetView != null) {
                    pager.addOnPageChangeListener(new BottomSheetPagerListener(pager, sheetView));
                }
                return;
        }
    }
}
