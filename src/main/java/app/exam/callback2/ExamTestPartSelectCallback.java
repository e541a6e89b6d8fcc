/*
 * Turns a clicked part label into a pager position on the exam test screen. The label is split on
 * "." and used only when the split gives exactly two pieces; the first piece, trimmed, is read as
 * a number. That number is matched against a running count over the contents and questions of the
 * parts, and the pager scrolls to the resulting page.
 */
package app.exam.callback2;

import androidx.viewpager.widget.ViewPager;

import app.banner.events.ImageClickListener;
import com.belmevex.migiitoeic.model.exam.ExamJSONObject;
import com.belmevex.migiitoeic.view.fragment.exam.practice.ExamTestFragment;
import strings.StringUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ExamTestPartSelectCallback implements ImageClickListener {
    public final ExamTestFragment fragment;

    public ExamTestPartSelectCallback(ExamTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onImage(String part) {
        if (part != null && part.length() != 0) {
            String[] args = new String[]{"."};
            int position = 0;
            String[] arrayParts = (String[]) ((Collection) StringUtils.split(part, args, 0, 6)).toArray(new String[0]);
            if (arrayParts.length == 2) {
                int posClicked = 0;
                try {
                    // A non-numeric first piece leaves posClicked at 0, so the search starts from
                    // an offset of -1.
                    posClicked = Integer.parseInt(StringUtils.trim(arrayParts[0]).toString());
                } catch (NumberFormatException unused) {
                }

                // walk contents and their questions to map the clicked number to a pager position
                int pairedOffset = posClicked - 1;
                ExamTestFragment fragment = this.fragment;
                List examPartList = fragment.examPartList;
                boolean found = false;
                int index = 0;
                for (ExamJSONObject.Part partItem : (List<ExamJSONObject.Part>) examPartList) {
                    List<ExamJSONObject.Content> contentList = partItem.getContent();
                    if (contentList != null) {
                        Iterator<ExamJSONObject.Content> contentIterator = contentList.iterator();
                        do {
                            if (!contentIterator.hasNext()) {
                                break;
                            }
                            ExamJSONObject.Content contentItem = contentIterator.next();
                            index++;
                            int target = pairedOffset + 1;
                            if (index == target) {
                                pairedOffset = target;
                                found = true;
                                break;
                            }
                            List<ExamJSONObject.Question> questions = contentItem.getQuestions();
                            if (questions != null) {
                                int size = questions.size();
                                for (int itemIndex = 0; itemIndex < size; itemIndex++) {
                                    if (++index == target) {
                                        if (itemIndex == size - 1) {
                                            target = pairedOffset + 2;
                                        }
                                        found = true;
                                        break;
                                    }
                                }
                            }
                            pairedOffset = target;
                        } while (!found);
                    }
                    // When no item matches, position stays 0 and the pager moves to the first
                    // page.
                    if (found) {
                        position = pairedOffset;
                        break;
                    }
                }

                ViewPager viewPager = fragment.viewPager;
                if (viewPager != null) {
                    viewPager.setCurrentItem(position, true);
                }
            }
        }
    }
}
