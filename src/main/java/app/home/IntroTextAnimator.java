/*
 * Adds one page of the home screen's introduction tour. When the callback fires, it places a bold
 * colorPrimaryDark title TextView above an anchor view and a white content TextView below it,
 * inside the given RelativeLayout. Both texts fade in with the fade_in_500 animation. The variant
 * picks the title and content string pair (variants 0, 1, 2 and 3 use pairs 1, 6, 7 and 8; any
 * other value uses pair 9) and how the texts are aligned and inset against the anchor. Layout
 * rules name the anchor by its id, so the anchor needs an id and must be a child of the same
 * RelativeLayout.
 */
package app.home;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.banner.events.DoubleTapListener;
import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.home.HomeFragment;
import context.AppContextHolder;
import compat.ContextColors;
import app.render.FontLoader;

public final class IntroTextAnimator implements DoubleTapListener {
    /**
     * Selects the branch in onDoubleTap. Values 0 to 3 have their own cases and anything else
     * falls to the default one.
     */
    public final int variant;
    public final HomeFragment fragment;
    public final View anchor;
    /**
     * Horizontal inset from the anchor's edge; half of it is also the vertical gap between each
     * text and the anchor.
     */
    public final int margin;
    public final RelativeLayout layout;

    public IntroTextAnimator(HomeFragment fragment, View anchor, int margin, RelativeLayout layout, int variant) {
        this.variant = variant;
        this.fragment = fragment;
        this.anchor = anchor;
        this.margin = margin;
        this.layout = layout;
    }

