package app.route;

import android.content.Context;

import com.belmevex.migiitoeic.model.practice.PracticeJSONObject;
import com.belmevex.migiitoeic.model.route.Process;
import com.belmevex.migiitoeic.model.route.Result;
import com.belmevex.migiitoeic.viewmodel.database.history.HistoryDB;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.banner.events.ValueCallback2;
import app.data.store.HistoryDbItem;

/**
 * Reply with the questions of one finished process of the route (fetched by their ids). The
 * answers the user chose are put back on them and the practice is kept in the history under the
 * process's start time, the id a day row opens it by; a practice already kept stays as it is.
 */
public final class PracticeFragment implements ValueCallback2 {
    public final ArrayList<Integer> questionIds;
    public final RouteDetailFragment fragment;
    public final Process process;
    public final LinkedHashMap<Integer, ? extends List<?>> chosenAnswers;

    public PracticeFragment(ArrayList<Integer> questionIds, RouteDetailFragment fragment, Process process,
            LinkedHashMap<Integer, ? extends List<?>> chosenAnswers) {
        this.questionIds = questionIds;
        this.fragment = fragment;
        this.process = process;
        this.chosenAnswers = chosenAnswers;
    }

    @Override
    public void onValue(Object value) {
        PracticeJSONObject practice = (PracticeJSONObject) value;
        Result result = process.getResult();
        if (practice == null || practice.getQuestions() == null || result == null
                || result.getTimeStartProcess() == null || !fragment.isAdded()) {
            return;
        }
        Context context = fragment.requireContext();
        String id = String.valueOf(result.getTimeStartProcess());
        if (HistoryDB.lock.getHistoryById(context, id) != null) {
            return;
        }
        List<PracticeJSONObject.Question> questions = practice.getQuestions().getQuestionsList();
        if (questions != null) {
            for (PracticeJSONObject.Question question : questions) {
                List<?> chosen = question.getId() != null ? chosenAnswers.get(question.getId()) : null;
                List<PracticeJSONObject.Content> contents = question.getContent();
                if (contents == null) {
                    continue;
                }
                for (int i = 0; i < contents.size(); i++) {
                    Object answer = chosen != null && i < chosen.size() ? chosen.get(i) : null;
                    contents.get(i).setChooseAnswer(answer instanceof Number ? ((Number) answer).intValue() : -1);
                }
            }
        }
        HistoryDB.lock.saveHistory(context, new HistoryDbItem(id, new Gson().toJson(practice)));
    }
}
