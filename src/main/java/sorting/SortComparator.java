package sorting;

import com.belmevex.migiitoeic.model.notebook.Notebook;

import java.util.Comparator;

/**
 * The order of the notebook lists (kinds 6 to 10, one per screen that sorts them): by creation
 * time, newest first (a notebook added on screen goes to the top of its list).
 */
public final class SortComparator implements Comparator<Object> {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        return Long.compare(((Notebook) second).getTimeCreate(), ((Notebook) first).getTimeCreate());
    }
}
