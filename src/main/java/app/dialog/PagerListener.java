package app.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.AndroidRuntimeException;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.belmevex.migiitoeic.R;
import com.google.android.gms.internal.ads.ij1;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import java.util.ArrayList;

/* app kind of another code version: nothing creates it; not built:
import app.lanrodex.PracticeFragment;
*/
import app.fragment.PracticeTestFragment;
import app.route.IntroduceFragment;
import androidx.viewpager.widget.ViewPager;
import databinding.FragmentIntroduceRouterBinding;
import androidx.core.content.ContextCompat;

/**
 * Shared pager listener whose N picks the owner type cast from O: 0 RouteInfoBottomSheet, 1
 * IntroduceFragment, 2 PracticeFragment, 3 PracticeTestFragment, any other value
 * SpringDotsIndicator. If O is not the type N expects, the cast throws ClassCastException.
 */
public final class PagerListener implements ViewPager.OnPageChangeListener {
    public final int N;
    public final Object O;

    public PagerListener(int i, Object obj) {
        this.N = i;
        this.O = obj;
    }

    @Override // o2.f_2
    public final void onPageScrollStateChanged(int i) {
        Object obj = this.O;
        switch (this.N) {
            /* app kind of another code version: nothing creates it; not built:
            case 2:
                PracticeFragment practiceFragment = (PracticeFragment) obj;
                // In state 2 the drag settles onto a page instead of stopping at the end. Clearing
                // the flag keeps the later idle state from running the last-page handling.
                if (i == 2) {
                    practiceFragment.overscrollLast = false;
                }
                // Idle again after dragging past the last page
                if (i == 0 && practiceFragment.overscrollLast) {
                    // With prompts enabled the user is asked through promptListener first.
                    // Otherwise the last page is handled at once.
                    if (practiceFragment.getPrefs().isPromptEnabled()) {
                        practiceFragment.getAppUtils().showPrompt(practiceFragment.requireActivity(), practiceFragment.promptListener);
                    } else {
                        PracticeFragment.handleLastPage(practiceFragment);
                    }
                }
                // Dragging starts on the last page
                if (i == 1 && practiceFragment.currentPage == practiceFragment.pageCount - 1 && !practiceFragment.isSubmitted) {
                    practiceFragment.overscrollLast = true;
                }
                return;
            */
            // Same overscroll handling as case 2, for PracticeTestFragment.
            case 3:
                PracticeTestFragment practiceTestFragment = (PracticeTestFragment) obj;
                if (i == 2) {
                    practiceTestFragment.overscrollLast = false;
                }
                // Idle again after dragging past the last page
                if (i == 0 && practiceTestFragment.overscrollLast) {
                    // The test's submit: asked first when confirmation is on.
                    new app.fragment.TestLevelCallbacks(practiceTestFragment, 2).onDoubleTap();
                }
                // Dragging starts on the last page
                if (i == 1 && practiceTestFragment.selectedPosition == practiceTestFragment.totalQuestions - 1 && !practiceTestFragment.isSubmitted) {
                    practiceTestFragment.overscrollLast = true;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Runs when a page is selected. The button looks and the stored page depend on i.
     */
    @Override // o2.f_2
    public final void onPageSelected(int i) {
        Drawable background;
        Object obj = this.O;
        switch (this.N) {
            case 0:
                RouteInfoBottomSheet routeInfoBottomSheet = (RouteInfoBottomSheet) obj;
                // Stored before the buttons are redrawn, so currentPage matches what the buttons
                // show.
                routeInfoBottomSheet.currentPage = i;
                android.support.v4.media.b_2 fragmentGuideBinding = routeInfoBottomSheet.binding;
                ij1.h(fragmentGuideBinding);
                CardView cardNext = (CardView) fragmentGuideBinding.d;
                Context context = routeInfoBottomSheet.requireContext();
                // With pageCount 4, page 3 turns Next gray. The previous button turns gray only on
                // page 0.
                cardNext.setBackground(ContextCompat.getDrawable(context, i == routeInfoBottomSheet.pageCount - 1 ? R.drawable.bg_button_circle_gray_2_120 : R.drawable.bg_button_circle_blue_120));
                ((CardView) fragmentGuideBinding.e).setBackground(ContextCompat.getDrawable(routeInfoBottomSheet.requireContext(), i == 0 ? R.drawable.bg_button_circle_gray_2_120 : R.drawable.bg_button_circle_blue_120));
                return;
            case 1:
                IntroduceFragment introduceFragment = (IntroduceFragment) obj;
                // Nothing is stored or redrawn while I() is false.
                if (introduceFragment.isAdded()) {
                    introduceFragment.savedPos = i;
                    // The last page shows let_start and any other page shows next.
                    FragmentIntroduceRouterBinding exampleItemBinding = introduceFragment.getBinding();
                    ij1.h(exampleItemBinding);
                    ((TextView) exampleItemBinding.tvStart).setText(introduceFragment.getString(i == introduceFragment.pageCount - 1 ? R.string.let_start : R.string.next));
                    FragmentIntroduceRouterBinding exampleItemBinding2 = introduceFragment.getBinding();
                    ij1.h(exampleItemBinding2);
                    CardView cardTabNext = (CardView) exampleItemBinding2.btnStart;
                    Context fragmentContext = introduceFragment.getContext();
                    // With no context the background is set to null, not left as it was.
                    if (fragmentContext != null) {
                        background = ContextCompat.getDrawable(fragmentContext, i == introduceFragment.pageCount - 1 ? R.drawable.bg_button_green_blue_30_2 : R.drawable.bg_button_green_blue_30);
                    } else {
                        background = null;
                    }
                    cardTabNext.setBackground(background);
                    return;
                }
                return;
            /* app kind of another code version: nothing creates it; not built:
            case 2:
                PracticeFragment practiceFragment = (PracticeFragment) obj;
                // The adapter is moved to i only after updatePage.
                practiceFragment.updatePage(i, false);
                practiceFragment.practiceAdapter.setCurrentPosition(i);
                return;
            */
            case 3:
                PracticeTestFragment practiceTestFragment = (PracticeTestFragment) obj;
                practiceTestFragment.showQuestion(i, false);
                return;
            default:
                return;
        }
    }

    /**
     * Only the default owner follows scroll progress. Cases 0 to 3 ignore it.
     */
    @Override // o2.f_2
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        switch (this.N) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            /* library internals (viewpagerdotsindicator's spring dots), provided by the real library; not built:
            default:
                SpringDotsIndicator springDotsIndicator = (SpringDotsIndicator) this.O;
                int dotsSize = springDotsIndicator.Q;
                int dotsSpacing = springDotsIndicator.R;
                // Centre-to-centre step between dots: a dot plus spacing on both sides. Size 16
                // and spacing 8 give 32.
                int distance = (dotsSpacing * 2) + dotsSize;
                float indicatorSize = springDotsIndicator.c0;
                // Position 1 at offset 0.5 with distance 32 gives 48 + d0 + S, minus half the
                // indicator, so the indicator is centred there.
                float finalPosition = ((distance * positionOffset) + (distance * position) + springDotsIndicator.d0 + springDotsIndicator.S) - (indicatorSize / 2.0f);
                c1.g_2 springAnimation = springDotsIndicator.e0;
                c1.h_2 springForce = springAnimation.l;
                springForce.i = finalPosition;
                // Move the spring towards the new dot position, starting it if it is idle
                if (!springAnimation.e) {
                    springForce.i = finalPosition;
                    double target = finalPosition;
                    // The target must lie within [g, f]. Outside that range an
                    // UnsupportedOperationException is thrown before anything starts.
                    if (target > springAnimation.f) {
                        throw new UnsupportedOperationException("Final position of the spring cannot be greater than the max value.");
                    }
                    if (target < springAnimation.g) {
                        throw new UnsupportedOperationException("Final position of the spring cannot be less than the min value.");
                    }
                    double threshold = springAnimation.i * 0.75f;
                    springForce.d = Math.abs(threshold);
                    springForce.e = springForce.d * 62.5;
                    // Starting from a thread other than the main one throws.
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        throw new AndroidRuntimeException("Animations may only be started on the main thread");
                    }
                    if (!springAnimation.e) {
                        // e is set before the start value is read, so an out-of-range start throws
                        // with e already true.
                        springAnimation.e = true;
                        float startValue = springAnimation.d.e(springAnimation.c);
                        springAnimation.b = startValue;
                        if (startValue > springAnimation.f || springAnimation.b < springAnimation.g) {
                            throw new IllegalArgumentException("Starting value need to be in between min value and max value");
                        }
                        // One c1.d_2 per thread, created on first use.
                        ThreadLocal<c1.d_2> threadLocal = c1.d_2.g;
                        if (threadLocal.get() == null) {
                            threadLocal.set(new c1.d_2());
                        }
                        c1.d_2 handler = threadLocal.get();
                        ArrayList animations = handler.b;
                        // d.q() is called only when this is the first animation added to an empty
                        // list.
                        if (animations.size() == 0) {
                            if (handler.d == null) {
                                handler.d = new c1.c_2(handler.c);
                            }
                            handler.d.q();
                        }
                        // The contains check keeps one animation from being listed twice.
                        if (!animations.contains(springAnimation)) {
                            animations.add(springAnimation);
                        }
                    }
                } else {
                    // While running, only m gets the new target. The spring is not restarted.
                    springAnimation.m = finalPosition;
                }
                return;
            */
        }
    }
}
