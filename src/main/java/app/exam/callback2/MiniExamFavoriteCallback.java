/*
 * Toggles the current mini-exam question as a favorite on a double tap. The question id is added
 * to or removed from the user's question list in the fragment's syncData, and the favorite icon
 * switches between red and white to match. An added question is also written to QuestionSaveDB as
 * JSON. In both directions the whole syncData is then serialized into preferences and the view
 * model is given result 1.
 */
package app.exam.callback2;

import android.content.Context;
import android.widget.ImageView;

import app.adapter.ExamPagerAdapter2;
import app.banner.events.DoubleTapListener;
import app.database.DatabaseProvider;
import app.language.AppPreferences;
import app.media.decode.QuestionSaveRecord;
import databinding.FragmentMiniExamTestBinding;
import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.exam.ExamJSONObject;
import com.belmevex.migiitoeic.model.synchronize.SyncDataVocabQues;
import com.belmevex.migiitoeic.view.fragment.exam.practice.MiniExamTestFragment;
import com.belmevex.migiitoeic.viewmodel.database.question.question_save.QuestionSaveDB;
import com.google.gson.Gson;
import compat.ContextColors;
import compat.ResourceCompat;

import java.util.List;

public final class MiniExamFavoriteCallback implements DoubleTapListener {
    public final MiniExamTestFragment fragment;

    public MiniExamFavoriteCallback(MiniExamTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDoubleTap() {
        if (!this.fragment.isAdded()) {
            return;
        }
        int currentIndex = this.fragment.currentIndex;
        // Works only while the fragment is attached, the current index is set and below pageCount,
        // and syncData, its user and the question list are all present; otherwise the tap is
        // ignored.
        if (currentIndex != -1 && currentIndex < this.fragment.pageCount) {
            String question_id = String.valueOf(this.fragment.questionId);
            SyncDataVocabQues user_data = this.fragment.syncData;
            if (user_data != null) {
                SyncDataVocabQues.User user = user_data.getUser();
                if (user != null) {
                    List<String> question_data = user.getQuestionData();
                    if (question_data != null) {
                        // The id is compared as a string, so the list holds ids in string form,
                        // and remove(Object) drops the first equal entry.
                        if (question_data.contains(question_id)) {
                            question_data.remove(question_id);
                            FragmentMiniExamTestBinding binding = this.fragment.binding;
                            // A missing binding or icon only skips the icon change; the list
                            // update and the saving still happen.
                            if (binding != null) {
                                ImageView favoriteIcon = (ImageView) binding.btnFavorite;
                                if (favoriteIcon != null) {
                                    Context context = this.fragment.requireContext();
                                    Object lock = ContextColors.lock;
                                    favoriteIcon.setImageDrawable(ResourceCompat.getDrawable(context, R.drawable.ic_favorite_white));
                                }
                            }
                        } else {
                            question_data.add(question_id);
                            FragmentMiniExamTestBinding binding = this.fragment.binding;
                            if (binding != null) {
                                ImageView favoriteIcon = (ImageView) binding.btnFavorite;
                                if (favoriteIcon != null) {
                                    Context context = this.fragment.requireContext();
                                    Object lock = ContextColors.lock;
                                    favoriteIcon.setImageDrawable(ResourceCompat.getDrawable(context, R.drawable.ic_favorite_red));
                                }
                            }

                            // Only adding a favorite saves the question; removal touches nothing
                            // in QuestionSaveDB in this method.
                            DatabaseProvider question_save_db = QuestionSaveDB.lock;
                            Context context = this.fragment.requireContext();
                            Gson gson = new Gson();

                            ExamPagerAdapter2 adapter = this.fragment.examAdapter;
                            ExamJSONObject.Question question = null;
                            int index = this.fragment.currentIndex;
                            // The question comes from the adapter page at the current index. If
                            // that page isn't an ExamQuestionFragment, question stays null and
                            // Gson writes the string "null" as its JSON.
                            if (index >= 0) {
                                List items = adapter.items;
                                if (index < items.size()) {
                                    Object page = items.get(index);
                                    if (page instanceof ExamQuestionFragment) {
                                        question = ((ExamQuestionFragment) page).question;
                                    }
                                }
                            }
                            String questionJson = gson.toJson(question);
                            question_save_db.saveQuestion(context, new QuestionSaveRecord(question_id, questionJson));
                        }
                        // Saving the full syncData after either change keeps preferences in step
                        // with the edited list before the view model is notified.
                        AppPreferences prefs = this.fragment.getPrefs();
                        String syncJson = new Gson().toJson(this.fragment.syncData);
                        prefs.setSynchronized(syncJson);
                        this.fragment.getViewModel().postResult(1);
                    }
                }
            }
        }
    }
}
