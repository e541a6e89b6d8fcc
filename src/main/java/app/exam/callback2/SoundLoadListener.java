/*
 * Plays one sound as soon as a SoundPool finishes loading, at the stored volume on both channels
 * with priority 1 and no looping. Kinds 0 to 3 read the rate from a PlaybackOptions value and
 * behave the same way. Any other kind reads the rate from an AudioPlayer's speed field.
 */
package app.exam.callback2;

import android.media.SoundPool;

import app.language.AudioPlayer;
import com.google.android.gms.internal.ads.ij1;
import lang.PlaybackOptions;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final int kind;
    public final int soundId;
    public final float volume;
    /**
     * speed must hold a PlaybackOptions for kinds 0 to 3 and an AudioPlayer otherwise; any other
     * type throws ClassCastException when a load completes.
     */
    public final Object speed;

    public SoundLoadListener(int soundId, float volume, Object speed, int kind) {
        this.kind = kind;
        this.soundId = soundId;
        this.volume = volume;
        this.speed = speed;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool1, int id, int status) {
        // Neither the id argument nor status is checked, so any load event on this pool plays the
        // stored soundId.
        switch (kind) {
            case 0: {
                PlaybackOptions opt = (PlaybackOptions) speed;
                ij1.l("$speed", opt);
                ij1.l("soundPool1", soundPool1);
                int sid = soundId;
                float vol = volume;
                // Volumes run from 0.0 to 1.0, a loop count of 0 plays once, and SoundPool keeps
                // the rate within 0.5 to 2.0. For example, volume 0.8 with rate 1.5 plays at 80%
                // on both sides, one and a half times as fast.
                soundPool1.play(sid, vol, vol, 1, 0, opt.value);
                break;
            }
            case 1: {
                PlaybackOptions opt = (PlaybackOptions) speed;
                ij1.l("$speed", opt);
                ij1.l("soundPool1", soundPool1);
                int sid = soundId;
                float vol = volume;
                soundPool1.play(sid, vol, vol, 1, 0, opt.value);
                break;
            }
            case 2: {
                PlaybackOptions opt = (PlaybackOptions) speed;
                ij1.l("$speed", opt);
                ij1.l("soundPool1", soundPool1);
                int sid = soundId;
                float vol = volume;
                soundPool1.play(sid, vol, vol, 1, 0, opt.value);
                break;
            }
            case 3: {
                PlaybackOptions opt = (PlaybackOptions) speed;
                ij1.l("$speed", opt);
                ij1.l("soundPool1", soundPool1);
                int sid = soundId;
                float vol = volume;
                soundPool1.play(sid, vol, vol, 1, 0, opt.value);
                break;
            }
            default: {
                AudioPlayer aud = (AudioPlayer) speed;
                ij1.l("this$0", aud);
                ij1.l("soundPool1", soundPool1);
                int sid = soundId;
                float vol = volume;
                soundPool1.play(sid, vol, vol, 1, 0, aud.speed);
                break;
            }
        }
    }
}
