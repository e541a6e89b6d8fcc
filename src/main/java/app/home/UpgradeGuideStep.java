/*
 * Builds the upgrade screen guide inside a RelativeLayout in two chained stages. A line step adds
 * a zero-width divider beside the anchor and gives ViewAnimator.animateWidth a follow-up text step
 * whose anchor is that new line. Step 1 grows right and hands on to step 0; any id outside 0 to 2
 * grows left and hands on to step 2. Text steps fade in a bold title over the anchor and a body
 * text under it. Each step does nothing when the fragment is no longer added.
 */
package app.home;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.home.UpgradeFragment;

import app.banner.events.DoubleTapListener;
import animation.ViewAnimator;
import app.render.FontLoader;
import androidx.core.content.ContextCompat;

/*
  One step of the upgrade screen guide: steps 1 and 3 draw a divider line
  next to the anchor, steps 0 and 2 add the title and content texts around it.
*/
public final class UpgradeGuideStep implements DoubleTapListener {
    /**
     * Base spacing unit: line thickness is margin / 2, and text offsets are margin * 2 and margin
     * * 4. For example, margin 8 gives a 4 px line and 16 and 32 px margins.
     */
    public final int margin;
    public final UpgradeFragment fragment;
    /**
     * The view that this step's layout rules refer to by id; in the text steps it is the line
     * added by the preceding line step.
     */
    public final View anchorView;
    public final RelativeLayout layout;
    /**
     * 0 and 2 are text steps, 1 is a line step, and any other value runs the default line step.
     */
    public final int stepId;

    public UpgradeGuideStep(UpgradeFragment fragment, int margin, View anchorView, RelativeLayout layout, int stepId) {
        this.fragment = fragment;
        this.margin = margin;
        this.anchorView = anchorView;
        this.layout = layout;
        this.stepId = stepId;
    }

    /**
     * The two constructors differ only in the order of the margin and anchor parameters.
     */
    public UpgradeGuideStep(UpgradeFragment fragment, View anchorView, int margin, RelativeLayout layout, int stepId) {
        this.stepId = stepId;
        this.fragment = fragment;
        this.anchorView = anchorView;
        this.margin = margin;
        this.layout = layout;
    }

