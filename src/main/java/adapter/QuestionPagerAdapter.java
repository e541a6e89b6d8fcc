package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public final class QuestionPagerAdapter extends FragmentPagerAdapter {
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
    public final int getCount() {
        switch (this.mode) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final Fragment getItem(int i) {
        switch (this.mode) {
            case 0:
                return (Fragment) this.items.get(i);
            default:
                // In mode 1, an index at or past the size returns a new Fragment instead of throwing.
                // Below the size, i % getCount() equals i. Mode 0 has no such check.
                return i < getCount() ? (Fragment) this.items.get(i % getCount()) : new Fragment();
        }
    }

    public QuestionPagerAdapter(FragmentManager fragmentManager, ArrayList arrayList) {
        super(fragmentManager);
        this.mode = 1;
        this.items = arrayList;
    }
}
