/*
 * Turns a list of practice questions into pager pages and appends them to the host fragment's
 * questionAdapter. n() receives the list, passes it to ij1.h, and walks it in order, creating a
 * ReadingListeningQuestionFragment, WritingQuestionFragment2 or SpeakingQuestionFragment depending
 * on which QuestionKindGroups list contains the question's kind. Each page is given the question's
 * position in the input list and its id. The host's questionAdapter must already be set when n()
 * runs, since the pages are added to it at the end.
 */
package app.practice2;

import android.os.Bundle;

import adapter.QuestionPagerAdapter;
import app.base.BaseFragment;
import app.practice.ReadingListeningQuestionFragment;

import kotlin.Unit;

import com.belmevex.migiitoeic.model.practice.PracticeJSONObject;
import com.belmevex.migiitoeic.view.fragment.practice.question.QuestionPracticeFragment;
import com.google.android.gms.internal.ads.ij1;

import dh.p_2;

import java.util.ArrayList;
import java.util.List;

import oh.m_2;

import speaking.SpeakingQuestionFragment;
import speaking.WritingQuestionFragment2;

public final class QuestionListBuilder extends m_2 implements nh.b_2 {

    public final QuestionPracticeFragment fragment;

    public QuestionListBuilder(QuestionPracticeFragment questionPracticeFragment) {
        super(1);
        this.fragment = questionPracticeFragment;
    }

    @Override
    public final Object n(Object object) {
        final var questions =
                (List<PracticeJSONObject.Question>) object;
        final var result = new ArrayList<BaseFragment>();
        // 0-based position in the input list, counted for every question, skipped ones included;
        // it can only turn negative after passing Integer.MAX_VALUE, which the check below turns
        // into a call to ij1.S and a throw.
        int questionIndex = 0;
        ij1.h(
                questions
        );

        for (Object i : questions) {
            if (questionIndex < 0) {
                ij1.S();
                throw null;
            }

            final var question = (PracticeJSONObject.Question) i;
            final var kindString = question.getKind();
            // Because skipped kinds still advance the position, pages keep their input positions:
            // for a reading question, a question of unknown kind and a speaking question, the
            // result has two pages carrying positions 0 and 2.
            final var startIndex = questionIndex;
            if (p_2.W0((Iterable) QuestionKindGroups.part5Kinds, kindString) || p_2.W0((Iterable) QuestionKindGroups.part1Kinds, kindString)) {
                // Reading and listening questions
                final Integer id = question.getId();
                // A question without an id gets -1, here and in the other two branches.
                final int questionId = id != null ? id : -1;
                ReadingListeningQuestionFragment readingFragment = new ReadingListeningQuestionFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("POS_QUESTION_START", 0);
                bundle.putInt("CURRENT_QUES", startIndex);
                bundle.putBoolean("IS_SHOW_ANSWER", false);
                bundle.putBoolean("SHOW_TIME", false);
                bundle.putString("FONT_SIZE", "17");
                // A null kind is stored as an empty string rather than left out of the bundle.
                bundle.putString("KIND", kindString != null ? kindString : "");
                bundle.putInt("QUESTION_ID", questionId);
                readingFragment.setArguments(bundle);
                readingFragment.answerCallback = null;
                readingFragment.nextQuestionCallback = null;
                readingFragment.audioCallback = null;
                // Only reading and listening pages receive the host's word callback (a looked-up
                // word's speaker) and both dispatchers; every other callback stays null on all pages.
                readingFragment.valdeToCallback = null;
                readingFragment.word_listener = fragment.questionActionDispatcher;
                readingFragment.primaryDispatcher = fragment.questionActionDispatcher;
                readingFragment.secondaryDispatcher = fragment.pagerActionDispatcher;
                readingFragment.timerCallback = null;
                readingFragment.resultCallback = null;
                result.add(readingFragment);
            } else if (p_2.W0(QuestionKindGroups.writingKinds, kindString)) {
                // Writing questions
                final Integer id = question.getId();
                final int questionId = id != null ? id : -1;
                WritingQuestionFragment2 writingFragment = new WritingQuestionFragment2();
                writingFragment.setArguments(new Bundle());
                // The writing page gets its position through setExamJsonString and its id through
                // setQuestion, with its other hooks cleared.
                writingFragment.setExamJsonString(startIndex);
                writingFragment.setQuestion(questionId);
                writingFragment.setProgressView(false);
                writingFragment.retryButton = false;
                writingFragment.setExamAdapter(null);
                writingFragment.loadingView = null;
                writingFragment.setErrorView(null);

                result.add(writingFragment);
            } else if (p_2.W0(QuestionKindGroups.speakingKinds, kindString)) {
                // Speaking questions
                final Integer id = question.getId();
                final int questionId = id != null ? id : -1;
                SpeakingQuestionFragment speakingFragment = new SpeakingQuestionFragment();
                speakingFragment.setArguments(new Bundle());
                // The speaking page gets its position through setChildIndex and its id through
                // setSavedQuestionId.
                speakingFragment.setChildIndex(startIndex);
                speakingFragment.setSavedQuestionId(questionId);
                speakingFragment.setResult(false);
                speakingFragment.setTimed(false);
                speakingFragment.audioPlayerCallback = null;
                speakingFragment.setVideoPlayerCallback(null);
                speakingFragment.setResultSaver(null);
                speakingFragment.setProgressListener(null);

                result.add(speakingFragment);
            }

            questionIndex++;
        }

        QuestionPagerAdapter questionAdapter = fragment.questionAdapter;
        // A missing adapter is reported through ij1.T with the field name, followed by a throw,
        // before any page is added.
        if (questionAdapter == null) {
            ij1.T("questionAdapter");
            throw null;
        }

        // Pages are appended to what the adapter already holds, so running n() twice adds a second
        // set; notifyDataSetChanged makes the pager redraw with them.
        questionAdapter.items.addAll(result);
        questionAdapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }

}
