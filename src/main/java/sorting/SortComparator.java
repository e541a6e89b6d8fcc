package sorting;

import com.belmevex.migiitoeic.model.exam.ExamHistoryResultObject;
import com.belmevex.migiitoeic.model.practice.PracticeHistoryResultObject;
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncPractice;
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncTest;

import java.util.Comparator;

/**
 * Orders the history lists newest first by their result's time: kind 4 the practice history, kind
 * 5 the test history. An entry without a result counts as time 0, so it goes last.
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
        if (kind == 4) {
            PracticeHistoryResultObject result = ((JsonResultPostSyncPractice.User) item).getResult();
            return result != null ? result.getTime() : 0L;
        }
        ExamHistoryResultObject result = ((JsonResultPostSyncTest.User) item).getResult();
        return result != null ? result.getTime() : 0L;
    }
}