    @Override
    public void onDoubleTap() {
        // Every branch first checks isAdded, because requireContext and getString throw once the
        // fragment is detached. The callback can therefore fire late without crashing; it just
        // adds nothing.
        switch (this.variant) {

            // Variant 3 pins the title only to the anchor's right edge (rule 7) and above it (rule
            // 2), so a long title extends leftward past the anchor. The content spans the anchor's
            // left (rule 5) to right (rule 7) edges below it (rule 3), and both texts keep a right
            // inset.
            case 3:
                HomeFragment fragment3 = this.fragment;
                if (fragment3.isAdded()) {
                    View anchorView = this.anchor;
                    // Integer division: a margin of 40 gives a gap of 20, and 41 also gives 20.
                    int halfMargin = this.margin / 2;
                    RelativeLayout container = this.layout;

                    TextView title = new TextView(fragment3.requireContext());
                    // -2 is WRAP_CONTENT for both dimensions, so each text sizes to its string and
                    // the rules only decide where it sits.
                    RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
                    titleParams.addRule(7, anchorView.getId());
                    titleParams.addRule(2, anchorView.getId());
                    // The right margin pulls the title in from the anchor's right edge, and the
                    // bottom margin leaves halfMargin between the title and the top of the anchor.
                    titleParams.setMargins(0, 0, this.margin, halfMargin);
                    title.setLayoutParams(titleParams);
                    title.setText(fragment3.getString(R.string.introduce_main_title_8));
                    title.setTextColor(ContextColors.getColor(fragment3.requireContext(), (int) R.color.colorPrimaryDark));
                    // Titles are 17 and contents 14 in every branch, with the bold and regular
                    // svn_avo fonts respectively.
                    title.setTextSize(17.0f);
                    title.setTypeface(FontLoader.getFont(fragment3.requireContext(), (int) R.font.svn_avo_bold));
                    container.addView(title);
                    // Each view starts its fade only after addView, so the animation runs on a
                    // view that is already in the layout.
                    title.startAnimation(AnimationUtils.loadAnimation(fragment3.requireContext(), (int) R.anim.fade_in_500));

                    TextView content = new TextView(fragment3.requireContext());
                    RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(-2, -2);
                    contentParams.addRule(5, anchorView.getId());
                    contentParams.addRule(7, anchorView.getId());
                    contentParams.addRule(3, anchorView.getId());
                    // The top margin leaves halfMargin below the anchor, and the right inset
                    // matches the title's.
                    contentParams.setMargins(0, halfMargin, this.margin, 0);
                    content.setLayoutParams(contentParams);
                    content.setText(fragment3.getString(R.string.introduce_main_content_8));
                    content.setTextColor(ContextColors.getColor(fragment3.requireContext(), (int) R.color.colorWhite));
                    content.setTextSize(14.0f);
                    content.setTypeface(FontLoader.getFont(fragment3.requireContext(), (int) R.font.svn_avo));
                    container.addView(content);
                    content.startAnimation(AnimationUtils.loadAnimation(fragment3.requireContext(), (int) R.anim.fade_in_500));
                }

                return;

            // Variants 2 and 1 share one layout and differ only in strings. Both texts span the
            // anchor's width, take a left inset of margin and use gravity 8388613 (Gravity.END),
            // so their lines sit against the anchor's right edge.
            case 2:
                HomeFragment fragment2 = this.fragment;
                if (fragment2.isAdded()) {
                    View anchorView = this.anchor;
                    int halfMargin = this.margin / 2;
                    RelativeLayout container = this.layout;
                    TextView title = new TextView(fragment2.requireContext());
                    RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
                    titleParams.addRule(5, anchorView.getId());
                    titleParams.addRule(7, anchorView.getId());
                    titleParams.addRule(2, anchorView.getId());
                    // Inset is on the left here, unlike variants 3 and 0, which pairs with the end
                    // gravity to keep the text toward the right.
                    titleParams.setMargins(this.margin, 0, 0, halfMargin);
                    title.setLayoutParams(titleParams);
                    title.setText(fragment2.getString(R.string.introduce_main_title_7));
                    title.setTextColor(ContextColors.getColor(fragment2.requireContext(), (int) R.color.colorPrimaryDark));
                    title.setTextSize(17.0f);
                    title.setGravity(8388613);
                    title.setTypeface(FontLoader.getFont(fragment2.requireContext(), (int) R.font.svn_avo_bold));
                    container.addView(title);
                    title.startAnimation(AnimationUtils.loadAnimation(fragment2.requireContext(), (int) R.anim.fade_in_500));

                    TextView content = new TextView(fragment2.requireContext());
                    RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(-2, -2);
                    contentParams.addRule(5, anchorView.getId());
                    contentParams.addRule(7, anchorView.getId());
                    contentParams.addRule(3, anchorView.getId());
                    contentParams.setMargins(this.margin, halfMargin, 0, 0);
                    content.setLayoutParams(contentParams);
                    content.setText(fragment2.getString(R.string.introduce_main_content_7));
                    content.setTextColor(ContextColors.getColor(fragment2.requireContext(), (int) R.color.colorWhite));
                    content.setTextSize(14.0f);
                    content.setGravity(8388613);
                    content.setTypeface(FontLoader.getFont(fragment2.requireContext(), (int) R.font.svn_avo));
                    container.addView(content);
                    content.startAnimation(AnimationUtils.loadAnimation(fragment2.requireContext(), (int) R.anim.fade_in_500));
                }

                return;

            // Same placement as variant 2; only the string pair changes, to the sixth title and
            // content.
            case 1:
                HomeFragment fragment1 = this.fragment;
                if (fragment1.isAdded()) {
                    View anchorView = this.anchor;
                    int halfMargin = this.margin / 2;
                    RelativeLayout container = this.layout;
                    TextView title = new TextView(fragment1.requireContext());
                    RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
                    titleParams.addRule(5, anchorView.getId());
                    titleParams.addRule(7, anchorView.getId());
                    titleParams.addRule(2, anchorView.getId());
                    titleParams.setMargins(this.margin, 0, 0, halfMargin);
                    title.setLayoutParams(titleParams);
                    title.setText(fragment1.getString(R.string.introduce_main_title_6));
                    title.setTextColor(ContextColors.getColor(fragment1.requireContext(), (int) R.color.colorPrimaryDark));
                    title.setTextSize(17.0f);
                    title.setGravity(8388613);
                    title.setTypeface(FontLoader.getFont(fragment1.requireContext(), (int) R.font.svn_avo_bold));
                    container.addView(title);
                    title.startAnimation(AnimationUtils.loadAnimation(fragment1.requireContext(), (int) R.anim.fade_in_500));

                    TextView content = new TextView(fragment1.requireContext());
                    RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(-2, -2);
                    contentParams.addRule(5, anchorView.getId());
                    contentParams.addRule(7, anchorView.getId());
                    contentParams.addRule(3, anchorView.getId());
                    contentParams.setMargins(this.margin, halfMargin, 0, 0);
                    content.setLayoutParams(contentParams);
                    content.setText(fragment1.getString(R.string.introduce_main_content_6));
                    content.setTextColor(ContextColors.getColor(fragment1.requireContext(), (int) R.color.colorWhite));
                    content.setTextSize(14.0f);
                    content.setGravity(8388613);
                    content.setTypeface(FontLoader.getFont(fragment1.requireContext(), (int) R.font.svn_avo));
                    container.addView(content);
                    content.startAnimation(AnimationUtils.loadAnimation(fragment1.requireContext(), (int) R.anim.fade_in_500));
                }

                return;

            // Variant 0 loads a single Animation and starts it on both views, so title and content
            // share one animation instance. The other branches load a fresh one per view.
            case 0:
                HomeFragment fragment0 = this.fragment;
                if (fragment0.isAdded()) {
                    View anchorView = this.anchor;
                    int halfMargin = this.margin / 2;
                    RelativeLayout container = this.layout;
                    Animation animation = AnimationUtils.loadAnimation(fragment0.requireContext(), (int) R.anim.fade_in_500);

                    TextView title = new TextView(fragment0.requireContext());
                    RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
                    titleParams.addRule(5, anchorView.getId());
                    titleParams.addRule(7, anchorView.getId());
                    titleParams.addRule(2, anchorView.getId());
                    // Only the title gets a right inset; the content below has just the vertical
                    // gap and uses the anchor's full width.
                    titleParams.setMargins(0, 0, this.margin, halfMargin);
                    title.setLayoutParams(titleParams);
                    title.setText(fragment0.getString(R.string.introduce_main_title_1));
                    title.setTextColor(ContextColors.getColor(fragment0.requireContext(), (int) R.color.colorPrimaryDark));
                    title.setTextSize(17.0f);
                    title.setTypeface(FontLoader.getFont(fragment0.requireContext(), (int) R.font.svn_avo_bold));
                    container.addView(title);
                    title.startAnimation(animation);

                    TextView content = new TextView(fragment0.requireContext());
                    RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(-2, -2);
                    contentParams.addRule(5, anchorView.getId());
                    contentParams.addRule(7, anchorView.getId());
                    contentParams.addRule(3, anchorView.getId());
                    contentParams.setMargins(0, halfMargin, 0, 0);
                    content.setLayoutParams(contentParams);
                    content.setText(fragment0.getString(R.string.introduce_main_content_1));
                    content.setTextColor(ContextColors.getColor(fragment0.requireContext(), (int) R.color.colorWhite));
                    content.setTextSize(14.0f);
                    content.setTypeface(FontLoader.getFont(fragment0.requireContext(), (int) R.font.svn_avo));
                    container.addView(content);
                    content.startAnimation(animation);
                }

                return;

            // The default branch uses the same insets as variant 3 (a right margin on both texts),
            // but the title spans both anchor edges. Views, fonts and animations come from the
            // AppContextHolder application context, while colors and strings still come from the
            // fragment's context, so the isAdded guard is still needed.
            default:
                HomeFragment fragmentDefault = this.fragment;
                if (fragmentDefault.isAdded()) {
                    View anchorView = this.anchor;
                    int halfMargin = this.margin / 2;
                    RelativeLayout container = this.layout;
                    TextView title = new TextView(AppContextHolder.getContext());
                    RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
                    titleParams.addRule(5, anchorView.getId());
                    titleParams.addRule(7, anchorView.getId());
                    titleParams.addRule(2, anchorView.getId());
                    titleParams.setMargins(0, 0, this.margin, halfMargin);
                    title.setLayoutParams(titleParams);
                    title.setText(fragmentDefault.getString(R.string.introduce_main_title_9));
                    title.setTextColor(ContextColors.getColor(fragmentDefault.requireContext(), (int) R.color.colorPrimaryDark));
                    title.setTextSize(17.0f);
                    title.setTypeface(FontLoader.getFont(AppContextHolder.getContext(), (int) R.font.svn_avo_bold));
                    container.addView(title);
                    title.startAnimation(AnimationUtils.loadAnimation(AppContextHolder.getContext(), (int) R.anim.fade_in_500));

                    TextView content = new TextView(AppContextHolder.getContext());
                    RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(-2, -2);
                    contentParams.addRule(5, anchorView.getId());
                    contentParams.addRule(7, anchorView.getId());
                    contentParams.addRule(3, anchorView.getId());
                    contentParams.setMargins(0, halfMargin, this.margin, 0);
                    content.setLayoutParams(contentParams);
                    content.setText(fragmentDefault.getString(R.string.introduce_main_content_9));
                    content.setTextColor(ContextColors.getColor(fragmentDefault.requireContext(), (int) R.color.colorWhite));
                    content.setTextSize(14.0f);
                    content.setTypeface(FontLoader.getFont(AppContextHolder.getContext(), (int) R.font.svn_avo));
                    container.addView(content);
                    content.startAnimation(AnimationUtils.loadAnimation(AppContextHolder.getContext(), (int) R.anim.fade_in_500));
                }
        }
    }
}
