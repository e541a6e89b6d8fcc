package app.mirenor.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import app.animation.PagingViewPager;
import app.callavan.ExamPagerAdapter;
import app.factory.DialogFactory;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.exam.ExamJSONObject;
import com.belmevex.migiitoeic.view.custom_view.spinner.SpinnerTextView;
import com.belmevex.migiitoeic.view.fragment.exam_online.practice.MireNorPracticeFragment;
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB;

import question.cache.QuestionDBItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Runnable for the online practice exam pager, dispatched by kind:
 *  0 - builds all pages (a header page per content, then a page per question),
 *      stores each question, creates the adapter and posts kind 3 to the UI thread
 *  1, 2 - plays the current page
 *  3 - attaches the pager to the layout and moves to the saved page
 *  4 - goes to the saved page
 *  other - moves to the next page
 */
public final class ExamPartsLoader implements Runnable {

    public final int kind;
    public final MireNorPracticeFragment fragment;

    /**
     * Constructor for ExamPartsLoader.
     *
     * @param fragment The parent fragment reference
     * @param kind The type of operation to run
     */
    public ExamPartsLoader(MireNorPracticeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Check if fragment is still attached before processing
                if (!fragment.isAdded()) return;
                // Build the ordered list of fragment objects for the adapter
                List<Object> fragments = new ArrayList<>();

                // Position of the next page in the pager
                int flatPos = 0;
                // Number of header pages added so far
                int headerPartNum = 0;

                // Iterate through all parts and content to build fragment list
                for (ExamJSONObject.Part part : fragment.examPartList) {
                    String top_title = part.getName() == null ? "" : part.getName();
                    List<ExamJSONObject.Content> contentList = part.getContent();
                    if (contentList == null) continue;
                    
                    for (ExamJSONObject.Content content : contentList) {
                        // This local kind is the content kind and shadows the field kind inside
                        // the loop.
                        String kind = content.getKind() == null ? "" : content.getKind();

                        List<ExamJSONObject.Question> questionList = content.getQuestions();
                        // Only contents with a question list get a header page. A null list adds
                        // nothing, like a part with null content above.
                        if (questionList != null) {

                            // Add a header page for this content
                            fragments.add(androidx.datastore.preferences.protobuf.i_2.h(
                                headerPartNum,
                                String.valueOf(((SpinnerTextView) fragment.binding.partSpinner).getSelectedItem()),
                                kind,
                                fragment.examTitle
                            ));

                            fragment.answeredCount++;
                            headerPartNum++;
                            // flatPos counts header and question pages alike, so it equals the
                            // pager index of the next page.
                            flatPos++;

                            // question_num restarts for each content. The argument flatPos -
                            // headerPartNum + 1 below is the 1-based question page number with
                            // headers skipped. Example: after one header and 3 questions, the next
                            // header moves flatPos to 5 and headerPartNum to 2, so the next
                            // question gets 4.
                            int question_num = 0;
                            // Each question is saved under "exam_practice_child_" plus its own
                            // page index, because flatPos advances only at the end of this loop
                            // body.
                            for (ExamJSONObject.Question question : questionList) {
                                // Store the question under its page position
                                QuestionDB.lock.save(
                                    fragment.requireContext(),
                                    new QuestionDBItem("exam_practice_child_" + flatPos, new com.google.gson.Gson().toJson(question))
                                );

                                // This is read before totalQuestions grows below, so each page
                                // gets the number of child questions before it. Example: with 3
                                // and 2 child questions, the pages get 0 and 3.
                                int totalQ = fragment.totalQuestions;

                                // Add the question fragment
                                fragments.add(DialogFactory.createQuestion(
                                    totalQ,
                                    top_title,
                                    kind, 
                                    question_num,
                                    flatPos,
                                    fragment.reviewMode,
                                    String.valueOf(((SpinnerTextView) fragment.binding.partSpinner).getSelectedItem()),
                                    flatPos - headerPartNum + 1,
                                    headerPartNum,
                                    fragment.testId,
                                    fragment.userId,
                                    fragment.attemptId,
                                    fragment.elapsedTime,
                                    fragment.startTime,
                                    fragment.endTime,
                                    fragment.pauseTime
                                ));
                                
                                flatPos++;
                                // This counts child questions, not pages. It is not reset here, so
                                // running kind 0 twice on the same fragment adds on top of the
                                // earlier total.
                                fragment.totalQuestions += question.getContent().size();
                                question_num++;
                            }

                        }
                    }
                }

                // Build and assign the adapter on the fragment
                fragment.examAdapter = new ExamPagerAdapter(fragment.getChildFragmentManager());
                fragment.examAdapter.fragments = fragments;

                // Setup the ViewPager
                if (fragment.pager == null) {
                    // An existing pager is reused, and only its adapter is replaced below.
                    fragment.pager = new PagingViewPager(fragment.requireContext());
                }
                
                // Configure pager with adapter
                if (fragment.pager != null) {
                    fragment.pager.setId(R.id.viewPagerCustom);
                    fragment.pager.setAdapter(fragment.examAdapter);
                    // One page is kept on each side of the current one.
                    fragment.pager.setOffscreenPageLimit(1);
                }

                // Update total count from the actual fragments list
                fragment.totalCount = fragments.size();

                // Dispatch UI update to main thread 
                fragment.requireActivity().runOnUiThread(
                    new ExamPartsLoader(fragment, 3)
                );
                break;
            
            case 1:
                // Kinds 1 and 2 do the same thing.
                fragment.examAdapter.playOnMainThread(fragment.currentPage);
                break;
                
            case 2:
                fragment.examAdapter.playOnMainThread(fragment.currentPage);
                break;
            
            case 3:
                // Finish ViewPager setup on UI thread 
                // Runs after adapter is built on background thread.
                if (fragment.pager == null) return;
                // addView throws IllegalStateException if the pager already has a parent, so this
                // kind must attach a given pager only once.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                );
                fragment.pager.setLayoutParams(params);
                ((RelativeLayout) fragment.binding.viewPagerContainer).addView(fragment.pager);
                fragment.pager.addPageListener(fragment);

                // A saved position of 0 goes straight through goToPage. Any other position is set
                // without animation first, before the delayed kind 4.
                if (fragment.savedPosition == 0) {
                    fragment.goToPage(0, true);
                } else {
                    if (fragment.pager != null) {
                        fragment.pager.setCurrentItem(fragment.savedPosition, false);
                    }
                    
                    // Go to the saved page again after a short delay
                    new Handler(Looper.getMainLooper()).postDelayed(
                        new ExamPartsLoader(fragment, 4),
                        500L
                    );
                }
                break;

            case 4:
                // Go to the saved position
                fragment.goToPage(fragment.savedPosition, false);
                break;
            
            default:
                // Auto navigate to next
                if (fragment.pager != null) {
                    // There is no upper-bound check here. AnswerSelectionListener posts kind 5
                    // only when the current page is not the last.
                    fragment.pager.setCurrentItem(fragment.currentPage + 1, true);
                }
                break;
            
        }
    }
}
