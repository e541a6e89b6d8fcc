package app.banner.events;

/** What a home banner's click reports to (the practice tab's HomeFragmentAdapter). */
public interface ClickTarget {
}
