/*
 * Double-tapping adds the current practice question to the user's saved-question list in the
 * fragment's syncData, or removes it, and swaps the favorite icon between red and white. Adding
 * also writes the question's JSON to QuestionSaveDB. Either way the whole syncData is then
 * serialized into preferences, and a SavedDataChangedEvent is posted on the default EventBus.
 */
package app.practice;

import app.events.SavedDataChangedEvent;
import org.greenrobot.eventbus.EventBus;
import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.synchronize.SyncDataVocabQues;
import com.belmevex.migiitoeic.view.fragment.part.practice.PartPracticeFragment;
import com.belmevex.migiitoeic.viewmodel.database.question.question_save.QuestionSaveDB;
import com.google.gson.Gson;

import app.banner.events.DoubleTapListener;
import app.media.decode.QuestionSaveRecord;
import androidx.core.content.ContextCompat;

/** Toggle favorite question. */
public final class FavoriteToggler implements DoubleTapListener {

  private final PartPracticeFragment fragment;

  public FavoriteToggler(PartPracticeFragment f) { this.fragment = f; }

  @Override
  public final void onDoubleTap() {
    var f = fragment;
    if (!f.isAdded()) return;
    // Guards against the -1 position and a position past the list end, because the list lookups
    // below index with currentPosition.
    if (f.currentPosition >= f.questionsList.size() || f.currentPosition == -1) return;
    String questionId = String.valueOf(f.questionsList.get(f.currentPosition).getId());
    SyncDataVocabQues syncData = f.syncData;
    if (syncData == null) return;
    SyncDataVocabQues.User user = syncData.getUser();
    if (user == null) return;
    var questionData = user.getQuestionData();
    if (questionData == null) return;
    // The list holds ids as strings, so the numeric id was converted with String.valueOf before
    // this check. The removal branch makes no QuestionSaveDB call.
    if (questionData.contains(questionId)) {
      questionData.remove(questionId);
      var bindRef = f.binding;
      bindRef.favoriteIcon.setImageDrawable(
          ContextCompat.getDrawable(f.requireContext(), R.drawable.ic_favorite_white));
    } else {
      questionData.add(questionId);
      var bindRef = f.binding;
      bindRef.favoriteIcon.setImageDrawable(
          ContextCompat.getDrawable(f.requireContext(), R.drawable.ic_favorite_red));
      QuestionSaveDB.lock.saveQuestion(
          f.requireContext(),
          new QuestionSaveRecord(
              questionId,
              new Gson().toJson(f.questionsList.get(f.currentPosition))));
    }
    // Both branches persist the whole sync data and tell the saved-question counters.
    f.getPrefs().setSynchronized(new Gson().toJson(f.syncData));
    EventBus.getDefault().post(new SavedDataChangedEvent());
  }
}
