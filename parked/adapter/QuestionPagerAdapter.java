package adapter;

import androidx.fragment.app.a0_2;
import androidx.fragment.app.e1_2;
import androidx.fragment.app.w0_2;

import java.util.ArrayList;
import java.util.List;

public final class QuestionPagerAdapter extends e1_2 {
    // 0: empty list created here, 1: list given to the constructor
    public final int mode;
    public final List items;

    public QuestionPagerAdapter(w0_2 fragmentManager) {
        super(fragmentManager);
        this.mode = 0;
        this.items = new ArrayList();
    }

    /**
     * Both modes return the list size.
     */
    @Override
    public final int c() {
        switch (this.mode) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final a0_2 m(int i) {
        switch (this.mode) {
            case 0:
                return (a0_2) this.items.get(i);
            default:
                // In mode 1, an index at or past the size returns a new a0_2 instead of throwing.
                // Below the size, i % c() equals i. Mode 0 has no such check.
                return i < c() ? (a0_2) this.items.get(i % c()) : new a0_2();
        }
    }

    public QuestionPagerAdapter(w0_2 fragmentManager, ArrayList arrayList) {
        super(fragmentManager);
        this.mode = 1;
        this.items = arrayList;
    }
}
