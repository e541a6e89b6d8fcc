package app.banner.events;

/** Receives a word's speak and dictionary actions (its dispatcher shows the speak popup). */
public interface ValdeToObject2 {
}
