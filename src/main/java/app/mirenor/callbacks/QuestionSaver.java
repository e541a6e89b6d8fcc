package app.mirenor.callbacks;

import com.belmevex.migiitoeic.view.fragment.exam_online.practice.MireNorPracticeFragment;
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB;

import question.cache.QuestionDBItem;

import java.util.Objects;

/**
 * Loads a cached question's JSON into the fragment. Kind 0 then overwrites the stored
 * "questionMireNor" entry with an empty string, after the load, so the data is read before it
 * is cleared.
 */
public final class QuestionSaver implements Runnable {

    public final int kind;
    public final QuestionDBItem item;
    public final MireNorPracticeFragment fragment;

    public QuestionSaver(MireNorPracticeFragment fragment, QuestionDBItem item, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // requireNonNull throws NullPointerException when dataJson is null, before
                // anything is cleared.
                fragment.parseTestDetail(Objects.requireNonNull(item.dataJson));
                // Clear the stored online exam question
                QuestionDB.lock.save(fragment.requireContext(), new QuestionDBItem("questionMireNor", ""));
                break;

            default:
                fragment.parseTestDetail(Objects.requireNonNull(item.dataJson));
                break;
        }
    }
}
