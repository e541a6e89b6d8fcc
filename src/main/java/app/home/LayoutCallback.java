/*
 * Serves two roles chosen by the constructor. As a value callback it turns results into follow-up
 * work for a part description or splash screen; as a bounds listener it schedules tasks beside a
 * spotlighted view. mode means different things in each role, so owner must match the cast in the
 * method that is called. In onValue, 0 means PartDescriptionFragment and anything else
 * SplashFragment. In onBoundsChanged, 0 and 1 mean PracticeFragment and anything else
 * PracticeQuestionFragment.
 */
package app.home;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.question_wrong.ObjectQuestionWrong;
import com.belmevex.migiitoeic.model.route.RouteJSONObject;
import com.belmevex.migiitoeic.view.fragment.part.PartDescriptionFragment;
import com.belmevex.migiitoeic.view.fragment.splash.SplashFragment;
import com.belmevex.migiitoeic.viewmodel.database.route.TypeRouteDB;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.base.BaseFragment;
import app.network.ApiClient;
import app.network.TypeRouteDBItem;
import app.part.questions.PartQuestionsLoadCallback;
import app.practice.PracticeQuestionFragment;
import app.tutorial.spotlight.BoundsListener;
import app.banner.events.ValueCallback2;
import ck.k_2;
import dh.p_2;

public final class LayoutCallback implements BoundsListener, ValueCallback2 {
    public final int index;
    public final BaseFragment owner;
    public final int mode;

    public LayoutCallback(int index, PartDescriptionFragment owner) {
        this.mode = 0;
        this.index = index;
        this.owner = owner;
    }

    public LayoutCallback(SplashFragment owner, int index) {
        this.mode = 1;
        this.owner = owner;
        this.index = index;
    }

    public LayoutCallback(BaseFragment owner, int index, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onValue(Object valueValue) {
        switch (this.mode) {
            case 0:
                ArrayList<ObjectQuestionWrong> listItems = (ArrayList<ObjectQuestionWrong>) valueValue;

                // A null or empty list does nothing, so no request is sent.
                if (listItems != null && !listItems.isEmpty()) {
                    List<ObjectQuestionWrong> shuffledItems = p_2.G1(listItems);
                    // The shuffle changes the order before p_2.z1 receives it with index, so
                    // repeated calls can send different ids.
                    Collections.shuffle(shuffledItems);
                    List<ObjectQuestionWrong> sampled = p_2.z1(shuffledItems, index);

                    ArrayList<Integer> questionIds = new ArrayList<>();
                    // Items without a question id are dropped; ids 12 and 7 reach requestTopic as
                    // the JSON text [12,7].
                    for (ObjectQuestionWrong item : sampled) {
                        Number qid = item.getQuestionId();
                        if (qid != null)
                            questionIds.add(qid.intValue());
                    }

                    PartDescriptionFragment fragment = (PartDescriptionFragment) owner;
                    new ApiClient().requestTopic(fragment.getString(R.string.language),
                            new Gson().toJson(questionIds),
                            fragment.getPrefs().getUserInfo(2),
                            new PartQuestionsLoadCallback(fragment));
                }

                break;
            default:
                RouteJSONObject jsonObject = (RouteJSONObject) valueValue;
                if (jsonObject != null) {
                    String content = new Gson().toJson(jsonObject);

                    // The route counts as accepted only when k_2.o0 matches the literal
                    // "status":true in the serialised object. A null object, or any other outcome,
                    // falls through to checkDataVersion with index + 1, so level 3 moves on to 4.
                    if (k_2.o0(content, "\"status\":true", false)) {
                        SplashFragment fragment = (SplashFragment) owner;

                        fragment.getPrefs().setLevelRoute(index);
                        fragment.getPrefs().setTargetRoute(fragment.getPrefs().getLevelGroup());

                        String json_data = new Gson().toJson(jsonObject);

                        // The route is written to the database only while the fragment is
                        // attached, but the check flag below is set either way.
                        if (fragment.isAdded()) {
                            Context context = fragment.requireContext();
                            fragment.getPrefs();
                            TypeRouteDB.Companion
                                    .saveRoute(context,
                                            new TypeRouteDBItem(
                                                    "dataRouteDetail_" + fragment.getPrefs().getLevelRoute() + "_" + fragment.getPrefs().getUserIdString(),
                                                    json_data
                                            )
                                    );
                        }

                        fragment.checkStates[10] = true;

                        if (fragment.isAllChecked())
                            fragment.navigateNext();
                        // This break leaves the switch, so an accepted route never reaches the
                        // checkDataVersion call below.
                        break;
                    }
                }

                SplashFragment fragment = (SplashFragment) owner;
                fragment.checkDataVersion(index + 1);
                break;
        }
    }

    @Override
    public void onBoundsChanged(
            View decoratedView,
            int left,
            int top,
            int width,
            int height
    ) {
        switch (this.mode) {
            case 0:
                RelativeLayout layoutEmpty = decoratedView.findViewById(R.id.layout_empty);
                // Each task is posted to the main looper with a 300 ms delay instead of running
                // inside the bounds callback.
                Handler handler1 = new Handler(Looper.getMainLooper());
                handler1.postDelayed(new EmptyLayoutLineTask((PracticeFragment) owner, index, left, top, height, layoutEmpty, 0), 300);
                break;
            case 1:
                RelativeLayout lineLayout = decoratedView.findViewById(R.id.layout_empty);
                PracticeFragment fragment = (PracticeFragment) owner;

                // reachedBottom is true when the spotlight's top lies below half the screen
                // height, for example top 1200 on a 2000-pixel screen.
                boolean reachedBottom = top > fragment.getPrefs().getHeightScreen() / 2;
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new LineAnimationRunnable(
                        fragment, index, reachedBottom, left, top, height, lineLayout
                ), 300);
                break;
            default:
                RelativeLayout emptyLayout = decoratedView.findViewById(R.id.layout_empty);
                Handler handler2 = new Handler(Looper.getMainLooper());
                // The question screen uses variant 1 of EmptyLayoutLineTask, and the practice
                // screen above uses variant 0.
                handler2.postDelayed(new EmptyLayoutLineTask((PracticeQuestionFragment) owner, index, left, top, height, emptyLayout, 1), 300);
                break;
        }
    }
}
