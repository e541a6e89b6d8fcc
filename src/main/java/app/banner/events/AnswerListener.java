package app.banner.events;

/** Listener of an answer row's taps (an AnswerResultHandler hears the words tapped in it). */
public interface AnswerListener {
}
