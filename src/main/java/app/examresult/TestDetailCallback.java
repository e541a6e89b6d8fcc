/*
 * Builds the result list from a test-detail response and the event chosen by
 * HistoryResponseCallback, read from the shared ObjectRef. Each part becomes an ObjectResult1,
 * typed 0 if its name in lower case is "listening" and 1 otherwise. Each content block in a part
 * becomes an ObjectResult2 with its kind, its count of sub-questions and how many of those the
 * event's answers got right, looked up by question id. The items then fill a ResultAdapter on the
 * recycler view and the view state becomes (true, false, false).
 */
package app.examresult;

import android.content.Context;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.exam.ExamJSONObject;
import com.belmevex.migiitoeic.model.exam.ObjectResult1;
import com.belmevex.migiitoeic.model.exam.ObjectResult2;
import com.belmevex.migiitoeic.model.exam_online.ObjectResultHistoryMireNor;
import com.belmevex.migiitoeic.model.exam_online.ObjectTestOnlineDetail;
import com.belmevex.migiitoeic.view.fragment.exam_online.answer.MireNorResultFragment;
import com.google.android.gms.internal.ads.ij1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Ref.ObjectRef;

import app.adapter.ResultAdapter;
import app.banner.events.ValueCallback2;
import app.dialog.CallbackDispatcher;

public final class TestDetailCallback implements ValueCallback2 {
    public final MireNorResultFragment fragment;
    public final ObjectRef result;

    public TestDetailCallback(MireNorResultFragment fragment, ObjectRef objectRef) {
        this.fragment = fragment;
        this.result = objectRef;
    }

