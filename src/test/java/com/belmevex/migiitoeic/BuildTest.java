/*
 * Parses a stored exam-status JSON array with Gson, checks the parsed fields, changes one field
 * and serializes the list again.
 */
package com.belmevex.migiitoeic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belmevex.migiitoeic.model.exam.ExamStatusObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.List;
import org.junit.Test;

/** The build: a first-commit model class, compiled from Kotlin, read back by Gson as the app stores it. */
public class BuildTest {
    @Test
    public void examStatusListRoundTripsThroughGson() {
        String json = "[{\"idExam\":7,\"score\":650,\"total\":990,\"isDoing\":true,\"posQuestionContinue\":12}]";
        // The anonymous TypeToken subclass keeps the element type that a plain List class literal
        // would lose, so Gson builds ExamStatusObject items rather than maps.
        List<ExamStatusObject> list = new Gson().fromJson(json, new TypeToken<List<ExamStatusObject>>() {}.getType());
        ExamStatusObject status = list.get(0);
        assertEquals(7, status.getIdExam());
        assertEquals(650, status.getScore());
        assertTrue(status.isDoing());
        status.setPosQuestionContinue(13);
        // The key must come out under the same name it was read from, so a stored list stays
        // readable.
        assertTrue(new Gson().toJson(list).contains("\"posQuestionContinue\":13"));
    }
}
