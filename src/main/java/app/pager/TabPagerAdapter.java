/*
 * Feeds a pager from two parallel lists, one of fragments and one of titles, both kept by
 * reference from the constructor. The page count follows only the fragment list, so the title list
 * may be shorter.
 */
package app.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public final class TabPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Raw list whose elements are cast to Fragment in getItem.
     */
    public final ArrayList fragments;
    public final ArrayList titles;

    public TabPagerAdapter(FragmentManager fm, ArrayList fragments, ArrayList titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    // Removes the page's view from the container.
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Only views are removed here; other page objects go straight to the superclass.
        if (object instanceof View) {
            container.removeView((View) object);
        }
        super.destroyItem(container, position, object);
    }

    // Number of pages.
    @Override
    public final int getCount() {
        return fragments.size();
    }

    // Title of the page, empty when none is set.
    @Override
    public final CharSequence getPageTitle(int position) {
        String title = "";
        // Positions past the end of titles fall back to an empty title, so three fragments with
        // two titles leave page 2 untitled.
        if (position < titles.size()) {
            title = (String) titles.get(position);
        }
        return title;
    }

    // Fragment shown on the given page.
    @Override
    public final Fragment getItem(int position) {
        Object obj = fragments.get(position);
        return (Fragment) obj;
    }
}
