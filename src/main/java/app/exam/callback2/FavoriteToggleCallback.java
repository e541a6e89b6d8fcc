/*
 * Toggles the current exam question in the user's saved-question list when a double tap is
 * reported. The question id is added to or removed from the syncData user's question list, and the
 * favourite icon switches to red or white to match. An added question is also written to
 * QuestionSaveDB with its question as JSON. In both cases the whole syncData is then serialised
 * into preferences and the view model receives postResult(1).
 */
package app.exam.callback2;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.exam.ExamJSONObject;
import com.belmevex.migiitoeic.model.synchronize.SyncDataVocabQues;
import com.belmevex.migiitoeic.view.fragment.exam.practice.ExamTestFragment;
import com.belmevex.migiitoeic.viewmodel.database.question.question_save.QuestionSaveDB;
import com.google.android.gms.internal.ads.ij1;
import com.google.gson.Gson;

import app.adapter.ExamPagerAdapter2;
import app.banner.events.DoubleTapListener;
import compat.ResourceCompat;
import app.database.DatabaseProvider;
import app.media.decode.QuestionSaveRecord;

import java.util.List;

public final class FavoriteToggleCallback implements DoubleTapListener {

    public final ExamTestFragment fragment;

    public FavoriteToggleCallback(ExamTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDoubleTap() {
        ExamTestFragment f = this.fragment;

        // Nothing changes when the fragment is inactive, no page is selected (-1), or the position
        // is at or past pageCount.
        if (!f.isFragmentActive() || f.currentPosition == -1 || f.currentPosition >= f.pageCount) {
            return;
        }
        String questionIdStr = String.valueOf(f.currentQuestionId);

        // A missing syncData, user or question list ends the tap with no change to the list, icon
        // or storage.
        if (f.syncData == null) {
            return;
        }

        SyncDataVocabQues.User user = f.syncData.getUser();
        if (user == null) {
            return;
        }

        List<String> questionIds = user.getQuestionData();
        if (questionIds == null) {
            return;
        }

        // The list holds ids as strings, so the numeric id is matched in its String.valueOf form;
        // adding only when absent keeps each id listed once.
        if (questionIds.contains(questionIdStr)) {
            questionIds.remove(questionIdStr);
            if (f.binding != null && f.binding.favoriteView != null) {
                ((ImageView) f.binding.favoriteView).setImageDrawable(ResourceCompat.getDrawable(f.requireContext(), R.drawable.ic_favorite_white));
            }
        } else {
            questionIds.add(questionIdStr);
            if (f.binding != null && f.binding.favoriteView != null) {
                ((ImageView) f.binding.favoriteView).setImageDrawable(ResourceCompat.getDrawable(f.requireContext(), R.drawable.ic_favorite_red));
            }

            DatabaseProvider store = QuestionSaveDB.Companion;
            Context context = f.requireContext();
            Gson gson = new Gson();
            ExamPagerAdapter2 adapter = f.examAdapter;
            ExamJSONObject.Question question = null;
            // By here the id is already in questionIds and the icon is red; with a null adapter,
            // throw null raises NullPointerException before the record and preferences are
            // written.
            if (adapter == null) {
                ij1.T("examAdapter");
                throw null;
            }
            // The question of the page currently shown, if that page is a question page
            int index = f.currentPosition;
            // For a non-question page, or an index outside the adapter's items, question stays
            // null and Gson writes the text null as the saved JSON.
            if (index >= 0) {
                List items = adapter.items;
                if (index < items.size()) {
                    Fragment page = (Fragment) items.get(index);
                    if (page instanceof ExamQuestionFragment) {
                        question = ((ExamQuestionFragment) page).question;
                    }
                }
            }
            store.saveQuestion(context, new QuestionSaveRecord(questionIdStr, gson.toJson(question)));
        }

        // Runs for removals and additions alike; a removal writes nothing to QuestionSaveDB, only
        // this updated list.
        f.getPrefs().setSynchronized(new Gson().toJson(f.syncData));
        f.getViewModel().postResult(1);
    }
}
