package app.banner.events;

/** Loads one page of the vocabulary list: the level (one-based) and the row offset (20 words a unit). */
public interface ItemToggleListener {
    void loadVocabPage(int page, int offset);
}
