/*
 * ClickTarget that only stores a PracticeFragment reference and adds no behaviour of its own.
 */
package app.home;

import app.banner.events.ClickTarget;

public final class HomeFragmentAdapter implements ClickTarget {
    public final PracticeFragment fragment;

    public HomeFragmentAdapter(PracticeFragment practiceFragment) {
        this.fragment = practiceFragment;
    }
}
