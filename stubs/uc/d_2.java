// Stands in for the R8-renamed Material TabLayout.OnTabSelectedListener (onTabSelected renamed s,
// the other callback renamed p); it is a real OnTabSelectedListener, so TabLayout can call it.
package uc;

import com.google.android.material.tabs.TabLayout;

public interface d_2 extends TabLayout.OnTabSelectedListener {
    void s(TabLayout.Tab tab);

    void p(TabLayout.Tab tab);

    @Override
    default void onTabSelected(TabLayout.Tab tab) { s(tab); }

    @Override
    default void onTabReselected(TabLayout.Tab tab) { p(tab); }

    @Override
    default void onTabUnselected(TabLayout.Tab tab) {}
}
