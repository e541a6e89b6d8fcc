package app.audio;

import android.os.Bundle;

import app.banner.events.DoubleTapListener;
import app.banner.events.SpeechPlayer;
import app.banner.events.SpeedPlayer;
import app.dialog.AudioSettingBottomSheet;

/** Builds the audio settings sheet with its arguments and listeners. */
public final class DialogFactory {
    private DialogFactory() {
    }

    /**
     * speed is the saved speech speed, theme the theme value, speakUs/speakUk the chosen voices and
     * data the text the sheet replays when a voice or the speed changes.
     */
    public static AudioSettingBottomSheet newInstance(float speed, int theme, int speakUs, int speakUk, String data,
            DoubleTapListener dismissListener, SpeechPlayer speechPlayer, SpeedPlayer speedPlayer) {
        Bundle args = new Bundle();
        args.putFloat("MY_SPEED", speed);
        args.putInt("THEME_VALUE", theme);
        args.putInt("CURRENT_SPEAK_US", speakUs);
        args.putInt("CURRENT_SPEAK_UK", speakUk);
        args.putString("DATA_SPEAK", data);
        AudioSettingBottomSheet sheet = new AudioSettingBottomSheet();
        sheet.setArguments(args);
        sheet.dismissListener = dismissListener;
        sheet.speechPlayer = speechPlayer;
        sheet.speedPlayer = speedPlayer;
        return sheet;
    }
}
