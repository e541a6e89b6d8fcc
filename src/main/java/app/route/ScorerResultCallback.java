package app.route;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.route.ChooseTargetScorerFragment;
import com.belmevex.migiitoeic.viewmodel.database.route.TypeRouteDB;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;

import app.base.BaseFragment;
import app.fragment.AnswerTestLevelRouteFragment;
import app.network.TypeRouteDBItem;
import app.ui.binding.AnswerRouteBinding;
import strings.StringUtils;
import app.banner.events.ImageClickListener;
import compat.ContextColors;
import compat.ResourceCompat;
import util.TextFormatter;
import cache.RouteCache;

public final class ScorerResultCallback implements ImageClickListener {
    public final int type;
    public final BaseFragment fragment;
    public final int index;
    public final int count;

    /**
     * Argument order differs from field order: i is index, i2 is count, i3 is type. Type 0 expects
     * a ChooseTargetScorerFragment and any other type an AnswerTestLevelRouteFragment; a mismatch
     * fails the cast.
     */
    public ScorerResultCallback(BaseFragment baseFragment, int i, int i2, int i3) {
        this.type = i3;
        this.fragment = baseFragment;
        this.index = i;
        this.count = i2;
    }

    @Override
    public final void onImage(String result) {
        String json = "";
        switch (type) {
            case 0:
                {
                    ChooseTargetScorerFragment scorerFragment = (ChooseTargetScorerFragment) fragment;
                    // Results that arrive after the fragment is detached are dropped, since
                    // requireContext would throw then.
                    if (scorerFragment.isAdded()) {
                        // A null or non-matching result sets resetError, which makes the confirm
                        // button reset the route directly.
                        if (result == null || !StringUtils.contains(result, "Success!", false)) {
                            scorerFragment.resetError = true;
                            ChooseTargetScorerFragment.showResultState(scorerFragment, false, true);
                        } else {
                            RouteCache cache = TypeRouteDB.cache;
                            Context context = scorerFragment.requireContext();
                            // With index 2 and data key K the key is "dataRouteDetail_2_K", and an
                            // empty entry is stored under it.
                            String key = TextFormatter.join("dataRouteDetail_", index, "_", scorerFragment.getPrefs().getUserIdString());
                            cache.insert(context, new TypeRouteDBItem(key, ""));
                            // Loads the next detail with one fewer remaining; index 2 with count 3
                            // continues with index 3 and count 2.
                            ChooseTargetScorerFragment.submitRoute(scorerFragment, index + 1, count - 1);
                        }
                    }
                    return;
                }
/* app kind of another code version: nothing creates it; not built:
            default:
                {
                    AnswerTestLevelRouteFragment answerFragment = (AnswerTestLevelRouteFragment) fragment;
                    if (answerFragment.isAdded()) {
                        answerFragment.isLoading = false;
                        ij1.h(result);
                        // On success the answers are serialized and saved (json stays "" when
                        // answerData is null), and the button switches to resume.
                        if (StringUtils.contains(result, "Success!", false)) {
                            if (answerFragment.answerData != null) {
                                json = new Gson().toJson(answerFragment.answerData);
                            }
                            ij1.h(json);
                            answerFragment.saveAnswers(index, json, count);
                            answerFragment.isSaved = true;
                            AnswerRouteBinding binding = answerFragment.binding;
                            ij1.h(binding);
                            String text = answerFragment.getString(R.string.resume);
                            binding.tvAction.setText(text);
                            AnswerRouteBinding binding1 = answerFragment.binding;
                            ij1.h(binding1);
                            Context context = answerFragment.requireContext();
                            Object lock = ContextColors.LOCK;
                            Drawable drawable = ResourceCompat.getDrawable(context, R.drawable.bg_button_green_blue_30);
                            binding1.btnAction.setBackground(drawable);
                        } else {
                            // On failure isSaved is cleared and the button shows the error text on
                            // a red background.
                            answerFragment.isSaved = false;
                            AnswerRouteBinding binding = answerFragment.binding;
                            ij1.h(binding);
                            Context context = answerFragment.requireContext();
                            Object lock = ContextColors.LOCK;
                            Drawable drawable = ResourceCompat.getDrawable(context, R.drawable.bg_button_red_30);
                            binding.btnAction.setBackground(drawable);
                            AnswerRouteBinding binding1 = answerFragment.binding;
                            ij1.h(binding1);
                            String text = answerFragment.getString(R.string.error);
                            binding1.tvAction.setText(text);
                        }
                        AnswerRouteBinding binding = answerFragment.binding;
                        ij1.h(binding);
                        // Both outcomes show the button (0 is VISIBLE) and hide the loading view
                        // (8 is GONE).
                        binding.btnAction.setVisibility(0);
                        AnswerRouteBinding binding1 = answerFragment.binding;
                        ij1.h(binding1);
                        binding1.loadingView.setVisibility(8);
                    }
                    return;
                }
*/
        }
    }
}
