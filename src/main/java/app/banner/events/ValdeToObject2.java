package app.banner.events;

/** Receives a word's speak and dictionary actions (its dispatcher shows the speak popup). */
public interface ValdeToObject2 {
    /** The word and the on-screen x and y of the icon the popup is anchored to. */
    void showSpeakPopup(String word, int[] location);
}
