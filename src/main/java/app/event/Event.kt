package app.event

/** A message on the app's EventBus: what happened. */
class Event(val type: EventType)
