package androidx.emoji2.text;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.banner.events.SelectionCallback;
import app.exam.answer2.AnswerChoiceView;
import app.fragment.TestLevelRouteQuestionFragment;
import app.lanrodex.QuestionEvaluateFragment;
import app.ui.binding.ExamViewBinding;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.belmevex.migiitoeic.R;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

/**
 * The app's share step that R8 merged into a class under this library name (kept under it, as the
 * callers name it). Kinds 6 to 9 follow the capture of a certificate or rank card (the certificate
 * sheet, the rank share sheet, the test and the mini test results): the loading dialog closes and,
 * when the image was written, it is offered to the apps that take an image. Kinds 15 and 17 follow a
 * pick in the answer list of a question with sub-questions (the evaluation's and the placement
 * test's question pages): first is the page, second the sub-question's index and third the picked
 * answer.
 */
public final class n_2 implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public n_2(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 15: {
                QuestionEvaluateFragment page = (QuestionEvaluateFragment) first;
                int index = (Integer) second;
                int answer = (Integer) third;
                if (!page.isAdded()) {
                    return;
                }
                page.checkChooseAnswerList.set(index, Boolean.TRUE);
                page.getQuestion().getContent().get(index).setChooseAnswer(answer);
                boolean done = page.allChecked();
                SelectionCallback listener = page.getAudioListener();
                if (listener != null) {
                    listener.onSelection(page.getQuestionPosition(), index, answer, "", page.getContentKind(), done);
                }
                if (!done) {
                    showNextOpen(page.checkChooseAnswerList, index, page.getAnswerViews(), page.binding);
                }
                return;
            }
            case 17: {
                TestLevelRouteQuestionFragment page = (TestLevelRouteQuestionFragment) first;
                int index = (Integer) second;
                int answer = (Integer) third;
                if (!page.isAdded()) {
                    return;
                }
                page.checkChooseAnswerList.set(index, Boolean.TRUE);
                page.getQuestion().getContent().get(index).setChooseAnswer(answer);
                boolean done = page.isAllQuestionsAnswered();
                SelectionCallback listener = page.getNavigationCallback();
                if (listener != null) {
                    listener.onSelection(page.getQuestionPosition(), index, answer, "", page.getContentKind(), done);
                }
                if (!done) {
                    showNextOpen(page.checkChooseAnswerList, index, page.getAnswerViews(), page.binding);
                }
                return;
            }
            default:
                share();
        }
    }

    /**
     * Scrolls the answer list to the next sub-question without an answer after index, wrapping to
     * the first one: with four sub-questions, answers at 0 and 2 and a pick at 2, it goes to 3.
     */
    private static void showNextOpen(ArrayList<Boolean> checked, int index, ArrayList<AnswerChoiceView> views, ExamViewBinding binding) {
        int size = checked.size();
        for (int step = 1; step < size; step++) {
            int next = (index + step) % size;
            if (!checked.get(next)) {
                if (views != null && next < views.size() && binding != null) {
                    int top = (int) (binding.linearAnswer2.getY() + views.get(next).getY());
                    binding.nestedScrollViewAnswer2.smoothScrollTo(0, top);
                }
                return;
            }
        }
    }

    private void share() {
        Dialog dialog = (Dialog) first;
        File file = (File) ((Ref.ObjectRef) second).element;
        Fragment owner = (Fragment) third;
        dialog.dismiss();
        if (file == null || !owner.isAdded()) {
            return;
        }
        Context context = owner.requireContext();
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        owner.startActivity(Intent.createChooser(intent, owner.getString(R.string.share_with)));
    }
}
