/*
 * Handles a MediaPlayer error by logging its codes and calling playAudio again with the same link
 * on the owning fragment. Kind 0 treats the owner as an ExamQuestionFragment, and any other kind
 * treats it as a TestLevelRouteQuestionFragment.
 */
package app.exam.callback2;

import android.media.MediaPlayer;
import android.util.Log;

import app.base.BaseFragment;
import app.fragment.TestLevelRouteQuestionFragment;
import com.google.android.gms.internal.ads.ij1;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    public final int kind;
    public final BaseFragment owner;
    public final String link;

    public MediaErrorListener(BaseFragment owner, String link, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.link = link;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        switch (kind) {
            case 0: {
                ExamQuestionFragment f = (ExamQuestionFragment) owner;
                ij1.l("this$0", f);
                ij1.l("$link", link);
                // The log joins what, extra, page position and link with underscores; for example,
                // what 1, extra 0 and position 3 give onError = 1_0_3_ and then the link.
                StringBuilder sb = new StringBuilder("onError = ")
                        .append(what)
                        .append("_")
                        .append(extra)
                        .append("_");
                sb.append(f.fragmentPosition);
                sb.append("_").append(link);
                Log.d("check_audio", sb.toString());
                // Every error causes one more playAudio call; this class keeps no count of
                // attempts.
                f.playAudio(link);
                break;
            }
            default: {
                TestLevelRouteQuestionFragment f = (TestLevelRouteQuestionFragment) owner;
                ij1.l("this$0", f);
                ij1.l("$link", link);
                StringBuilder sb = new StringBuilder("onError = ")
                        .append(what)
                        .append("_")
                        .append(extra)
                        .append("_");
                sb.append(f.fragmentPosition);
                sb.append("_").append(link);
                Log.d("check_audio", sb.toString());
                f.playAudio(link);
                break;
            }
        }
        // Returning false marks the error as unhandled, so MediaPlayer also calls its
        // OnCompletionListener if one is set.
        return false;
    }
}
