package app.banner.events;

/** Speaks text with the speaker the audio settings sheet picked, for the given voice (speakUS/speakUK). */
public interface SpeechPlayer {
    void onSpeak(Integer speaker, String text, String voice);
}
