/*
 * Holds a two-argument callback whose body is chosen by caseId; only case 0 has a body here, and
 * any other caseId returns Unit without doing anything. Case 0 receives the list of Process
 * objects for one route day and the clicked position. For it, state holds the DetailRouteAdapter
 * and extra holds the RecyclerView. For two or more processes it computes a practice percentage
 * from the first and a test percentage from the second, then hands both history bundles to the
 * adapter's clickHandler. For a single process it navigates straight to the practice result
 * history screen, and whenever a required answer is missing it falls back to the adapter's
 * resultHelper.
 */
package app.adapter.route;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.route.Process;
import com.belmevex.migiitoeic.model.route.Question;
import com.belmevex.migiitoeic.model.route.Result;
import com.google.android.gms.internal.ads.ij1;

import java.util.List;
import androidx.navigation.Navigation;

// Several two-argument lambdas share this class; caseId selects which body runs.
public final class ProcessListLambda extends oh.m_2 implements nh.c_2 {
    /**
     * Selects the body run by l; 0 is the only value with a body, and other values fall through to
     * the final return.
     */
    public final int caseId;
    /**
     * For case 0 this is the DetailRouteAdapter whose hasChosenAnswer, bundles, helpers and
     * clickHandler are used.
     */
    public final Object state;
    /**
     * For case 0 this is the RecyclerView from which the navigation controller is found in the
     * single-process branch.
     */
    public final Object extra;

    public ProcessListLambda(Object state, int caseId, Object extra) {
        super(2);
        this.caseId = caseId;
        this.state = state;
        this.extra = extra;
    }

    @Override
    public final Object l(Object obj, Object obj2) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.caseId) {
            case 0:
                {
                    // obj is the process list and obj2 the clicked position; an empty list throws
                    // at get(0) in either branch, so callers must pass at least one process.
                    List processes = (List) obj;
                    int position = ((Number) obj2).intValue();
                    ij1.l("processes", processes);
                    DetailRouteAdapter detailRouteAdapter;
                    // With two or more processes only indexes 0 and 1 are used, as the practice
                    // and the test; any later entries are ignored.
                    if (processes.size() > 1) {
                        detailRouteAdapter = (DetailRouteAdapter) this.state;
                        // Both processes need a chosen answer; if either lacks one, control skips
                        // this block and reaches resultHelper below.
                        if (DetailRouteAdapter.hasChosenAnswer(detailRouteAdapter, (Process) processes.get(0))
                                && DetailRouteAdapter.hasChosenAnswer(detailRouteAdapter, (Process) processes.get(1))) {
                            Result result = ((Process) processes.get(0)).getResult();
                            float scoreRate = 0.0F;
                            List<Question> questions;
                            float countTrue;
                            // countTrue sums getCountTrue over the first process's questions; for
                            // example, questions with 1, 0 and 1 correct give 2.
                            if (result != null && (questions = result.getQuestions()) != null) {
                                countTrue = 0.0F;
                                for (Question question : questions) {
                                    countTrue += (float) question.getCountTrue();
                                }
                            } else {
                                countTrue = 0.0F;
                            }
                            Result result2 = ((Process) processes.get(0)).getResult();
                            List<Question> questions2;
                            float total;
                            // total is the question count. With no result or no questions it
                            // equals countTrue, which is 0, so the division below is 0/0. That
                            // gives NaN, and the int cast later turns NaN into 0.
                            if (result2 != null && (questions2 = result2.getQuestions()) != null) {
                                total = questions2.size();
                            } else {
                                total = countTrue;
                            }
                            float hundred = 100;
                            // Example: 2 correct out of 3 questions gives 2 / 3 * 100 = 66.67,
                            // which is passed on as 66 after the int cast.
                            float practicePercent = countTrue / total * hundred;
                            Result result3 = ((Process) processes.get(1)).getResult();
                            Integer sumScore;
                            float score;
                            // A missing result or a null sum score counts as a score of 0.
                            if (result3 != null && (sumScore = result3.getSumScore()) != null) {
                                score = sumScore.intValue();
                            } else {
                                score = 0.0F;
                            }
                            Result result4 = ((Process) processes.get(1)).getResult();
                            Integer maxScore = null;
                            // scoreRate stays 0 unless the second process has a max score; for
                            // example, a sumScore of 450 and a maxScore of 990 give about 0.4545,
                            // so testPercent becomes 45.
                            if ((result4 != null ? result4.getMaxScore() : null) != null) {
                                Result result5 = ((Process) processes.get(1)).getResult();
                                if (result5 != null) {
                                    maxScore = result5.getMaxScore();
                                }
                                ij1.h(maxScore);
                                scoreRate = score / maxScore.intValue();
                            }
                            float testPercent = scoreRate * hundred;
                            nh.g_2 processHelper = detailRouteAdapter.clickHandler;
                            // Both bundles are built before the call. The first process's kind, or
                            // an empty string when it is null, is turned into an int by the
                            // adapter's processHelper. That int is passed together with position
                            // and both percentages truncated to int.
                            Bundle firstBundle = DetailRouteAdapter.createHistoryBundle(detailRouteAdapter, (Process) processes.get(0));
                            Bundle secondBundle = DetailRouteAdapter.createHistoryBundle(detailRouteAdapter, (Process) processes.get(1));
                            String kind = ((Process) processes.get(0)).getKind();
                            String kindName = kind == null ? "" : kind;
                            processHelper.i(firstBundle, secondBundle, ((Number) detailRouteAdapter.processHelper.invoke(kindName)).intValue(), position, (int) practicePercent, (int) testPercent);
                            return unit;
                        }
                    } else {
                        detailRouteAdapter = (DetailRouteAdapter) this.state;
                        // A single process with a chosen answer opens the practice result history
                        // screen directly, with its history bundle as the arguments.
                        if (DetailRouteAdapter.hasChosenAnswer(detailRouteAdapter, (Process) processes.get(0))) {
                            RecyclerView recyclerView = (RecyclerView) this.extra;
                            ij1.k("$this_apply", recyclerView);
                            Navigation.findNavController(recyclerView)
                                    .navigate(R.id.start_practice_result_screen_history, DetailRouteAdapter.createHistoryBundle(detailRouteAdapter, (Process) processes.get(0)));
                            return unit;
                        }
                    }
                    // Shared fallback for both branches, reached whenever a needed process has no
                    // chosen answer.
                    detailRouteAdapter.resultHelper.invoke();
                    return unit;
                }
/* library internals, provided by the real library; not built:
            case 1:
                {
                    ch.w_2 ignored = (ch.w_2) obj;
                    gh.i_2 element = (gh.i_2) obj2;
                    ij1.l("<anonymous parameter 0>", ignored);
                    ij1.l("element", element);
                    ((gh.k_2[]) this.state)[((oh.w_2) this.extra).N++] = element;
                    return unit;
                }
            default:
                {
                    di.l_2 first = (di.l_2) obj;
                    di.l_2 second = (di.l_2) obj2;
                    // Returns true only when both ij1.c checks hold, the first against state and
                    // the second against extra.
                    return ij1.c(first, (di.b_2) this.state) && ij1.c(second, (di.b_2) this.extra);
                }
*/
        }
        // Any caseId other than 0 ends here with Unit.
        return unit;
    }
}
