/*
 * Posted to the main Handler by WordDetailLoadCallback with value 1 and by WordExistCheckCallback
 * with value 2, it shows a looked-up Result in the fragment. Every branch ends in the same
 * showResultTabs call with the stored Result, so switching_field does not change what is
 * displayed.
 */
package app.valdeto;

import com.belmevex.migiitoeic.model.practice.ValdeToObject;
import com.belmevex.migiitoeic.view.fragment.part.detail_word.ValdeToFragment;
import com.google.android.gms.internal.ads.ij1;

public final class ValdeToRunnable implements Runnable {
    public final int switching_field;
    public final ValdeToFragment valdeto;
    /**
     * The Result is captured at construction and handed on unchanged, so any pronounce the caller
     * set before posting is what gets shown.
     */
    public final ValdeToObject.Result detailReuslt;

    public ValdeToRunnable(ValdeToFragment valdeToFragment, ValdeToObject.Result result, int i) {
        this.switching_field = i;
        this.valdeto = valdeToFragment;
        this.detailReuslt = result;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.switching_field) {
            case 0:
                int i = ValdeToFragment.STATE_ID;
                ValdeToFragment valdeToFragment = this.valdeto;
                ij1.l("this$0", valdeToFragment);
                ValdeToObject.Result result = this.detailReuslt;
                ij1.l("$result", result);
                valdeToFragment.showResultTabs(result);
                break;
            case 1:
                ValdeToFragment valdeToFragment2 = this.valdeto;
                ij1.l("this$0", valdeToFragment2);
                ValdeToObject.Result result2 = this.detailReuslt;
                ij1.l("$result", result2);
                int i2 = ValdeToFragment.STATE_ID;
                valdeToFragment2.showResultTabs(result2);
                break;
            // Value 2, posted by WordExistCheckCallback, lands here.
            default:
                ValdeToFragment valdeToFragment3 = this.valdeto;
                ValdeToObject.Result result3 = this.detailReuslt;
                ij1.l("this$0", valdeToFragment3);
                int i3 = ValdeToFragment.STATE_ID;
                valdeToFragment3.showResultTabs(result3);
                break;
        }
    }
}
