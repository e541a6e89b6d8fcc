/*
 * Serves exam question pages to a ViewPager from the public fragments list, which must be assigned
 * before the pager asks for a count, because getCount reads it directly. Each helper takes a page
 * index, returns early when it is outside the list, and acts only on ExamQuestionFragment pages.
 * Resuming resets the explanation and stops playback, setResult forwards a download outcome,
 * playOnMainThread posts work to the UI thread, and prepareNearby refreshes the answer layout of a
 * page and its neighbours.
 */
package app.callavan;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.d_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.exam.callback2.ExamQuestionFragment;

import java.util.List;

public final class ExamPagerAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> fragments;

    public ExamPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int pos) {
        // For an index inside the list the modulo leaves it unchanged (page 2 of 5 gives 2 % 5 =
        // 2); an index at or past the size gets a new blank Fragment instead of throwing.
        return pos < fragments.size() ? fragments.get(pos % fragments.size()) : new Fragment();
    }

    public void resumePlayer(int pos) {
        if (pos < 0 || pos >= fragments.size()) return;
        Fragment fragment = fragments.get(pos);
        // Only ExamQuestionFragment pages whose I() returns true are acted on.
        if (!(fragment instanceof ExamQuestionFragment) || !((ExamQuestionFragment) fragment).isAdded()) return;
        ExamQuestionFragment dahFragment = ((ExamQuestionFragment) fragment);
        // The flag is cleared before animateExplain(0), so the reset runs once per request.
        if (dahFragment.isExplainShowing) {
            dahFragment.isExplainShowing = false;
            dahFragment.animateExplain(0);
        }
        // togglePlayback is called only while isPlaying() is true, so this step can stop a playing
        // page but never start one.
        if (dahFragment.isPlaying())
            dahFragment.togglePlayback();
    }

    /**
     * A null url or an out-of-range page is ignored. Non-ExamQuestionFragment pages get no callback.
     */
    public void setResult(int pos, String url, int status) {
        if (url == null || pos < 0 || pos >= fragments.size()) return;
        Fragment fragment = fragments.get(pos);
        if (fragment instanceof ExamQuestionFragment)
            ((ExamQuestionFragment)fragment).onDownloadComplete(status, url);
    }

    public void playOnMainThread(int pos) {
        if (pos < 0 || pos >= fragments.size()) return;
        Fragment fragment = fragments.get(pos);
        if (!(fragment instanceof ExamQuestionFragment)) return;
        Fragment dahFragment = (ExamQuestionFragment) fragment;
        if (!dahFragment.isAdded()) return;
        // The added check is made now, not when the posted runnable later runs on the main looper.
        new Handler(Looper.getMainLooper()).post(new d_2(24, dahFragment));
    }

    /**
     * Refreshes the page at pos and the pages either side. With 3 pages, pos 0 touches pages 0 and
     * 1, pos 2 touches pages 2 and 1, and -1 touches none.
     */
    public void prepareNearby(int pos) {
        if (pos == -1) return;
        if (pos >= 0 && pos < fragments.size()) {
            Fragment fragment = fragments.get(pos);
            if (fragment instanceof ExamQuestionFragment) {
                ((ExamQuestionFragment)fragment).updateAnswerLayout();
            }
        }
        if ((pos + 1) < fragments.size() && pos >= 0) {
            Fragment fragment = fragments.get(pos + 1);
            if (fragment instanceof ExamQuestionFragment) {
                ((ExamQuestionFragment)fragment).updateAnswerLayout();
            }
        }
        if (pos > 0) {
            Fragment fragment = fragments.get(pos - 1);
            if (fragment instanceof ExamQuestionFragment) {
                ((ExamQuestionFragment)fragment).updateAnswerLayout();
            }
        }
    }
}
