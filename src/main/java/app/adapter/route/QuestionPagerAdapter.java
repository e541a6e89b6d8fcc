/*
 * Serves a fixed list of practice-question fragments to a ViewPager and drives each page from
 * outside by its position. Each helper returns silently unless the position is below the size of
 * fragments. It then casts the entry to PracticeQuestionChildFragment and reads and writes that
 * fragment's public flags, binding views and audio fields directly, so the adapter and the
 * fragment share that state. The helpers reset a page, toggle its audio, switch between two answer
 * layouts chosen by a preference, load content, jump to the first wrong answer, finish an audio
 * download and build a tabbed explanation pager. fragments must be assigned before any call.
 */
package app.adapter.route;

import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject;
import com.belmevex.migiitoeic.view.custom_view.practice.BottomSheetViewPager;
import com.google.android.gms.internal.ads.ij1;
import com.google.android.material.tabs.TabLayout;

import app.adapter.ExamPagerAdapter;
import app.banner.events.IdCallback;
import app.player.PracticeQuestionChildFragment;
import app.player.TextContent;
import app.practice.ExplainQuestionFragment;
import app.practice.answer.QuizOptionView;
import animation.ViewAnimator;
import format.StringFormatter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * FragmentStatePagerAdapter removes the fragments of pages that leave the offscreen window and
 * later asks getItem again. getItem returns the stored instance for that position, so a page that
 * comes back reuses the same object held in fragments.
 */
