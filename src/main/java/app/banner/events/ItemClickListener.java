package app.banner.events;

/** A tap on a process of a route day: its type, the row, a single or double tap, practice or not. */
public interface ItemClickListener {
    void onEvaluateClick(int type, int position, boolean isSingleTap, boolean isPractice);
}
