/*
 * Draws one colorPrimaryDark vertical line into a RelativeLayout on the home screen and animates
 * its height up from zero. The variant field picks one of four placements. Each branch builds a
 * View of the given width and positions it with margins derived from the screen size in prefs and
 * the stored offsets. It then adds the view to the layout and passes it to
 * ViewAnimator.animateHeight together with a new HomeDividerTask. That task carries the same
 * fragment, width, layout and bottom margin plus a step number. Because it adds views, it belongs
 * on the main thread.
 */
package app.home;

import android.view.View;
import android.widget.RelativeLayout;

import app.home.HomeDividerTask;
import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.home.HomeFragment;
import com.google.android.gms.internal.ads.ij1;
import context.AppContextHolder;
import compat.ContextColors;
import animation.ViewAnimator;

public final class HomeLineDrawer implements Runnable {

    public final HomeFragment fragment;
    public final int width;
    public final int startMargin;
    public final int baseOffset;
    public final int endMargin;
    public final RelativeLayout layout;
    public final int bottomMargin;

    /**
     * Set to 3 by the first constructor and 0 by the second; the third takes it from the caller.
     * Values 0, 1 and 2 have their own cases, and every other value runs the default branch.
     */
    public final int variant;

    /**
     * The first two constructors differ only in parameter order: width or fragment first, and
     * layout and bottomMargin swapped. Overload resolution therefore picks variant 3 or 0, so
     * reordering arguments at a call site silently changes the placement.
     */
    public HomeLineDrawer(int width, HomeFragment fragment, int startMargin, int baseOffset, int endMargin, int bottomMargin, RelativeLayout layout) {

        variant = 3;
        this.width = width;
        this.fragment = fragment;
        this.startMargin = startMargin;
        this.baseOffset = baseOffset;
        this.endMargin = endMargin;
        this.bottomMargin = bottomMargin;
        this.layout = layout;
    }

    public HomeLineDrawer(HomeFragment fragment, int width, int startMargin, int baseOffset, int endMargin, RelativeLayout layout, int bottomMargin) {
        variant = 0;
        this.fragment = fragment;
        this.width = width;
        this.startMargin = startMargin;
        this.baseOffset = baseOffset;
        this.endMargin = endMargin;
        this.layout = layout;
        this.bottomMargin = bottomMargin;
    }

    public HomeLineDrawer(HomeFragment fragment, int width, int startMargin, int baseOffset, int endMargin, int bottomMargin, RelativeLayout layout, int variant) {
        this.variant = variant;
        this.fragment = fragment;
        this.width = width;
        this.startMargin = startMargin;
        this.baseOffset = baseOffset;
        this.endMargin = endMargin;
        this.bottomMargin = bottomMargin;
        this.layout = layout;
    }