public final class QuestionPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The constructor does not set this list; it must be assigned before getCount() or any helper runs,
     * or the size call throws.
     */
    public List<Fragment> fragments;

    /**
     * Uses the single-argument FragmentStatePagerAdapter constructor and passes in no pages; the
     * page list is supplied afterwards through the public field.
     */
    public QuestionPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // The count equals the list size. An empty list gives a pager with no pages, and every
        // helper then does nothing for any non-negative position.
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // For a position inside the list, the modulo leaves the index unchanged (3 % 5 = 3), so
        // the stored fragment is returned. A position at or past the end gets a new empty Fragment
        // instead of an exception.
        return position < this.fragments.size() ? this.fragments.get(position % this.fragments.size()) : new Fragment();
    }

    // Page state is not saved
    @Override
    public Parcelable saveState() {
        // Returning null hands the pager no Parcelable, so the per-page fragment states that the
        // base class collects are not written out.
        return null;
    }

    /**
     * Resets a page that is leaving view. It closes the detail panel if it is open, calls
     * togglePlayback while isPlayingAudio is set, and then hides the detail with
     * setDetailVisible(0, false).
     */
    public final void resumeItem(int position) {
        if (position < this.fragments.size()) {
            PracticeQuestionChildFragment fragment = (PracticeQuestionChildFragment) this.fragments.get(position);
            // The panel and audio changes are made only while the fragment is attached; a page
            // that is not added skips them.
            if (fragment.isAdded()) {
                if (fragment.isDetailOpen) {
                    // The flag is cleared before slidePanel(0), keeping it in step with the
                    // animation argument, as at the end of setupExplanationTabs.
                    fragment.isDetailOpen = false;
                    fragment.slidePanel(0);
                }
                // togglePlayback is called only when isPlayingAudio is true, so a page that is not
                // playing is never started from here.
                if (fragment.isPlayingAudio) {
                    fragment.togglePlayback();
                }
            }
            // This call sits outside the isAdded check, so it also runs on a fragment that is not
            // attached.
            fragment.setDetailVisible(0, false);
        }
    }

    /**
     * Unlike resumeItem, this method checks neither isAdded nor any audio flag. It calls
     * togglePlayback whatever state the fragment is in.
     */
    public final void toggleItemPlayback(int position) {
        if (position < this.fragments.size()) {
            ((PracticeQuestionChildFragment) this.fragments.get(position)).togglePlayback();
        }
    }

    /**
     * Brings the page's layout in line with the getTypeChoiceAnswer preference. Value 0 gives the
     * results and tab layout; any other value gives the bottom scroll view with the options
     * marked. savedPosition holds the preference last applied, so a repeat call with an unchanged
     * preference does nothing. A null binding also skips the work and leaves savedPosition alone,
     * so a later call still applies the preference.
     */
    public final void updateLayoutForType(int position) {
        if (position >= this.fragments.size()) return;
        
        PracticeQuestionChildFragment fragment = (PracticeQuestionChildFragment) this.fragments.get(position);
        if (fragment.binding != null && fragment.getPrefs().getTypeChoiceAnswer() != fragment.savedPosition) {
            if (fragment.getPrefs().getTypeChoiceAnswer() == 0) {
                // kind falls back to an empty string when the question or its kind is null, so
                // getPartId always receives a non-null argument.
                String qKind = "";
                PracticeJSONObject.Question question = fragment.question;
                if (question != null) {
                    String kind = question.getKind();
                    if (kind != null) qKind = kind;
                }
                
                app.language.AppUtils utils = fragment.getUtils();
                // Calling getClass on the instance from getUtils throws NullPointerException if
                // getUtils returned null. That happens before the static getPartId call runs.
                utils.getClass();
                int partId = app.language.AppUtils.getPartId(qKind);
                
                // Part 2 hides the first web view and the options and sets the options height to
                // -1, which is ViewGroup.LayoutParams.MATCH_PARENT. Part 1 hides only the options.
                // Any other part shows the options. Both non-2 cases show the first web view.
                if (partId == 2) {
                    fragment.binding.firstWebView.setVisibility(View.GONE);
                    fragment.binding.optionsLayout.getLayoutParams().height = -1;
                    fragment.binding.optionsLayout.setVisibility(View.GONE);
                } else {
                    if (partId == 1) {
                        fragment.binding.optionsLayout.setVisibility(View.GONE);
                    } else {
                        fragment.binding.optionsLayout.setVisibility(View.VISIBLE);
                    }
                    fragment.binding.firstWebView.setVisibility(View.VISIBLE);
                }
                
                // This block overrides the options visibility chosen just above: options are shown
                // when isExplainVisible is set and hidden otherwise, whatever the part. For
                // example, a part other than 1 or 2 with isExplainVisible false ends with the
                // options GONE, even though the part branch had made them VISIBLE.
                if (fragment.isExplainVisible) {
                    fragment.binding.overlayView.setVisibility(View.VISIBLE);
                    fragment.binding.optionsLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.binding.overlayView.setVisibility(View.GONE);
                    fragment.binding.optionsLayout.setVisibility(View.GONE);
                }
                
                // Preference 0 layout: the bottom scroll view is hidden and the results view and
                // tab layout are shown.
                fragment.binding.bottomScrollView.setVisibility(View.GONE);
                fragment.binding.resultsLayout.setVisibility(View.VISIBLE);
                fragment.binding.tabLayout.setVisibility(View.VISIBLE);
                
                // showAnswerAt with index 0 runs only when a question exists, while
                // animatePanel(0) runs either way.
                if (fragment.question != null) {
                    fragment.showAnswerAt(fragment.question, 0, false);
                }
                fragment.animatePanel(0);
                
                fragment.binding.resultsLayout.requestLayout();
                fragment.binding.tabLayout.requestLayout();
                
            } else {
                // Any non-zero preference lands here. The first web view is hidden for every part
                // and the bottom scroll view is shown; only the options visibility then depends on
                // the part.
                fragment.binding.firstWebView.setVisibility(View.GONE);
                fragment.binding.bottomScrollView.setVisibility(View.VISIBLE);
                
                String qKind = "";
                PracticeJSONObject.Question question = fragment.question;
                if (question != null) {
                    String kind = question.getKind();
                    if (kind != null) qKind = kind;
                }
                
                app.language.AppUtils utils = fragment.getUtils();
                utils.getClass();
                int partId = app.language.AppUtils.getPartId(qKind);
                
                // Same part rules for the options as the 0 branch, including the MATCH_PARENT
                // height for part 2, but the first web view stays hidden in every case.
                if (partId == 2) {
                    fragment.binding.optionsLayout.setVisibility(View.GONE);
                    fragment.binding.optionsLayout.getLayoutParams().height = -1;
                } else if (partId == 1) {
                    fragment.binding.optionsLayout.setVisibility(View.GONE);
                } else {
                    fragment.binding.optionsLayout.setVisibility(View.VISIBLE);
                }
                
                // As in the 0 branch, isExplainVisible has the final say over the options
                // visibility.
                if (fragment.isExplainVisible) {
                    fragment.binding.overlayView.setVisibility(View.VISIBLE);
                    fragment.binding.optionsLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.binding.overlayView.setVisibility(View.GONE);
                    fragment.binding.optionsLayout.setVisibility(View.GONE);
                }
                
                // The results view and tab layout are hidden, the reverse of the 0 branch.
                fragment.binding.resultsLayout.setVisibility(View.GONE);
                fragment.binding.tabLayout.setVisibility(View.GONE);
                
                // Puts the stored choices back onto the option views. Content item i pairs with
                // choiceList entry i. Items past the end of choiceList are skipped, and items with
                // a null chooseAnswer leave their view untouched. For example, three contents with
                // answers 2, null and 0 against two option views set view 0 to 2, leave view 1 as
                // it is and ignore the third item.
                if (fragment.choiceList != null && fragment.question != null) {
                    int index = 0;
                    List<PracticeJSONObject.Content> contents = fragment.question.getContent();
                    if (contents != null) {
                        for (PracticeJSONObject.Content content : contents) {
                            if (index < fragment.choiceList.size()) {
                                Number ansIndex = content.getChooseAnswer();
                                if (ansIndex != null) {
                                    // Each choiceList entry reached here must be a QuizOptionView,
                                    // or the cast throws ClassCastException.
                                    QuizOptionView optionView = (QuizOptionView) fragment.choiceList.get(index);
                                    optionView.setYourChoice(ansIndex.intValue());
                                }
                            }
                            index++;
                        }
                    }
                }
                // This branch animates the panel with argument 1, where the 0-preference branch
                // uses 0.
                fragment.animatePanel(1);
            }
            
            // Shared by both branches: relayout is requested after the visibility changes. The
            // applied preference is then stored, so the check at the top stays false until the
            // preference changes again.
            fragment.binding.resultsLayout.requestLayout();
            fragment.binding.tabLayout.requestLayout();
            fragment.savedPosition = fragment.getPrefs().getTypeChoiceAnswer();
        }
    }

    /**
     * Readies a page's content and audio. A detached fragment only gets isAudioPrepared set, and
     * an attached one that is already playing is left alone. When audio is loaded, it prepares
     * from audioUrl if no media player exists, or toggles playback when a player exists and
     * autoPlay is set. When audio is not loaded, it marks the page prepared and runs setupQuestion
     * if isAudioReady is set.
     */
    public final void loadItemContent(int position) {
        if (position < this.fragments.size()) {
            PracticeQuestionChildFragment fragment = (PracticeQuestionChildFragment) this.fragments.get(position);
            if (!fragment.isAdded()) {
                // For a detached fragment only this flag is recorded; no view or player is
                // touched.
                fragment.isAudioPrepared = true;
            } else {
                if (fragment.isPlayingAudio) {
                    return;
                }
                if (fragment.isAudioLoaded) {
                    if (fragment.mediaPlayer == null) {
                        String url = fragment.audioUrl;
                        // A null or empty URL returns before isAudioPrepared is set, so that flag
                        // keeps its earlier value.
                        if (url == null || url.length() == 0) return;
                        fragment.isAudioPrepared = true;
                        // Here prepareAudio always receives true as its second argument, whereas
                        // onAudioDownloaded passes whether this page is the last practised one.
                        fragment.prepareAudio(fragment.audioUrl, true);
                    } else if (fragment.autoPlay) {
                        // With a player already present and autoPlay false, nothing happens on
                        // this path.
                        fragment.togglePlayback();
                    }
                } else {
                    fragment.isAudioPrepared = true;
                    // isAudioReady is cleared before setupQuestion, so a second call in the same
                    // state does not hide the views and rerun the setup.
                    if (fragment.isAudioReady) {
                        fragment.isAudioReady = false;
                        fragment.binding.scoreText.setVisibility(View.GONE);
                        fragment.binding.titleText.setVisibility(View.GONE);
                        fragment.binding.footerLayout.setVisibility(View.GONE);
                        fragment.setupQuestion();
                    }
                }
            }
        }
    }

    /**
     * Selects the tab for the first false entry in checkChooseAnswerList, so tab i must line up
     * with answer i. With [true, false, false], tab 1 is selected and the loop stops. If every
     * entry is true, or the list is empty, no tab changes.
     */
    public final void showFirstWrongAnswer(int position) {
        if (position < this.fragments.size()) {
            PracticeQuestionChildFragment fragment = (PracticeQuestionChildFragment) this.fragments.get(position);
            // A null list goes to ij1.T, and the throw null that follows raises
            // NullPointerException in Java if that call returns normally.
            if (fragment.checkChooseAnswerList == null) {
                ij1.T("checkChooseAnswerList");
                throw null;
            }
            
            int size = fragment.checkChooseAnswerList.size();
            for (int i = 0; i < size; i++) {
                // Entries are cast to Boolean and unboxed, so a null entry throws
                // NullPointerException.
                if (!((Boolean) fragment.checkChooseAnswerList.get(i)).booleanValue()) {
                    TabLayout.Tab tab = fragment.binding.tabLayout.getTabAt(i);
                    // If no tab exists at that index, nothing is selected but the method still
                    // returns, so later false entries are not tried.
                    if (tab != null) {
                        tab.select();
                    }
                    return;
                }
            }
        }
    }

    /**
     * Finishes a page once its downloads are done. pageIndex is decremented on every counted call,
     * and the finishing work runs only on the call that brings it to exactly 0. For example,
     * starting at 2, the first call leaves 1 and may only update audioUrl; the second reaches 0,
     * reloads the web views, hides the loading views, prepares audio and reports time limits.
     */
    public final void onAudioDownloaded(int position, String filePath, int lastPracticePosition) {
        // A null path returns before pageIndex is decremented, so that call does not count toward
        // the zero check.
        if (filePath == null) return;
        if (position < this.fragments.size()) {
            PracticeQuestionChildFragment fragment = (PracticeQuestionChildFragment) this.fragments.get(position);
            // A detached fragment also returns before the decrement, so its download is not
            // counted either.
            if (!fragment.isAdded()) return;
            
            fragment.pageIndex--;
            // Only paths that ck.k_2.o0 matches with "mp3" or "wav" update audioUrl; any other
            // file only counts down.
            if (ck.k_2.o0(filePath, "mp3", false) || ck.k_2.o0(filePath, "wav", false)) {
                String rootDir = fragment.requireActivity().getFilesDir().toString();
                app.language.AppUtils utils = fragment.getUtils();
                utils.getClass();
                PracticeJSONObject.Question question = fragment.question;
                ij1.h(question);
                Integer questionId = question.getId();
                utils = fragment.getUtils();
                utils.getClass();
                String fileName = app.language.AppUtils.stripUrlPrefix(filePath);
                // The local path is the app files directory, then audio_migii, then the question
                // id, an underscore and the string stripUrlPrefix returns. If that string is a.mp3
                // and the id is 12, the path ends in /audio_migii/12_a.mp3. A null id is
                // concatenated as the text null.
                fragment.audioUrl = rootDir + "/audio_migii/" + questionId + "_" + fileName;
            }
            
            // Any call that leaves pageIndex above or below 0 skips everything below.
            if (fragment.pageIndex == 0) {
                fragment.reloadWebViews();
                // When this page is the last practised one and answers are not shown,
                // progressListener first receives the plain part time limit for kind. A second
                // callback may follow below with a scaled value.
                if (lastPracticePosition == fragment.currentIndex && !fragment.isShowAnswer) {
                    IdCallback onProgress = fragment.progressListener;
                    if (onProgress != null) {
                        app.language.AppUtils utils = fragment.getUtils();
                        String level = fragment.kind;
                        utils.getClass();
                        onProgress.onIdSelected(app.language.AppUtils.getPartTimeLimit(level));
                    }
                }
                
                // The footer and the loading progress are hidden whether or not any audio path was
                // set.
                fragment.binding.footerLayout.setVisibility(View.GONE);
                fragment.binding.loadingProgress.setVisibility(View.GONE);
                
                // Audio is prepared only when audioUrl is non-null, which happens only after some
                // counted call matched mp3 or wav. The second argument is true only for the last
                // practised page.
                if (fragment.audioUrl != null) {
                    fragment.binding.containerLayout.setVisibility(View.VISIBLE);
                    fragment.prepareAudio(fragment.audioUrl, lastPracticePosition == fragment.currentIndex);
                }
                
                app.language.AppUtils utils = fragment.getUtils();
                String level2 = fragment.kind;
                utils.getClass();
                // The limit is read again here; it is used for the first-launch callback below.
                int timeLimit = app.language.AppUtils.getPartTimeLimit(level2);
                
                // The second callback fires only on first launch with a non-zero limit, for the
                // last practised page with answers hidden.
                if (lastPracticePosition == fragment.currentIndex && !fragment.isShowAnswer && fragment.isFirstLaunch && timeLimit != 0) {
                    // For the reading comprehension kind, the limit is multiplied by the number of
                    // content items: a limit of 60 with 3 items sends 180. A null question or
                    // content list keeps the single limit.
                    if (ij1.c(fragment.kind, "reading comprehension")) {
                        PracticeJSONObject.Question q2 = fragment.question;
                        if (q2 != null) {
                            List<PracticeJSONObject.Content> contents = q2.getContent();
                            if (contents != null) {
                                timeLimit *= contents.size();
                            }
                        }
                    }
                    // isFirstLaunch is cleared even when progressListener is null, so later
                    // downloads skip this block either way.
                    fragment.isFirstLaunch = false;
                    IdCallback progress = fragment.progressListener;
                    if (progress != null) {
                        progress.onIdSelected(timeLimit);
                    }
                }
            }
        }
    }

    /**
     * Opens a page's detail panel and, the first time only, builds its explanation tabs. It
     * collects TextContent items: one per explanation, then the subtitle and the translations in
     * the app language from question.general. Up to two title-matched items go first and the rest
     * follow in list order. They are wrapped in child fragments, placed in an ExamPagerAdapter and
     * bound to the content tab layout.
     */
    public final void setupExplanationTabs(int position) {
        // str2 is declared once as Object and reused by every language case to hold the
        // translation read inside each condition.
        Object str2;
        if (position < this.fragments.size()) {
            PracticeQuestionChildFragment fragment = (PracticeQuestionChildFragment) this.fragments.get(position);
            if (!fragment.isAdded()) return;
            
            // waitForLayout(true) runs when scrollState is 0, before the open check, so it also
            // runs when the panel is already open.
            if (fragment.scrollState == 0) {
                fragment.waitForLayout(true);
            }
            // An already-open panel returns at once, so repeated calls neither rebuild the tabs
            // nor slide the panel again.
            if (fragment.isDetailOpen) return;
            
            fragment.setDetailVisible(0, false);
            // With no positive panel height, the method returns after hiding the detail and before
            // isDetailOpen is set, so a later call can try again.
            if (fragment.panelHeight <= 0) return;
            
            fragment.isDetailOpen = true;
            // isLoadingDone is set before the build starts, so the tabs are built at most once per
            // fragment; later calls only slide the panel.
            if (!fragment.isLoadingDone && fragment.isAdded()) {
                fragment.isLoadingDone = true;
                // unusedList is replaced by a new list on each build; it collects the title and
                // body pairs that become tabs.
                fragment.unusedList = new ArrayList();
                ArrayList arrayList = fragment.explanations;
                ij1.h(arrayList);
                int size = arrayList.size();
                
                for (int i = 0; i < size; i++) {
                    ArrayList arrayList2 = fragment.unusedList;
                    ij1.h(arrayList2);
                    
                    String titleStr;
                    // With several explanations, each title is built from the question_number
                    // string with i + 1, so the second explanation gets 2. A single explanation is
                    // titled keyword for the picture description and question - response kinds,
                    // and explain otherwise.
                    if (size > 1) {
                        String label = fragment.getString(R.string.question_number);
                        ij1.k("getString(...)", label);
                        titleStr = StringFormatter.format(new Object[]{i + 1}, 1, label, "format(...)");
                    } else {
                        String kind = null;
                        PracticeJSONObject.Question q = fragment.question;
                        if (q != null) {
                            kind = q.getKind();
                        }
                        if (!ij1.c(kind, "picture description") && !ij1.c(kind, "question - response")) {
                            titleStr = fragment.getString(R.string.explain);
                        } else {
                            titleStr = fragment.getString(R.string.keyword);
                        }
                        ij1.h(titleStr);
                    }
                    
                    ArrayList explList = fragment.explanations;
                    ij1.h(explList);
                    // Elements of explanations are cast to String, so a non-String element throws
                    // ClassCastException.
                    arrayList2.add(new TextContent(titleStr, (String) explList.get(i)));
                }
                
                PracticeJSONObject.Question question = fragment.question;
                ij1.h(question);
                // A null general adds no subtitle or translation items, so only the explanation
                // items reach the tabs.
                PracticeJSONObject.General general = question.getGeneral();
                if (general != null) {
                    // Subtitle plus the audio and reading translations in the app language
                    String lang = fragment.getString(R.string.language);
                    // A switch on a String compares with equals. Any language code not listed
                    // takes the default case, which adds only the subtitle item.
                    switch (lang) {
                        case "de": {
                            // Each language case follows the same pattern. The audio text is added
                            // under subtitle, then the audio translation and the reading
                            // translation for that language are added under translation. Each is
                            // added only when it is non-null and strippedLength, given the tag
                            // pattern <.*?> and an empty replacement, returns more than zero.
                            String t1 = general.getTxtAudio();
                            if (t1 != null && StringFormatter.strippedLength("<.*?>", "compile(...)", t1, "", "replaceAll(...)") > 0) {
                                ArrayList<TextContent> list = fragment.unusedList;
                                ij1.h(list);
                                String subtitle = fragment.getString(R.string.subtitle);
                                ij1.k("getString(...)", subtitle);
                                list.add(new TextContent(subtitle, t1));
                            }
                            PracticeJSONObject.Trans trans = general.getTxtAudioTrans();
                            // Both translations use the same translation title. This matters for
                            // the title search further down, which takes only the first match.
                            if (trans != null && (str2 = trans.getDe()) != null && StringFormatter.strippedLength("<.*?>", "compile(...)", (String) str2, "", "replaceAll(...)") > 0) {
                                ArrayList<TextContent> list2 = fragment.unusedList;
                                ij1.h(list2);
                                String translation = fragment.getString(R.string.translation);
                                ij1.k("getString(...)", translation);
                                list2.add(new TextContent(translation, (String) str2));
                            }
                            PracticeJSONObject.Trans trans2 = general.getTxtReadTrans();
                            if (trans2 != null && (str2 = trans2.getDe()) != null && StringFormatter.strippedLength("<.*?>", "compile(...)", (String) str2, "", "replaceAll(...)") > 0) {
                                ArrayList<TextContent> list3 = fragment.unusedList;
                                ij1.h(list3);
                                String translation2 = fragment.getString(R.string.translation);
                                ij1.k("getString(...)", translation2);
                                list3.add(new TextContent(translation2, (String) str2));
                            }
                            break;
                        }
                        // The remaining cases repeat the de block; each differs only in the Trans
                        // getter it calls, which matches the case label.
                        case "es": {
                            String t1 = general.getTxtAudio();
                            if (t1 != null && StringFormatter.strippedLength("<.*?>", "compile(...)", t1, "", "replaceAll(...)") > 0) {
                                ArrayList<TextContent> list = fragment.unusedList;
                                ij1.h(list);
                                String subtitle = fragment.getString(R.string.subtitle);
                                ij1.k("getString(...)", subtitle);
                                list.add(new TextContent(subtitle, t1));
                            }
                            PracticeJSONObject.Trans trans = general.getTxtAudioTrans();
                            if (trans != null && (str2 = trans.getEs()) != null && StringFormatter.strippedLength("<.*?>", "compile(...)", (String) str2, "", "replaceAll(...)") > 0) {
                                ArrayList<TextContent> list2 = fragment.unusedList;
                                ij1.h(list2);
                                String translation = fragment.getString(R.string.translation);
                                ij1.k("getString(...)", translation);
                                list2.add(new TextContent(translation, (String) str2));
                            }
                            PracticeJSONObject.Trans trans2 = general.getTxtReadTrans();
                            if (trans2 != null && (str2 = trans2.getEs()) != null && StringFormatter.strippedLength("<.*?>", "compile(...)", (String) str2, "", "replaceAll(...)") > 0) {
                                ArrayList<TextContent> list3 = fragment.unusedList;
                                ij1.h(list3);
                                String translation2 = fragment.getString(R.string.translation);
                                ij1.k("getString(...)", translation2);
                                list3.add(new TextContent(translation2, (String) str2));
                            }
                            break;
                        }
                        case "fr": {
                            String t1 = general.getTxtAudio();
                            if (t1 != null && StringFormatter.strippedLength("<.*?>", "compile(...)", t1, "", "replaceAll(...)") > 0) {
                                ArrayList<TextContent> list = fragment.unusedList;
                                ij1.h(list);
                                String subtitle = fragment.getString(R.string.subtitle);
                                ij1.k("getString(...)", subtitle);
                                list.add(new TextContent(subtitle, t1));
                            }
                            PracticeJSONObject.Trans trans = general.getTxtAudioTrans();
                            if (trans != null && (str2 = trans.getFr()) != null && StringFormatter.strippedLength("<.*?>", "compile(...)", (String) str2, "", "replaceAll(...)") > 0) {
                                ArrayList<TextContent> list2 = fragment.unusedList;
                                ij1.h(list2);
                                String translation = fragment.getString(R.string.translation);
                                ij1.k("getString(...)", translation);
                                list2.add(new TextContent(translation, (String) str2));
                            }
                            PracticeJSONObject.Trans trans2 = general.getTxtReadTrans();
                            if (trans2 != null && (str2 = trans2.getFr()) != null && StringFormatter.strippedLength("<.*?>", "compile(...)", (String) str2, "", "replaceAll(...)") > 0) {
                                ArrayList<TextContent> list3 = fragment.unusedList;
                                ij1.h(list3);
                                String translation2 = fragment.getString(R.string.translation);
                                ij1.k("getString(...)", translation2);
                                list3.add(new TextContent(translation2, (String) str2));
                            }
                            break;
                        }
                        case "id": {
                            String t1 = general.getTxtAudio();
                            if (t1 != null && StringFormatter.strippedLength("<.*?>", "compile(...)", t1, "", "replaceAll(...)") > 0) {
                                ArrayList<TextContent> list = fragment.unusedList;
                                ij1.h(list);
                                String subtitle = fragment.getString(R.string.subtitle);
                                ij1.k("getString(...)", subtitle);
                                list.add(new TextContent(subtitle, t1));
                            }
                            PracticeJSONObject.Trans trans = general.getTxtAudioTrans();
                            if (trans != null && (str2 = trans.getId()) != null && StringFormatter.strippedLength("<.*?>", "compile(...)", (String) str2, "", "replaceAll(...)") > 0) {
                                ArrayList<TextContent> list2 = fragment.unusedList;
                                ij1.h(list2);
                                String translation = fragment.getString(R.string.translation);
                                ij1.k("getString(...)", translation);
                                list2.add(new TextContent(translation, (String) str2));
                            }
                            PracticeJSONObject.Trans trans2 = general.getTxtReadTrans();
                            if (trans2 != null && (str2 = trans2.getId()) != null && StringFormatter.strippedLength("<.*?>", "compile(...)", (String) str2, "", "replaceAll(...)") > 0) {
                                ArrayList<TextContent> list3 = fragment.unusedList;
                                ij1.h(list3);
                                String translation2 = fragment.getString(R.string.translation);
                                ij1.k("getString(...)", translation2);
                                list3.add(new TextContent(translation2, (String) str2));
                            }
                            break;
                        }
                        case "ja": {
                            String t1 = general.getTxtAudio();
                            if (t1 != null && StringFormatter.strippedLength("<.*?>", "compile(...)", t1, "", "replaceAll(...)") > 0) {
                                ArrayList<TextContent> list = fragment.unusedList;
                                ij1.h(list);
                                String subtitle = fragment.getString(R.string.subtitle);
                                ij1.k("getString(...)", subtitle);
                                list.add(new TextContent(subtitle, t1));
                            }
                            PracticeJSONObject.Trans trans = general.getTxtAudioTrans();
                            if (trans != null && (str2 = trans.getJa()) != null && StringFormatter.strippedLength("<.*?>", "compile(...)", (String) str2, "", "replaceAll(...)") > 0) {
                                ArrayList<TextContent> list2 = fragment.unusedList;
                                ij1.h(list2);
                                String translation = fragment.getString(R.string.translation);
                                ij1.k("getString(...)", translation);
                                list2.add(new TextContent(translation, (String) str2));
                            }
                            PracticeJSONObject.Trans trans2 = general.getTxtReadTrans();
                            if (trans2 != null && (str2 = trans2.getJa()) != null && StringFormatter.strippedLength("<.*?>", "compile(...)", (String) str2, "", "replaceAll(...)") > 0) {
                                ArrayList<TextContent> list3 = fragment.unusedList;
                                ij1.h(list3);
                                String translation2 = fragment.getString(R.string.translation);
                                ij1.k("getString(...)", translation2);
                                list3.add(new TextContent(translation2, (String) str2));
                            }
                            break;
                        }
                        case "ko": {
                            String t1 = general.getTxtAudio();
                            if (t1 != null && StringFormatter.strippedLength("<.*?>", "compile(...)", t1, "", "replaceAll(...)") > 0) {
                                ArrayList<TextContent> list = fragment.unusedList;
                                ij1.h(list);
                                String subtitle = fragment.getString(R.string.subtitle);
                                ij1.k("getString(...)", subtitle);
                                list.add(new TextContent(subtitle, t1));
                            }
                            PracticeJSONObject.Trans trans = general.getTxtAudioTrans();
                            if (trans != null && (str2 = trans.getKo()) != null && StringFormatter.strippedLength("<.*?>", "compile(...)", (String) str2, "", "replaceAll(...)") > 0) {
                                ArrayList<TextContent> list2 = fragment.unusedList;
                                ij1.h(list2);
                                String translation = fragment.getString(R.string.translation);
                                ij1.k("getString(...)", translation);
                                list2.add(new TextContent(translation, (String) str2));
                            }
                            PracticeJSONObject.Trans trans2 = general.getTxtReadTrans();
                            if (trans2 != null && (str2 = trans2.getKo()) != null && StringFormatter.strippedLength("<.*?>", "compile(...)", (String) str2, "", "replaceAll(...)") > 0) {
                                ArrayList<TextContent> list3 = fragment.unusedList;
                                ij1.h(list3);
                                String translation2 = fragment.getString(R.string.translation);
                                ij1.k("getString(...)", translation2);
                                list3.add(new TextContent(translation2, (String) str2));
                            }
                            break;
                        }
                        case "pt": {
                            String t1 = general.getTxtAudio();
                            if (t1 != null && StringFormatter.strippedLength("<.*?>", "compile(...)", t1, "", "replaceAll(...)") > 0) {
                                ArrayList<TextContent> list = fragment.unusedList;
                                ij1.h(list);
                                String subtitle = fragment.getString(R.string.subtitle);
                                ij1.k("getString(...)", subtitle);
                                list.add(new TextContent(subtitle, t1));
                            }
                            PracticeJSONObject.Trans trans = general.getTxtAudioTrans();
                            if (trans != null && (str2 = trans.getPt()) != null && StringFormatter.strippedLength("<.*?>", "compile(...)", (String) str2, "", "replaceAll(...)") > 0) {
                                ArrayList<TextContent> list2 = fragment.unusedList;
                                ij1.h(list2);
                                String translation = fragment.getString(R.string.translation);
                                ij1.k("getString(...)", translation);
                                list2.add(new TextContent(translation, (String) str2));
                            }
                            PracticeJSONObject.Trans trans2 = general.getTxtReadTrans();
                            if (trans2 != null && (str2 = trans2.getPt()) != null && StringFormatter.strippedLength("<.*?>", "compile(...)", (String) str2, "", "replaceAll(...)") > 0) {
                                ArrayList<TextContent> list3 = fragment.unusedList;
                                ij1.h(list3);
                                String translation2 = fragment.getString(R.string.translation);
                                ij1.k("getString(...)", translation2);
                                list3.add(new TextContent(translation2, (String) str2));
                            }
                            break;
                        }
                        case "th": {
                            String t1 = general.getTxtAudio();
                            if (t1 != null && StringFormatter.strippedLength("<.*?>", "compile(...)", t1, "", "replaceAll(...)") > 0) {
                                ArrayList<TextContent> list = fragment.unusedList;
                                ij1.h(list);
                                String subtitle = fragment.getString(R.string.subtitle);
                                ij1.k("getString(...)", subtitle);
                                list.add(new TextContent(subtitle, t1));
                            }
                            PracticeJSONObject.Trans trans = general.getTxtAudioTrans();
                            if (trans != null && (str2 = trans.getTh()) != null && StringFormatter.strippedLength("<.*?>", "compile(...)", (String) str2, "", "replaceAll(...)") > 0) {
                                ArrayList<TextContent> list2 = fragment.unusedList;
                                ij1.h(list2);
                                String translation = fragment.getString(R.string.translation);
                                ij1.k("getString(...)", translation);
                                list2.add(new TextContent(translation, (String) str2));
                            }
                            PracticeJSONObject.Trans trans2 = general.getTxtReadTrans();
                            if (trans2 != null && (str2 = trans2.getTh()) != null && StringFormatter.strippedLength("<.*?>", "compile(...)", (String) str2, "", "replaceAll(...)") > 0) {
                                ArrayList<TextContent> list3 = fragment.unusedList;
                                ij1.h(list3);
                                String translation2 = fragment.getString(R.string.translation);
                                ij1.k("getString(...)", translation2);
                                list3.add(new TextContent(translation2, (String) str2));
                            }
                            break;
                        }
                        case "vi": {
                            String t1 = general.getTxtAudio();
                            if (t1 != null && StringFormatter.strippedLength("<.*?>", "compile(...)", t1, "", "replaceAll(...)") > 0) {
                                ArrayList<TextContent> list = fragment.unusedList;
                                ij1.h(list);
                                String subtitle = fragment.getString(R.string.subtitle);
                                ij1.k("getString(...)", subtitle);
                                list.add(new TextContent(subtitle, t1));
                            }
                            PracticeJSONObject.Trans trans = general.getTxtAudioTrans();
                            if (trans != null && (str2 = trans.getVi()) != null && StringFormatter.strippedLength("<.*?>", "compile(...)", (String) str2, "", "replaceAll(...)") > 0) {
                                ArrayList<TextContent> list2 = fragment.unusedList;
                                ij1.h(list2);
                                String translation = fragment.getString(R.string.translation);
                                ij1.k("getString(...)", translation);
                                list2.add(new TextContent(translation, (String) str2));
                            }
                            PracticeJSONObject.Trans trans2 = general.getTxtReadTrans();
                            if (trans2 != null && (str2 = trans2.getVi()) != null && StringFormatter.strippedLength("<.*?>", "compile(...)", (String) str2, "", "replaceAll(...)") > 0) {
                                ArrayList<TextContent> list3 = fragment.unusedList;
                                ij1.h(list3);
                                String translation2 = fragment.getString(R.string.translation);
                                ij1.k("getString(...)", translation2);
                                list3.add(new TextContent(translation2, (String) str2));
                            }
                            break;
                        }
                        case "zh-CN": {
                            String t1 = general.getTxtAudio();
                            if (t1 != null && StringFormatter.strippedLength("<.*?>", "compile(...)", t1, "", "replaceAll(...)") > 0) {
                                ArrayList<TextContent> list = fragment.unusedList;
                                ij1.h(list);
                                String subtitle = fragment.getString(R.string.subtitle);
                                ij1.k("getString(...)", subtitle);
                                list.add(new TextContent(subtitle, t1));
                            }
                            PracticeJSONObject.Trans trans = general.getTxtAudioTrans();
                            if (trans != null && (str2 = trans.getZhCN()) != null && StringFormatter.strippedLength("<.*?>", "compile(...)", (String) str2, "", "replaceAll(...)") > 0) {
                                ArrayList<TextContent> list2 = fragment.unusedList;
                                ij1.h(list2);
                                String translation = fragment.getString(R.string.translation);
                                ij1.k("getString(...)", translation);
                                list2.add(new TextContent(translation, (String) str2));
                            }
                            PracticeJSONObject.Trans trans2 = general.getTxtReadTrans();
                            if (trans2 != null && (str2 = trans2.getZhCN()) != null && StringFormatter.strippedLength("<.*?>", "compile(...)", (String) str2, "", "replaceAll(...)") > 0) {
                                ArrayList<TextContent> list3 = fragment.unusedList;
                                ij1.h(list3);
                                String translation2 = fragment.getString(R.string.translation);
                                ij1.k("getString(...)", translation2);
                                list3.add(new TextContent(translation2, (String) str2));
                            }
                            break;
                        }
                        case "zh-TW": {
                            String t1 = general.getTxtAudio();
                            if (t1 != null && StringFormatter.strippedLength("<.*?>", "compile(...)", t1, "", "replaceAll(...)") > 0) {
                                ArrayList<TextContent> list = fragment.unusedList;
                                ij1.h(list);
                                String subtitle = fragment.getString(R.string.subtitle);
                                ij1.k("getString(...)", subtitle);
                                list.add(new TextContent(subtitle, t1));
                            }
                            PracticeJSONObject.Trans trans = general.getTxtAudioTrans();
                            if (trans != null && (str2 = trans.getZhTW()) != null && StringFormatter.strippedLength("<.*?>", "compile(...)", (String) str2, "", "replaceAll(...)") > 0) {
                                ArrayList<TextContent> list2 = fragment.unusedList;
                                ij1.h(list2);
                                String translation = fragment.getString(R.string.translation);
                                ij1.k("getString(...)", translation);
                                list2.add(new TextContent(translation, (String) str2));
                            }
                            PracticeJSONObject.Trans trans2 = general.getTxtReadTrans();
                            if (trans2 != null && (str2 = trans2.getZhTW()) != null && StringFormatter.strippedLength("<.*?>", "compile(...)", (String) str2, "", "replaceAll(...)") > 0) {
                                ArrayList<TextContent> list3 = fragment.unusedList;
                                ij1.h(list3);
                                String translation2 = fragment.getString(R.string.translation);
                                ij1.k("getString(...)", translation2);
                                list3.add(new TextContent(translation2, (String) str2));
                            }
                            break;
                        }
                        // Without a listed language code, no translation is looked up and only a
                        // non-empty subtitle is added.
                        default: {
                            String t1 = general.getTxtAudio();
                            if (t1 != null && StringFormatter.strippedLength("<.*?>", "compile(...)", t1, "", "replaceAll(...)") > 0) {
                                ArrayList<TextContent> list = fragment.unusedList;
                                ij1.h(list);
                                String subtitle = fragment.getString(R.string.subtitle);
                                ij1.k("getString(...)", subtitle);
                                list.add(new TextContent(subtitle, t1));
                            }
                            break;
                        }
                    }
                }
                
                // fragmentsList and titlesList grow in step and are handed to ExamPagerAdapter as
                // pages and tab titles. seenIndices records the unusedList positions already
                // placed by the ordered pass, so the leftover pass skips them.
                ArrayList<Fragment> fragmentsList = new ArrayList();
                ArrayList<CharSequence> titlesList = new ArrayList();
                ArrayList<ExplainQuestionFragment> explainFragments = new ArrayList();
                ArrayList<Integer> seenIndices = new ArrayList();
                
                // getPartGroup on kind sets the tab order. Group 0 skips the ordered pass, so
                // every item comes from the leftover pass in list order. Group 1 looks up subtitle
                // before translation, and any other non-zero group looks up translation first.
                int partGroup = app.language.AppUtils.getPartGroup(fragment.kind);
                if (partGroup != 0) {
                    // The loop runs only for i3 = 0 and 1, so only the subtitle and translation
                    // titles are looked up here; keyword items are placed by the leftover pass.
                    for (int i3 = 0; i3 < 2; i3++) {
                        String tabTitle = "";
                        if (partGroup == 1) {
                            if (i3 == 0) {
                                tabTitle = fragment.getString(R.string.subtitle);
                                ij1.k("getString(...)", tabTitle);
                            } else if (i3 == 1) {
                                tabTitle = fragment.getString(R.string.translation);
                                ij1.k("getString(...)", tabTitle);
                            } else if (i3 == 2) {
                                tabTitle = fragment.getString(R.string.keyword);
                                ij1.k("getString(...)", tabTitle);
                            }
                        } else {
                            if (i3 == 0) {
                                tabTitle = fragment.getString(R.string.translation);
                                ij1.k("getString(...)", tabTitle);
                            } else if (i3 == 1) {
                                tabTitle = fragment.getString(R.string.subtitle);
                                ij1.k("getString(...)", tabTitle);
                            } else if (i3 == 2) {
                                tabTitle = fragment.getString(R.string.keyword);
                                ij1.k("getString(...)", tabTitle);
                            }
                        }
                        
                        Iterable unused_list = fragment.unusedList;
                        // withIndex pairs each item with its position, and the search keeps the
                        // first item for which ij1.c returns true on its title and tabTitle.
                        Iterable<kotlin.collections.IndexedValue> enumerated_list = unused_list != null ? kotlin.collections.CollectionsKt.withIndex(unused_list) : null;
                        ij1.h(enumerated_list);
                        
                        Iterator iterator = enumerated_list.iterator();
                        // foundIndex stays -1 when no title matches, and no tab is added in that
                        // round.
                        int foundIndex = -1;
                        while (true) {
                            if (!iterator.hasNext()) {
                                break;
                            }
                            kotlin.collections.IndexedValue indexed = (kotlin.collections.IndexedValue) iterator.next();
                            // Only the first match is taken. When both translations are present,
                            // this pass places only the earlier one, and the later one comes
                            // through the leftover loop.
                            if (ij1.c(((TextContent) indexed.getValue()).title, tabTitle)) {
                                foundIndex = indexed.getIndex();
                                break;
                            }
                        }
                        
                        // seenIndices is updated before the content check, so an item whose
                        // content is the string "null" is skipped by both passes.
                        if (foundIndex >= 0 && tabTitle.length() > 0) {
                            seenIndices.add(foundIndex);
                            ArrayList arrayList6 = fragment.unusedList;
                            ij1.h(arrayList6);
                            
                            TextContent contentItem = (TextContent) arrayList6.get(foundIndex);
                            String question2 = contentItem.content;
                            
                            // Content equal to the literal string "null" produces no tab.
                            if (!ij1.c(question2, "null")) {
                                wrap:
                                {
                                    // Highlighted text for all tabs but the translation; plain wrapping otherwise
                                    if (fragment.countdownTimer != null) {
                                        ArrayList unused_list2 = fragment.unusedList;
                                        ij1.h(unused_list2);
                                        if (!ij1.c(((TextContent) unused_list2.get(foundIndex)).title,
                                                fragment.getString(R.string.translation))) {
                                            // If highlightWords throws IllegalStateException, the
                                            // catch leaves question2 unchanged and control falls
                                            // through to the plain wrap below. On success, break
                                            // wrap jumps past that wrap so the text is not wrapped
                                            // twice.
                                            try {
                                                ij1.h(fragment.countdownTimer);
                                                question2 = "<div class=\"explain_question2\">"
                                                        + fragment.countdownTimer.highlightWords(
                                                                fragment.requireContext(), question2, true, false,
                                                                fragment.getPrefs().getThemeValue())
                                                        + "</div>";
                                                break wrap;
                                            } catch (IllegalStateException e) {
                                            }
                                        }
                                    }
                                    // Reached for the translation title, when countdownTimer is
                                    // null, or when highlighting threw.
                                    question2 = StringFormatter.concat("<div class=\"explain_question2\">", question2, "</div>");
                                }
                                // Each tab fragment gets the page's fontSize and
                                // wordClickListener, followed by three empty strings.
                                ExplainQuestionFragment explainFrag = ExplainQuestionFragment.newInstance(
                                        question2, fragment.fontSize, fragment.wordClickListener, "", "", "");
                                explainFragments.add(explainFrag);
                                fragmentsList.add(explainFrag);
                                
                                ArrayList unused_list3 = fragment.unusedList;
                                ij1.h(unused_list3);
                                // The title is added right after its fragment, which keeps
                                // titlesList index-aligned with fragmentsList.
                                titlesList.add(((TextContent) unused_list3.get(foundIndex)).title);
                            }
                        }
                    }
                }
                
                // The leftover pass adds every unusedList item not already placed, in list order,
                // after the ordered tabs. For example, items [explain, subtitle, translation,
                // translation] in group 1 give tabs subtitle, translation, explain, translation.
                ArrayList unused_list = fragment.unusedList;
                if (unused_list != null) {
                    int size2 = unused_list.size();
                    for (int i5 = 0; i5 < size2; i5++) {
                        if (!seenIndices.contains(Integer.valueOf(i5))) {
                            ArrayList current_list = fragment.unusedList;
                            ij1.h(current_list);
                            
                            TextContent contentItemAfter = (TextContent) current_list.get(i5);
                            String question3 = contentItemAfter.content;
                            
                            if (!ij1.c(question3, "null")) {
                                // Unlike the first pass, highlighting here applies to every title,
                                // including translation. When countdownTimer is null or
                                // highlighting throws, the text is passed on without the div
                                // wrapper.
                                if (fragment.countdownTimer != null) {
                                    try {
                                        question3 = "<div class=\"explain_question2\">"
                                                + fragment.countdownTimer.highlightWords(
                                                        fragment.requireContext(), question3, true, false,
                                                        fragment.getPrefs().getThemeValue())
                                                + "</div>";
                                    } catch (IllegalStateException e) {
                                    }
                                }
                                ExplainQuestionFragment explainFragAfter = ExplainQuestionFragment.newInstance(
                                        question3, fragment.fontSize, fragment.wordClickListener, "", "", "");
                                explainFragments.add(explainFragAfter);
                                fragmentsList.add(explainFragAfter);
                                
                                ArrayList unused_list5 = fragment.unusedList;
                                ij1.h(unused_list5);
                                titlesList.add(((TextContent) unused_list5.get(i5)).title);
                            }
                        }
                    }
                }
                
                // The child adapter uses the page fragment's child FragmentManager, so the
                // explanation fragments are nested inside the page fragment.
                FragmentManager childMgr = fragment.getChildFragmentManager();
                ij1.k("getChildFragmentManager(...)", childMgr);
                // questionState keeps the new adapter, which is installed on the content pager
                // next.
                fragment.questionState = new ExamPagerAdapter(childMgr, fragmentsList, titlesList, 2);
                
                ((BottomSheetViewPager) fragment.binding.contentBinding.viewPager).setAdapter(fragment.questionState);
                ((BottomSheetViewPager) fragment.binding.contentBinding.viewPager).setOffscreenPageLimit(fragmentsList.size());
                // The offscreen limit equals the tab count, so every explanation page stays
                // loaded. An empty list gives 0, which ViewPager raises to its minimum of 1.
                ViewPager pager = (BottomSheetViewPager) fragment.binding.contentBinding.viewPager;
                TabLayout layout = (TabLayout) fragment.binding.contentBinding.tabLayout;
                // The page listener and setupWithViewPager keep the tabs and pages in step. Then
                // exactly three tabs get tab mode 1, TabLayout.MODE_FIXED, and any other count
                // gets 0, MODE_SCROLLABLE.
                pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(layout));
                ((TabLayout) fragment.binding.contentBinding.tabLayout).setupWithViewPager((BottomSheetViewPager) fragment.binding.contentBinding.viewPager);
                ((TabLayout) fragment.binding.contentBinding.tabLayout).setTabMode(fragmentsList.size() == 3 ? 1 : 0);
            }
            // Every path that reaches this line has set isDetailOpen, so this is always
            // slidePanel(1).
            fragment.slidePanel(fragment.isDetailOpen ? 1 : 0);
        }
    }

}
