/*
 * Builds the two-tab theory screen of a TheoryFragment as a coroutine body that runs straight
 * through without suspending. It swaps the progress bar for the pager and stops if the fragment is
 * no longer added. It then wires the app bar's layout and offset listeners and an image click
 * handler, and creates the vocabulary and grammar tab fragments with callbacks copied from the
 * parent. Finally it attaches the tabs through a QuestionPagerAdapter, then selects and titles
 * them. Both tab fragments are also stored on the parent in its tabAdapter and pagerAdapter
 * fields.
 */
package app.theory;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import kotlin.Unit;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.fragment.theory.TheoryFragment;
import com.google.android.gms.internal.ads.eb_2;
import com.google.android.gms.internal.ads.ij1;
import com.google.android.gms.internal.ads.ut;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.adapter2.QuestionPagerAdapter;
import app.exam.callback2.GlobalLayoutHeightListener;
import app.ui.listener.ClickHandler;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

import oh.u_2;
import oh.w_2;

/**
 * Holds only the fragment; each create call makes a new instance bound to the given continuation.
 */
public final class TheoryLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TheoryFragment fragment;

    public TheoryLoadCoroutine(TheoryFragment theoryFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = theoryFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance is made for the given scope and continuation and its body runs once;
        // the body never returns COROUTINE_SUSPENDED, so Unit comes straight back.
        TheoryLoadCoroutine theoryLoadCoroutine = (TheoryLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        theoryLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TheoryLoadCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        eb_2.N(obj);

        TabLayout.Tab obj2;
        final TheoryFragment fragment = this.fragment;
        // The progress bar is hidden and the pager shown before the isAdded check, so these two
        // visibility changes happen even when the rest of the setup is skipped.
        ut fragmentInfoMireNorBinding = fragment.binding;
        ij1.h(fragmentInfoMireNorBinding);
        ((ProgressBar) fragmentInfoMireNorBinding.S).setVisibility(View.GONE);
        ((ViewPager) fragmentInfoMireNorBinding.W).setVisibility(View.VISIBLE);
        // getChildFragmentManager and getString both need an attached fragment, so setup stops
        // here once it has been removed.
        if (!fragment.isAdded()) {
            return Unit.INSTANCE;
        }

        // Shared with the layout listener registered below; the vocab tab gets the int it holds at
        // this moment, copied into the bundle, so heights set by later layout passes do not reach
        // those arguments.
        final w_2 lastExpandedWidgetHeight = new w_2();
        // Created with its field set to true, then handed to AppBarOffsetListener together with
        // the fragment.
        u_2 appBarState = new u_2();
        appBarState.N = true;

        ut fragmentInfoMireNorBinding2 = fragment.binding;
        ij1.h(fragmentInfoMireNorBinding2);
        ViewTreeObserver.OnGlobalLayoutListener listener = new GlobalLayoutHeightListener(fragment, 7, lastExpandedWidgetHeight);
        ((AppBarLayout) fragmentInfoMireNorBinding2.P).getViewTreeObserver().addOnGlobalLayoutListener(listener);
        ((AppBarLayout) fragmentInfoMireNorBinding2.P).addOnOffsetChangedListener(new AppBarOffsetListener(appBarState, fragment));
        ((ImageView) fragmentInfoMireNorBinding2.Q).setOnClickListener(new ClickHandler(17, fragment));
        TabLayout tabLayout = (TabLayout) fragmentInfoMireNorBinding2.T;
        // The tabs are linked to the pager before it has an adapter; TabLayout rebuilds its tabs
        // when the linked pager gets one, which is why the tab texts are assigned only at the end.
        tabLayout.setupWithViewPager((ViewPager) fragmentInfoMireNorBinding2.W);

        // List order is page order: vocabulary at index 0, grammar at index 1, matching the tabs
        // titled below.
        final ArrayList tabFragments = new ArrayList();

        int height = lastExpandedWidgetHeight.N;
        TheoryVocabFragment theoryVocabFragment = new TheoryVocabFragment();
        Bundle bundle = new Bundle();
        // Arguments are set while the fragment is still new, since setArguments is not allowed
        // once a fragment's state has been saved.
        bundle.putInt("HEIGHT_APP_BAR", height);
        theoryVocabFragment.setArguments(bundle);
        // The parent's listeners are copied by reference at this moment; assigning new ones on the
        // parent later does not reach this tab.
        theoryVocabFragment.levelListener = fragment.themeProvider;
        theoryVocabFragment.lessonListener = fragment.tabSelectionListener;
        theoryVocabFragment.selectionListener = fragment.relatedCallback;
        theoryVocabFragment.actionListener = fragment.detailCallback;
        fragment.tabAdapter = theoryVocabFragment;
        tabFragments.add(theoryVocabFragment);
        TheoryGrammarFragment theoryGrammarFragment = new TheoryGrammarFragment();
        theoryGrammarFragment.unitListener = fragment.dismissCallback;
        theoryGrammarFragment.optionsListener = fragment.selectCallback;
        fragment.pagerAdapter = theoryGrammarFragment;
        tabFragments.add(theoryGrammarFragment);
        // The child manager is used because the pages live inside this fragment.
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        ij1.k("getChildFragmentManager(...)", childFragmentManager);
        QuestionPagerAdapter questionPagerAdapter = new QuestionPagerAdapter(childFragmentManager, tabFragments, 4);
        ((ViewPager) fragmentInfoMireNorBinding2.W).setAdapter(questionPagerAdapter);

        ViewPager viewPager = (ViewPager) fragmentInfoMireNorBinding2.W;
        TabLayout tabLayout2 = (TabLayout) fragmentInfoMireNorBinding2.T;
        // Moves the tab indicator as the pager is swiped.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout2));
        ((TabLayout) fragmentInfoMireNorBinding2.T).addOnTabSelectedListener(fragment);

        ((ViewPager) fragmentInfoMireNorBinding2.W).setCurrentItem(0);
        // Adding the parent as listener does not report the tab that is already selected, so after
        // showing page 0, onTabSelected is called directly for tab 0.
        obj2 = ((TabLayout) fragmentInfoMireNorBinding2.T).getTabAt(0);
        if (obj2 != null) {
            obj2.setText(fragment.getString(R.string.vocabulary));
            fragment.onTabSelected(obj2);

        }
        // A missing tab is skipped silently, as for tab 0.
        TabLayout.Tab obj3 = ((TabLayout) fragmentInfoMireNorBinding2.T).getTabAt(1);
        if (obj3 != null) {
            obj3.setText(fragment.getString(R.string.grammar));
        }

        return Unit.INSTANCE;
    }
}