    @Override
    public void run() {

        switch (variant) {

            // Variant 3 and any unmatched value: the line aligns to the parent's bottom (rule 12)
            // and right (rule 11). Example with a 1080x1920 screen, startMargin 900, endMargin
            // 200, baseOffset 1500 and bottomMargin 20: the right margin is 1080-900=180. The
            // bottom margin is 200/2+(1920-1500)+20*3 = 100+420+60 = 580. The height grows to
            // 1080/3 = 360.
            default:
                int lineWidth = this.width;
                HomeFragment homeFragment = this.fragment;
                int lineBottom = this.bottomMargin;
                ij1.l("this$0", homeFragment);
                ij1.l("$layoutEmpty", layout);

                // Unlike the other branches, this view is built from the application context held
                // by AppContextHolder rather than the fragment's context.
                View view10 =
                        new View(AppContextHolder.getContext());
                view10.setId((int) R.id.line_vertical);
                RelativeLayout.LayoutParams params10 =
                        new RelativeLayout.LayoutParams((int) lineWidth, 0);
                params10.addRule(12);
                params10.addRule(11);
                int state = HomeFragment.DEFAULT_STATE;
                params10.setMargins((int) 0,
                        (int) 0,
                        (int) homeFragment.getPrefs().getWidthScreen() - this.startMargin,
                        (int) (this.endMargin / 2 + (homeFragment.getPrefs().getHeightScreen() - this.baseOffset)) + (int) lineBottom * 3);
                view10.setLayoutParams(params10);
                view10.setBackgroundColor(ContextColors.getColor(homeFragment.requireContext(), (int) R.color.colorPrimaryDark));
                layout.addView(view10);

                // Step number 4 is passed to the follow-up task for this placement.
                ViewAnimator.animateHeight(
                        view10,
                        0,
                        homeFragment.getPrefs().getWidthScreen() / 3,
                        250,
                        new HomeDividerTask(
                                homeFragment, lineWidth, view10, layout, lineBottom, 4
                        )
                );

                return;

            // Cases 2 and 1 are identical except for the step number given to HomeDividerTask (2
            // and 1). The line aligns to the parent's bottom only, is pushed in by a left margin
            // of startMargin and grows to half the screen width.
            case 2:
                int lineWidth2 = this.width;
                HomeFragment homeFragment2 = this.fragment;
                int lineBottom2 = this.bottomMargin;

                ij1.l("this$0", homeFragment2);
                ij1.l("$layoutEmpty", layout);

                View view8 =
                        new View(homeFragment2.requireContext());
                view8.setId((int) R.id.line_vertical);
                RelativeLayout.LayoutParams params8 =
                        new RelativeLayout.LayoutParams((int) lineWidth2, 0);
                params8.addRule(12);
                // The bottom term lineBottom*7/2 is evaluated left to right in integer math: a
                // bottom margin of 20 gives 140/2 = 70, and 5 gives 35/2 = 17.
                params8.setMargins((int) this.startMargin,
                        (int) 0,
                        0,
                        (int) (this.endMargin / 2 + (homeFragment2.getPrefs().getHeightScreen() - this.baseOffset)) + (int) lineBottom2 * 7 / 2);
                view8.setLayoutParams(params8);
                view8.setBackgroundColor(ContextColors.getColor(homeFragment2.requireContext(), (int) R.color.colorPrimaryDark));
                layout.addView(view8);

                ViewAnimator.animateHeight(
                        view8,
                        0,
                        homeFragment2.getPrefs().getWidthScreen() / 2,
                        250,
                        new HomeDividerTask(
                                homeFragment2, lineWidth2, view8, layout, lineBottom2, 2
                        )
                );
                return;

            case 1:
                int lineWidth1 = this.width;
                HomeFragment homeFragment1 = this.fragment;
                int lineBottom1 = this.bottomMargin;

                ij1.l("this$0", homeFragment1);
                ij1.l("$layoutEmpty", layout);

                View view6 =
                        new View(homeFragment1.requireContext());
                view6.setId((int) R.id.line_vertical);
                RelativeLayout.LayoutParams params6 =
                        new RelativeLayout.LayoutParams((int) lineWidth1, 0);
                params6.addRule(12);
                params6.setMargins((int) (this.startMargin),
                        (int) 0, 0,
                        (int) (this.endMargin / 2 + (homeFragment1.getPrefs().getHeightScreen() - this.baseOffset)) + (int) lineBottom1 * 7 / 2);
                view6.setLayoutParams(params6);
                view6.setBackgroundColor(ContextColors.getColor(homeFragment1.requireContext(), (int) R.color.colorPrimaryDark));
                layout.addView(view6);

                ViewAnimator.animateHeight(
                        view6,
                        0,
                        homeFragment1.getPrefs().getWidthScreen() / 2,
                        250,
                        new HomeDividerTask(
                                homeFragment1, lineWidth1, view6, layout, lineBottom1, 1
                        )
                );
                return;

            // Case 0 hangs the line from the top instead: it aligns to the parent's right (rule
            // 11), with top margin startMargin+baseOffset and right margin widthScreen-endMargin.
            // It grows to a quarter of the screen width and passes step 0. Example: start 100,
            // base 300, width 1080 and end 900 give top 400, right 180 and final height 270.
            case 0:
                int lineWidth0 = this.width;
                HomeFragment homeFragment0 = this.fragment;
                int lineBottom0 = this.bottomMargin;
                ij1.l("this$0", homeFragment0);
                ij1.l("$layoutEmpty", layout);
                View view = new View(homeFragment0.requireContext());
                view.setId((int) R.id.line_vertical);
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams((int) lineWidth0, 0);
                params.addRule(11);
                params.setMargins((int) 0,
                        (int) this.startMargin + this.baseOffset,
                        (int) (homeFragment0.getPrefs().getWidthScreen() - this.endMargin),
                        (int) 0);
                view.setLayoutParams(params);
                view.setBackgroundColor(ContextColors.getColor(homeFragment0.requireContext(), (int) R.color.colorPrimaryDark));
                layout.addView(view);

                ViewAnimator.animateHeight(
                        view,
                        0,
                        homeFragment0.getPrefs().getWidthScreen() / 4,
                        250,
                        new HomeDividerTask(
                                homeFragment0, lineWidth0, view, layout, lineBottom0, 0
                        )
                );
        }
    }
}
