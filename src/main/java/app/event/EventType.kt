package app.event

/** What an EventBus Event tells. */
enum class EventType {
    MAIN_CREATE,
    ADD_NOTE_BOOK_FROM_DETAIL_WORD,
    ADD_CHILD_NOTE_BOOK,
    ADD_CHILD_NOTE_BOOK_FROM_DETAIL_WORD
}
