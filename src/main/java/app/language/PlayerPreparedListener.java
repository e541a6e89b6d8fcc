/*
 * Starts a MediaPlayer once it has finished preparing. The owning AudioPlayer's optional start
 * callback is fired first, before start is called.
 */
package app.language;

import android.media.MediaPlayer;

import app.banner.events.DoubleTapListener;
import com.google.android.gms.internal.ads.ij1;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final AudioPlayer owner;

    public PlayerPreparedListener(AudioPlayer audioPlayer) {
        owner = audioPlayer;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        ij1.l("this$0", owner);
        // The callback is read from the owner at prepare time, so one assigned after this listener
        // was created is still used.
        DoubleTapListener startCallback = owner.startCallback;
        if (startCallback != null) {
            startCallback.onDoubleTap();
        }
        mediaPlayer.start();
    }
}