    @Override
    public final void onValue(Object value) {
        ObjectTestOnlineDetail objectTestOnlineDetail = (ObjectTestOnlineDetail) value;
        ObjectTestOnlineDetail.Questions questions = objectTestOnlineDetail != null ? objectTestOnlineDetail.getQuestions() : null;
        MireNorResultFragment fragment = this.fragment;
        // A null response or null questions shows the empty state; a null or empty parts list does
        // the same just below.
        if (questions == null) {
            fragment.setViewState(false, false, true);
            return;
        }
        Collection<ExamJSONObject.Part> parts = (Collection) objectTestOnlineDetail.getQuestions().getParts();
        if (parts == null || parts.isEmpty()) {
            fragment.setViewState(false, false, true);
            return;
        }
        ObjectResultHistoryMireNor.Event event = (ObjectResultHistoryMireNor.Event) this.result.element;
        // Once the fragment is detached it returns without changing anything, because
        // requireContext and the binding below need an attached fragment.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.resultDetail = objectTestOnlineDetail;
        HashMap<Integer, ArrayList<Integer>> answer = event.getAnswer();
        // A null answer map, or null questions or parts read again here, ends the call with no
        // items built and the view state unchanged.
        if (answer != null) {
            ObjectTestOnlineDetail.Questions questions2 = objectTestOnlineDetail.getQuestions();
            if (questions2 != null) {
                List<ExamJSONObject.Part> parts2 = questions2.getParts();
                if (parts2 == null) {
                    return;
                }
                for (ExamJSONObject.Part part : parts2) {
                    String name = part.getName();
                    if (name == null) {
                        name = "";
                    }
                    Locale locale = Locale.getDefault();
                    ij1.k("getDefault(...)", locale);
                    String lowerCase = name.toLowerCase(locale);
                    ij1.k("toLowerCase(...)", lowerCase);
                    ObjectResult1 objectResult1 = new ObjectResult1();
                    // Items are appended to fragment.items, and this method never clears that
                    // list.
                    fragment.items.add(objectResult1);
                    // A part with a null name counts as "" and so gets type 1.
                    objectResult1.setType(!ij1.c(lowerCase, "listening") ? 1 : 0);
                    ArrayList<ObjectResult2> arrayList = new ArrayList<>();
                    objectResult1.setListObjectResult2(arrayList);
                    List<ExamJSONObject.Content> content = part.getContent();
                    if (content != null) {
                        for (ExamJSONObject.Content content2 : content) {
                            ObjectResult2 objectResult2 = new ObjectResult2();
                            arrayList.add(objectResult2);
                            String kind = content2.getKind();
                            objectResult2.setIdKind(kind != null ? kind : "");
                            List<ExamJSONObject.Question> questions3 = content2.getQuestions();
                            // i11 counts sub-questions and i13 counts correct answers while
                            // looping; the two are moved into i12 and i13 afterwards.
                            int i11 = 0;
                            int i12 = 0;
                            int i13 = 0;
                            if (questions3 != null) {
                                for (ExamJSONObject.Question question : questions3) {
                                    Number id = question.getId();
                                    if (id != null) {
                                        int intValue = id.intValue();
                                        // The answer list holds, by sub-question position, the
                                        // choice indices on the same base as correctAnswer;
                                        // questions without an id are skipped entirely.
                                        ArrayList<Integer> arrayList2 = answer.get(intValue);
                                        List<ExamJSONObject.ContentQuestion> content3 = question.getContent();
                                        if (content3 != null) {
                                            i11 += content3.size();
                                            Iterator<ExamJSONObject.ContentQuestion> it = content3.iterator();
                                            int i14 = 0;
                                            while (it.hasNext()) {
                                                ExamJSONObject.ContentQuestion next = it.next();
                                                int i15 = i14 + 1;
                                                // A stored choice is set one above the stored index,
                                                // so 0 can mean unanswered; positions past the end
                                                // of the answer list keep their earlier
                                                // chooseAnswer.
                                                if (arrayList2 != null && i14 < arrayList2.size()) {
                                                    next.setChooseAnswer(((Number) arrayList2.get(i14)).intValue() + 1);
                                                }
                                                Integer chooseAnswer = next.getChooseAnswer();
                                                // Only answered items are scored: a stored choice c
                                                // is right when c + 1 equals correctAnswer + 1.
                                                // Stored [2, 0] against correct [2, 1] gives choices
                                                // 3 and 1, so 1 correct of 2.
                                                if (chooseAnswer != null && chooseAnswer.intValue() != 0) {
                                                    Integer correctAnswer = next.getCorrectAnswer();
                                                    ij1.h(correctAnswer);
                                                    int intValue2 = correctAnswer.intValue() + 1;
                                                    Integer chooseAnswer2 = next.getChooseAnswer();
                                                    if (chooseAnswer2 != null && intValue2 == chooseAnswer2.intValue()) {
                                                        i13++;
                                                    }
                                                }
                                                i14 = i15;
                                            }
                                        }
                                    }
                                }
                                // After the loop i12 holds the correct count and i13 the total;
                                // with no question list both stay 0.
                                i12 = i13;
                                i13 = i11;
                            }
                            objectResult2.setQuesTotal(i13);
                            objectResult2.setQuesCorrect(i12);
                        }
                    }
                }
                ArrayList arrayList3 = fragment.items;
                // If no items were built, a short toast with something_wrong is shown and the view
                // state is left unchanged.
                if (arrayList3 == null || arrayList3.isEmpty()) {
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.something_wrong), 0).show();
                    return;
                }
                Context context = fragment.requireContext();
                int variant = fragment.getPrefs().getThemeValue();
                CallbackDispatcher dispatcher = fragment.retryCallback;
                // The adapter gets the theme value, the context, the fragment's retryCallback and
                // the same items list.
                ResultAdapter adapter = new ResultAdapter(variant, context, dispatcher, arrayList3);
                RecyclerView recyclerView = fragment.binding.recyclerView;
                fragment.requireContext();
                recyclerView.setLayoutManager(new LinearLayoutManager(fragment.requireContext()));
                // setHasFixedSize tells the RecyclerView that item changes do not change its own
                // size.
                recyclerView.setHasFixedSize(true);
                recyclerView.setAdapter(adapter);
                // Only the list view is shown now; the loading and empty states are both set to
                // false.
                fragment.setViewState(true, false, false);
            }
        }
    }
}
