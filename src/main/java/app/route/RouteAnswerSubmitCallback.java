/*
 * Receives a loaded practice object for a route and turns it into a history record. It trims the
 * questions to the requested ids and writes the user's saved answers back onto each question's
 * contents. It then serializes the whole object with Gson and inserts it into the history
 * database. The id list and the answers map come from the constructor, and the process supplies
 * the start time used as the record's key.
 */
package app.route;

import android.content.Context;

import com.belmevex.migiitoeic.model.practice.PracticeJSONObject;
import com.belmevex.migiitoeic.model.route.Result;
import com.belmevex.migiitoeic.viewmodel.database.history.HistoryDB;
import com.google.gson.Gson;

import app.data.store.HistoryDbItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.banner.events.ValueCallback2;

public final class RouteAnswerSubmitCallback implements ValueCallback2 {
    public final List questionIds;
    public final RouteDetailFragment fragment;
    public final com.belmevex.migiitoeic.model.route.Process process;
    public final Map answers;

    public RouteAnswerSubmitCallback(ArrayList arrayList, RouteDetailFragment routeDetailFragment, com.belmevex.migiitoeic.model.route.Process process, LinkedHashMap linkedHashMap) {
        this.questionIds = arrayList;
        this.fragment = routeDetailFragment;
        this.process = process;
        this.answers = linkedHashMap;
    }

    @Override
    public final void onValue(Object obj) {
        PracticeJSONObject practiceJSONObject = (PracticeJSONObject) obj;
        PracticeJSONObject.Questions questions;
        List<PracticeJSONObject.Question> questionsList;
        if (practiceJSONObject != null && (questions = practiceJSONObject.getQuestions()) != null) {
            questionsList = questions.getQuestionsList();
        } else {
            questionsList = null;
        }
        // A null object, missing questions or an empty list ends the call with nothing stored.
        if (questionsList == null || questionsList.isEmpty()) {
            return;
        }
        // Keep only the requested questions, in the order of their ids
        ArrayList<PracticeJSONObject.Question> arrayList = new ArrayList<>();
        // The outer loop runs over the wanted ids, so their order is kept; an id listed twice adds
        // its question twice, and an id with no match adds nothing. Example: ids [5, 2] over
        // questions 2, 5, 9 give the list 5, 2.
        for (Number number : (List<Number>) this.questionIds) {
            int intValue = number.intValue();
            if (practiceJSONObject != null) {
                PracticeJSONObject.Questions questions2 = practiceJSONObject.getQuestions();
                if (questions2 != null) {
                    List<PracticeJSONObject.Question> list = questions2.getQuestionsList();
                    if (list != null) {
                        for (PracticeJSONObject.Question question : list) {
                            Integer id = question.getId();
                            if (id != null && id.intValue() == intValue) {
                                arrayList.add(question);
                            }
                        }
                    }
                }
            }
        }
        PracticeJSONObject.Questions questions3 = practiceJSONObject != null ? practiceJSONObject.getQuestions() : null;
        if (questions3 != null) {
            // The filtered list replaces the original, so the saved JSON holds only these
            // questions.
            questions3.setQuestionsList(arrayList);
        }
        // Restore the chosen answers of each question's contents
        if (practiceJSONObject != null) {
            PracticeJSONObject.Questions questions4 = practiceJSONObject.getQuestions();
            if (questions4 != null) {
                List<PracticeJSONObject.Question> questionsList2 = questions4.getQuestionsList();
                if (questionsList2 != null) {
                    for (PracticeJSONObject.Question question : questionsList2) {
                        List<PracticeJSONObject.Content> content = question.getContent();
                        if (content != null) {
                            // i counts the contents of one question and advances even when no
                            // answers exist, so content i pairs with answer list element i.
                            // Example: answers [2, 0] for a question with three contents set 2 and
                            // 0 on the first two and leave the third unchanged.
                            int i = 0;
                            for (PracticeJSONObject.Content content2 : content) {
                                Map map = this.answers;
                                Collection collection = (Collection) map.get(question.getId());
                                if (collection != null && !collection.isEmpty()) {
                                    List list2 = (List) map.get(question.getId());
                                    if (i < (list2 != null ? list2.size() : 0)) {
                                        List list3 = (List) map.get(question.getId());
                                        content2.setChooseAnswer(list3 != null ? (Integer) list3.get(i) : null);
                                    }
                                }
                                i++;
                            }
                        }
                    }
                }
            }
        }
        Context context = this.fragment.requireContext();
        Result result = this.process.getResult();
        // The key is the process start time as a string; with no result or no start time it
        // becomes the text "null".
        HistoryDbItem item = new HistoryDbItem(String.valueOf(result != null ? result.getTimeStartProcess() : null), new Gson().toJson(practiceJSONObject));
        HistoryDB.lock.insert(context, item);
    }
}
