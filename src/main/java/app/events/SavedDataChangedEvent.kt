package app.events

/** EventBus message: the saved questions changed (one was removed in review); the home screen counts them again. */
class SavedDataChangedEvent
