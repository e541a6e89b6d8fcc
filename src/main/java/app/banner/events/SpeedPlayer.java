package app.banner.events;

/**
 * The screen that plays a word at the speed set in the audio settings sheet (the sheet's seek
 * listener saves the speed and replays the word for that screen).
 */
public interface SpeedPlayer {
}
