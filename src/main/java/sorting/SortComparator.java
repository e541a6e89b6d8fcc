package sorting;

import com.belmevex.migiitoeic.model.exam.ExamHistoryResultObject;
import com.belmevex.migiitoeic.model.notebook.Notebook;
import com.belmevex.migiitoeic.model.practice.PracticeHistoryResultObject;
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncPractice;
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncTest;

import java.util.Comparator;

/**
 * The order of the history and notebook lists, newest first, one kind per screen that sorts them:
 * kind 4 the practice history and kind 5 the test history by their result's time (an entry without
 * a result counts as time 0, so it goes last); kinds 6 to 10 the notebook lists by creation time (a
 * notebook added on screen goes to the top of its list).
 */
public final class SortComparator implements Comparator<Object> {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        return Long.compare(timeOf(second), timeOf(first));
    }

    private long timeOf(Object item) {
        switch (kind) {
            case 4: {
                PracticeHistoryResultObject result = ((JsonResultPostSyncPractice.User) item).getResult();
                return result != null ? result.getTime() : 0L;
            }
            case 5: {
                ExamHistoryResultObject result = ((JsonResultPostSyncTest.User) item).getResult();
                return result != null ? result.getTime() : 0L;
            }
            default:
                return ((Notebook) item).getTimeCreate();
        }
    }
}
