/*
 * Pages a list of fragments with a parallel list of titles, in one of three modes fixed at
 * construction. Modes 0 and 1 count pages by titles and guard indexes, returning a new empty
 * Fragment or an empty title past the end. Mode 2, and any other value, counts by fragments and
 * wraps positions with modulo. Only mode 2 also strips fragment states from the saved bundle.
 * updateFontSize pushes a new font size into each ExplainQuestionFragment and reloads its
 * explanation HTML.
 */
package app.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.webkit.WebView;

import androidx.activity.result.i_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.practice.ExplainQuestionFragment;
import app.ui.touch.IntroduceRouteOneBinding;

import com.google.android.gms.internal.ads.ij1;

import java.util.ArrayList;
import java.util.List;

public final class ExamPagerAdapter extends FragmentStatePagerAdapter {
    public final int mode;
    public final List titles;
    public final List fragments;

    public ExamPagerAdapter(FragmentManager fm, ArrayList fragments, ArrayList titles, int mode) {
        super(fm);
        this.mode = mode;
        // All three branches store the same two lists; the mode only changes behaviour in the
        // overridden methods.
        switch (mode) {
            case 2 -> {
                this.fragments = fragments;
                this.titles = titles;
            }
            case 1 -> {
                this.fragments = fragments;
                this.titles = titles;
            }
            default -> {
                this.fragments = fragments;
                this.titles = titles;
            }
        }
    }

    @Override
    public final Fragment getItem(int position) {
        return switch (mode) {
            case 0 -> (position < this.getCount()) ? (Fragment) this.fragments.get(position) : new Fragment();
            case 1 -> (position < this.getCount()) ? (Fragment) this.fragments.get(position) : new Fragment();
            // With three fragments, position 4 gives 4 % 3 = 1, so the second fragment is shown
            // again.
            default -> (Fragment) this.fragments.get(position % this.getCount());
        };
    }

    @Override
    public final Parcelable saveState() {
        return switch (mode) {
            case 2 -> {
                Bundle bl2 = (Bundle)super.saveState();
                if (bl2 != null) {
                    // Overwrites the array the superclass stored under "states" with null, so the
                    // bundle carries no saved fragment states.
                    bl2.putParcelableArray("states", null);
                }
                yield bl2;
            }
            default -> super.saveState();
        };
    }

    @Override
    public final int getCount() {
        return switch (mode) {
            case 0 -> this.titles.size();
            case 1 -> this.titles.size();
            default -> this.fragments.size();
        };
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return switch (mode) {
            case 0 -> position < this.getCount() ? (CharSequence) this.titles.get(position) : "";
            case 1 -> position < this.getCount() ? (CharSequence) this.titles.get(position) : "";
            default -> (CharSequence) this.titles.get(position % this.getCount());
        };
    }

    public final void updateFontSize(String fontSize) {
        ij1.l("fontSize", fontSize);
        for (Object fragment : this.fragments) {
            if (!(fragment instanceof ExplainQuestionFragment)) continue;
            ExplainQuestionFragment explainQuestionFragment = (ExplainQuestionFragment)fragment;
            explainQuestionFragment.getClass();
            explainQuestionFragment.setFontSize(fontSize);
            IntroduceRouteOneBinding introduceRouteOneBinding = explainQuestionFragment.getBinding();
            // A fragment without a binding keeps the new size but is not reloaded here.
            if (introduceRouteOneBinding == null) continue;
            WebView webView = (WebView)introduceRouteOneBinding.view;
            i_2 htmlBuilder = explainQuestionFragment.getHtmlBuilder();
            ij1.h(htmlBuilder);
            String html = htmlBuilder.e(explainQuestionFragment.getExplainContent(), explainQuestionFragment.getBackgroundColor(), explainQuestionFragment.getFontSize());
            // The HTML is rebuilt from the fragment's explanation, background colour and the size
            // just set, then loaded with no base URL.
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }
}
