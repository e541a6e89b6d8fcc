/*
 * Moves the exam pager to a page chosen from the number at the start of a clicked label. It walks
 * the fragment's parts in order, counting one step for each content block and one for each
 * question in it, and stops once the count reaches the matching position.
 */
package app.exam.callback2;

import androidx.viewpager.widget.ViewPager;

import app.banner.events.ImageClickListener;
import strings.StringUtils;
import com.belmevex.migiitoeic.model.exam.ExamJSONObject;
import com.belmevex.migiitoeic.view.fragment.exam.practice.MiniExamTestFragment;
import com.google.android.gms.internal.ads.ij1;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class MiniExamPageJumper implements ImageClickListener {
    public final MiniExamTestFragment fragment;

    public MiniExamPageJumper(MiniExamTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onImage(String src) {
        int targetPageIndex;
        // An empty or null label leaves the pager unchanged.
        if (src != null && src.length() != 0) {
            String[] splitQuestionRange = (String[]) ((Collection) StringUtils.split(src, new String[]{"."}, 0, 6)).toArray(new String[0]);
            // Labels that do not split into exactly two pieces on "." are ignored.
            if (splitQuestionRange.length == 2) {
                int startQuestion = 0;
                try {
                    // A first piece that is not a number leaves startQuestion at 0; the counter
                    // then stays ahead of the target, so the search ends on page 0.
                    startQuestion = Integer.parseInt(StringUtils.trim(splitQuestionRange[0]).toString());
                } catch (NumberFormatException e) {}
                int startQuestion0 = startQuestion - 1;
                List<ExamJSONObject.Part> list = this.fragment.parts;
                if (list == null) {
                    ij1.T("examPartList");
                    throw null;
                }
                boolean found = false;
                // Counts content blocks and questions alike, so each block takes one step of its
                // own before its questions.
                int globalQuestionCounter = 0;
                targetPageIndex = 0;
                for (ExamJSONObject.Part examPart : list) {
                    List<ExamJSONObject.Content> contentList = examPart.getContent();
                    if (contentList != null) {
                        Iterator<ExamJSONObject.Content> contentIterator = contentList.iterator();
                        while (contentIterator.hasNext()) {
                            ExamJSONObject.Content part = contentIterator.next();
                            globalQuestionCounter++;
                            // Trace for "3.": startQuestion0 is 2, so the first block counts 1
                            // against 3 and misses; its two questions count 2 and 3, and the
                            // second one matches.
                            if (globalQuestionCounter == (startQuestion0 + 1)) {
                                targetPageIndex = startQuestion0 + 1;
                                found = true;
                                break;
                            }
                            List<ExamJSONObject.Question> questions = part.getQuestions();
                            if (questions != null) {
                                int iteratorCounter = 0;
                                for (int numQuestions = questions.size(); iteratorCounter < numQuestions; iteratorCounter++) {
                                    globalQuestionCounter++;
                                    if (globalQuestionCounter == (startQuestion0 + 1)) {
                                        targetPageIndex = startQuestion0 + 1;
                                        //if last of a set
                                        if (iteratorCounter == numQuestions - 1) {
                                            // A match on the last question of a block goes one
                                            // page further; in the trace for "3." the target
                                            // becomes 4.
                                            targetPageIndex++;
                                        }
                                        found = true;
                                        break;
                                    }
                                }
                            }
                            // Moves the target up by one for every block passed, so blocks count
                            // as pages between questions.
                            startQuestion0 = (startQuestion0 + 1);
                            if (found) {
                                break;
                            }
                        }
                    }
                    if (found) {
                        break;
                    }
                }
                // Nothing moves while the pager is null, and a label that never matches sends it
                // to page 0.
                ViewPager viewPager = this.fragment.loadingView;
                if (viewPager != null) {
                    viewPager.setCurrentItem(targetPageIndex, true);
                }
            }
        }
    }
}
