/*
 * A null response, a null list or an empty list keeps the Result's existing pronounce and still
 * shows it. The stored Result is changed in place, so every holder of that reference sees the new
 * pronounce.
 */
package app.valdeto;

import android.os.Handler;
import android.os.Looper;

import com.belmevex.migiitoeic.model.practice.ValdeToObject;
import com.belmevex.migiitoeic.view.fragment.part.detail_word.ValdeToFragment;
import com.google.android.gms.internal.ads.ij1;

import java.util.Collection;
import java.util.List;

import app.banner.events.ValueCallback2;

/**
 * Copies the pronounce of the first looked-up result into the word, then shows the word.
 */
public final class WordDetailLoadCallback implements ValueCallback2 {
    public final ValdeToFragment fragment;
    public final ValdeToObject.Result result;

    public WordDetailLoadCallback(ValdeToFragment fragment, ValdeToObject.Result result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public final void onValue(Object optional) {
        ValdeToFragment f = fragment;
        // Returns at once when the fragment is not added, and the result is then never shown.
        if (!f.isAdded()) return;

        ValdeToObject obj = (ValdeToObject) optional;
        List<ValdeToObject.Result> results =
                obj != null ? (List<ValdeToObject.Result>) obj.getResult() : null;
        ValdeToObject.Result res = result;
        if (results != null) {
            Collection<ValdeToObject.Result> col =
                    (Collection<ValdeToObject.Result>) obj.getResult();
            if (col != null && !col.isEmpty()) {
                List<ValdeToObject.Result> list = obj.getResult();
                ij1.h(list);
                ValdeToObject.Result first = list.get(0);
                // A null first element sets the pronounce to null, clearing what the Result had,
                // whereas an empty list leaves it as it was.
                ValdeToObject.Pronounce pronounce = (first != null) ? first.getPronounce() : null;
                res.setPronounce(pronounce);
            }
        }

        Looper looper = Looper.getMainLooper();
        // Posting to the main looper lets this callback arrive on any thread; showResultTabs runs
        // 700 ms later through ValdeToRunnable value 1.
        new Handler(looper).postDelayed(new ValdeToRunnable(f, res, 1), 700);
    }
}
