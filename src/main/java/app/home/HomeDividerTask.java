/*
 * Draws an animated divider on the home screen in response to a double tap. Built with the
 * fragment, line thickness, anchor view, container, margin and mode code, onDoubleTap adds a
 * zero-width line of that thickness to the container next to the anchor and colours it
 * colorPrimaryDark. It then grows the line's width to half the screen width through ViewAnimator,
 * less the margin in modes 1 and 2. The IntroTextAnimator passed to the animation receives the
 * same fragment, line, margin and container plus a mode code, so what follows depends on which
 * branch ran.
 */
package app.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.banner.events.DoubleTapListener;

import context.AppContextHolder;

import com.belmevex.migiitoeic.R;

import com.belmevex.migiitoeic.view.fragment.home.HomeFragment;

import compat.ContextColors;

import animation.ViewAnimator;

public final class HomeDividerTask
implements DoubleTapListener {
    /**
     * Values 0 to 3 have their own branches; any other value takes the default branch, which
     * passes mode 4 on to IntroTextAnimator.
     */
    public final int mode;
    /**
     * Subtracted from the target width only in modes 1 and 2, but handed on to IntroTextAnimator
     * in every mode.
     */
    public final int margin;
    public final HomeFragment homeFragment;
    /**
     * Fixed height in pixels given to the line's LayoutParams; the width starts at 0 and is the
     * part that animates.
     */
    public final int lineHeight;
    public final View anchorView;
    public final RelativeLayout container;

    public HomeDividerTask(HomeFragment fragment, int lineHeight, View anchorView, RelativeLayout container, int margin, int mode) {
        this.mode = mode;
        homeFragment = fragment;
        this.lineHeight = lineHeight;
        this.anchorView = anchorView;
        this.container = container;
        this.margin = margin;
    }

    // Adds a horizontal line beside the anchor view and animates it in; the mode picks side and alignment.
    @Override
    public final void onDoubleTap() {
        int mode = this.mode;
        ViewGroup group = this.container;
        View anchor = this.anchorView;
        int height = this.lineHeight;
        HomeFragment fragment = this.homeFragment;
        View line;
        RelativeLayout.LayoutParams params;
        int width;
        switch (mode) {
            default: {
                // Every branch first checks isAdded, so a detached fragment returns early before
                // requireContext, which throws when the fragment has no context.
                if (!fragment.isAdded()) {
                    return;
                }
                // Only this default branch builds the view from AppContextHolder's context rather
                // than the fragment's; the colour still comes from the fragment's context.
                line = new View(AppContextHolder.getContext());
                line.setId(R.id.line_horizontal);
                params = new RelativeLayout.LayoutParams(0, height);
                // Rule 0 is RelativeLayout.LEFT_OF and 6 is ALIGN_TOP, so the line sits left of
                // the anchor, level with its top.
                params.addRule(0, anchor.getId());
                params.addRule(6, anchor.getId());
                line.setLayoutParams(params);
                line.setBackgroundColor(ContextColors.getColor(fragment.requireContext(), R.color.colorPrimaryDark));
                group.addView(line);
                // The target width is half the screen width from the fragment's prefs; for
                // example, 1080 gives 540.
                ViewAnimator.animateWidth(line, fragment.getPrefs().getWidthScreen() / 2, new IntroTextAnimator(homeFragment, line, margin, container, 4));
                return;
            }
            case 3: {
                if (!fragment.isAdded()) {
                    return;
                }
                line = new View(fragment.requireContext());
                line.setId(R.id.line_horizontal);
                params = new RelativeLayout.LayoutParams(0, height);
                params.addRule(0, anchor.getId());
                params.addRule(6, anchor.getId());
                line.setLayoutParams(params);
                line.setBackgroundColor(ContextColors.getColor(fragment.requireContext(), R.color.colorPrimaryDark));
                group.addView(line);
                ViewAnimator.animateWidth(line, fragment.getPrefs().getWidthScreen() / 2, new IntroTextAnimator(homeFragment, line, margin, container, 3));
                return;
            }
            case 2: {
                if (!fragment.isAdded()) {
                    return;
                }
                line = new View(fragment.requireContext());
                line.setId(R.id.line_horizontal);
                params = new RelativeLayout.LayoutParams(0, height);
                // Rule 1 is RIGHT_OF, so modes 1 and 2 put the line on the anchor's right,
                // top-aligned.
                params.addRule(1, anchor.getId());
                params.addRule(6, anchor.getId());
                line.setLayoutParams(params);
                line.setBackgroundColor(ContextColors.getColor(fragment.requireContext(), R.color.colorPrimaryDark));
                group.addView(line);
                width = fragment.getPrefs().getWidthScreen() / 2;
                int offset = margin;
                // Width shrinks by the margin here: with a 1080 screen and a margin of 40, the
                // line grows to 500 instead of 540.
                ViewAnimator.animateWidth(line, width - offset, new IntroTextAnimator(homeFragment, line, offset, container, 2));
                return;
            }
            case 1: {
                if (!fragment.isAdded()) {
                    return;
                }
                line = new View(fragment.requireContext());
                line.setId(R.id.line_horizontal);
                params = new RelativeLayout.LayoutParams(0, height);
                params.addRule(1, anchor.getId());
                params.addRule(6, anchor.getId());
                line.setLayoutParams(params);
                line.setBackgroundColor(ContextColors.getColor(fragment.requireContext(), R.color.colorPrimaryDark));
                group.addView(line);
                width = fragment.getPrefs().getWidthScreen() / 2;
                int offset = margin;
                ViewAnimator.animateWidth(line, width - offset, new IntroTextAnimator(homeFragment, line, offset, container, 1));
                return;
            }
            case 0:
        }
        if (!fragment.isAdded()) {
            return;
        }
        line = new View(fragment.requireContext());
        line.setId(R.id.line_horizontal);
        params = new RelativeLayout.LayoutParams(0, height);
        params.addRule(0, anchor.getId());
        // Mode 0 is the only branch using rule 8 (ALIGN_BOTTOM), so its line lines up with the
        // anchor's bottom edge.
        params.addRule(8, anchor.getId());
        line.setLayoutParams(params);
        line.setBackgroundColor(ContextColors.getColor(fragment.requireContext(), R.color.colorPrimaryDark));
        group.addView(line);
        ViewAnimator.animateWidth(line, fragment.getPrefs().getWidthScreen() / 2, new IntroTextAnimator(homeFragment, line, margin, container, 0));
    }
}
