package app.banner.events;

/** Receives the voice chosen for a speaker in the audio settings: the speaker, the text and the voice. */
public interface SpeechPlayer {
    void onWordSaved(Integer speaker, String text, String voice);
}