    @Override
    public void onDoubleTap() {
        switch (stepId) {
            case 0:
                // isAdded is checked first because requireContext and getString need an attached
                // fragment.
                if (fragment.isAdded()) {
                    // Create title TextView
                    TextView title = new TextView(fragment.getContext());
                    RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    // Aligning both the left and right edges to the anchor makes the title exactly
                    // as wide as the line, and ABOVE stacks it over the line.
                    titleParams.addRule(RelativeLayout.ALIGN_LEFT, anchorView.getId());
                    titleParams.addRule(RelativeLayout.ALIGN_RIGHT, anchorView.getId());
                    titleParams.addRule(RelativeLayout.ABOVE, anchorView.getId());
                    // The title is inset margin * 4 from the left and lifted margin * 2 off the
                    // line; with END gravity, its text hugs the right end of the line.
                    titleParams.setMargins(margin * 4, 0, 0, margin * 2);
                    title.setLayoutParams(titleParams);
                    title.setText(fragment.getString(R.string.introduce_main_title_11));
                    title.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.colorPrimaryDark));
                    title.setTextSize(17);
                    title.setGravity(Gravity.END);
                    Context context = fragment.getContext();
                    // The custom font is skipped when getContext returns null, which leaves the
                    // default typeface.
                    if (context != null) {
                        title.setTypeface(FontLoader.getFont(context, R.font.svn_avo_bold));
                    }
                    layout.addView(title);
                    Animation animation = AnimationUtils.loadAnimation(fragment.getActivity(),
                            R.anim.fade_in_500);
                    title.startAnimation(animation);

                    // Create content TextView
                    TextView content = new TextView(fragment.getContext());
                    RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    contentParams.addRule(RelativeLayout.ALIGN_LEFT, anchorView.getId());
                    contentParams.addRule(RelativeLayout.ALIGN_RIGHT, anchorView.getId());
                    contentParams.addRule(RelativeLayout.BELOW, anchorView.getId());
                    // Mirrors the title: it sits below the line, margin * 2 beneath it and margin
                    // * 4 in from the left, and is right-aligned like the title.
                    contentParams.setMargins(margin * 4, margin * 2, 0, 0);
                    content.setLayoutParams(contentParams);
                    content.setText(fragment.getString(R.string.introduce_main_content_11));
                    content.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.colorWhite));
                    content.setTextSize(14);
                    content.setGravity(Gravity.END);
                    Context contentContext = fragment.getContext();
                    if (contentContext != null) {
                        content.setTypeface(FontLoader.getFont(contentContext, R.font.svn_avo));
                    }
                    layout.addView(content);
                    Animation contentAnimation = AnimationUtils.loadAnimation(fragment.getActivity(),
                            R.anim.fade_in_500);
                    content.startAnimation(contentAnimation);
                }
                break;
            case 1:
                if (fragment.isAdded()) {
                    View line = new View(fragment.getContext());
                    // Giving the line the fixed id line_horizontal lets the follow-up text step
                    // use it as the target of its layout rules.
                    line.setId(R.id.line_horizontal);
                    // Width starts at 0 and is grown by ViewAnimator. The height uses integer
                    // division, so margin 9 gives a 4 px line.
                    RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(
                            0,
                            margin / 2
                    );
                    // Placed right of the anchor and aligned with its bottom edge, so the line
                    // grows outward to the right.
                    lineParams.addRule(RelativeLayout.RIGHT_OF, anchorView.getId());
                    lineParams.addRule(RelativeLayout.ALIGN_BOTTOM, anchorView.getId());
                    line.setLayoutParams(lineParams);
                    line.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.colorPrimaryDark));
                    layout.addView(line);
                    // The target width is half the stored screen width, so 1080 gives 540. Step 0
                    // is built with the new line as its anchor, so its texts align to the line
                    // rather than to the original anchor.
                    ViewAnimator.animateWidth(line,
                            fragment.getPrefs().getWidthScreen() / 2, new UpgradeGuideStep(fragment, margin, line, layout, 0));
                }
                break;
            case 2:
                if (fragment.isAdded()) {
                    // Create title TextView
                    TextView title = new TextView(fragment.getContext());
                    RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    titleParams.addRule(RelativeLayout.ALIGN_LEFT, anchorView.getId());
                    titleParams.addRule(RelativeLayout.ALIGN_RIGHT, anchorView.getId());
                    titleParams.addRule(RelativeLayout.ABOVE, anchorView.getId());
                    // Step 2 mirrors step 0 for a line on the left: the 4x inset is on the right,
                    // and with no END gravity the text keeps its default start alignment.
                    titleParams.setMargins(0, 0, margin * 4, margin * 2);
                    title.setLayoutParams(titleParams);
                    title.setText(fragment.getString(R.string.introduce_main_title_12));
                    title.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.colorPrimaryDark));
                    title.setTextSize(17);
                    Context context = fragment.getContext();
                    if (context != null) {
                        title.setTypeface(FontLoader.getFont(context, R.font.svn_avo_bold));
                    }
                    layout.addView(title);
                    Animation animation = AnimationUtils.loadAnimation(fragment.getActivity(),
                            R.anim.fade_in_500);
                    title.startAnimation(animation);

                    // Create content TextView
                    TextView content = new TextView(fragment.getContext());
                    RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    contentParams.addRule(RelativeLayout.ALIGN_LEFT, anchorView.getId());
                    contentParams.addRule(RelativeLayout.ALIGN_RIGHT, anchorView.getId());
                    contentParams.addRule(RelativeLayout.BELOW, anchorView.getId());
                    contentParams.setMargins(0, margin * 2, margin * 4, 0);
                    content.setLayoutParams(contentParams);
                    content.setText(fragment.getString(R.string.introduce_main_content_12));
                    content.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.colorWhite));
                    content.setTextSize(14);
                    Context contentContext = fragment.getContext();
                    if (contentContext != null) {
                        content.setTypeface(FontLoader.getFont(contentContext, R.font.svn_avo));
                    }
                    layout.addView(content);
                    Animation contentAnimation = AnimationUtils.loadAnimation(fragment.getActivity(),
                            R.anim.fade_in_500);
                    content.startAnimation(contentAnimation);
                }
                break;
            default:
                if (fragment.isAdded()) {
                    View line = new View(fragment.getContext());
                    line.setId(R.id.line_horizontal);
                    RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(
                            0,
                            margin / 2
                    );
                    // The default line grows to the left of the anchor and lines up with its top
                    // instead of its bottom; it then hands on to step 2.
                    lineParams.addRule(RelativeLayout.LEFT_OF, anchorView.getId());
                    lineParams.addRule(RelativeLayout.ALIGN_TOP, anchorView.getId());
                    line.setLayoutParams(lineParams);
                    line.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.colorPrimaryDark));
                    layout.addView(line);
                    ViewAnimator.animateWidth(line,
                            fragment.getPrefs().getWidthScreen() / 2, new UpgradeGuideStep(fragment, margin, line, layout, 2));
                }
                break;
        }
    }
}
