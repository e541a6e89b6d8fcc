/*
 * Holds four fixed lists of question-kind strings, each built by ij1.F from a string array, that
 * QuestionListBuilder tests a question's kind against to pick the page it builds; part5Kinds and
 * part1Kinds both lead to the reading and listening page, and a kind absent from all four gets no
 * page.
 */
package app.practice2;

import com.google.android.gms.internal.ads.ij1;

import java.util.List;

public abstract class QuestionKindGroups {

    public static final List part5Kinds = ij1.F(
            new String[]{"incomplete sentences", "text completion", "reading comprehension"});

    public static final List part1Kinds = ij1.F(
            new String[]{"picture description", "question - response", "short conversations", "short talks"});

    public static final List speakingKinds = ij1.F(
            new String[]{
                    "read a text aloud",
                    "describe a picture",
                    "respond to questions (1)",
                    "respond to questions (2)",
                    "propose a solution",
                    "express an opinion"
            });

    public static final List writingKinds = ij1.F(
            new String[]{"write a sentence", "respond a request", "write an opinion essay"});
}
