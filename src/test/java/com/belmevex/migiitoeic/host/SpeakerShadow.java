package com.belmevex.migiitoeic.host;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The phone's media player on the test host: Robolectric's player, which also keeps the playback
 * speed the app sets (the framework's own call is native and gives nothing here).
 */
@Implements(MediaPlayer.class)
public class SpeakerShadow extends ShadowMediaPlayer {
    private PlaybackParams params = new PlaybackParams();

    /** Every source plays for half a second (call before the app starts; Robolectric resets it after each test). */
    public static void playAll() {
        setMediaInfoProvider(source -> new MediaInfo(500, 0));
    }

    @Implementation
    protected PlaybackParams getPlaybackParams() {
        return params;
    }

    @Implementation
    protected void setPlaybackParams(PlaybackParams params) {
        this.params = params;
    }
}
