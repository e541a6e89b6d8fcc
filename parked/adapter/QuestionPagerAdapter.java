package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.e1_2;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public final class QuestionPagerAdapter extends e1_2 {
    // 0: empty list created here, 1: list given to the constructor
    public final int mode;
    public final List items;

    public QuestionPagerAdapter(FragmentManager fragmentManager) {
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
    public final Fragment m(int i) {
        switch (this.mode) {
            case 0:
                return (Fragment) this.items.get(i);
            default:
                // In mode 1, an index at or past the size returns a new a0_2 instead of throwing.
                // Below the size, i % c() equals i. Mode 0 has no such check.
                return i < c() ? (Fragment) this.items.get(i % c()) : new Fragment();
        }
    }

    public QuestionPagerAdapter(FragmentManager fragmentManager, ArrayList arrayList) {
        super(fragmentManager);
        this.mode = 1;
        this.items = arrayList;
    }
}
