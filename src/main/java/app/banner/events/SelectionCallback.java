/*
 * Reports a question id and index, an option index, a value, text and correctness.
 */
package app.banner.events;

public interface SelectionCallback {
    void onSelection(int questionId, int questionIndex, int optionIndex, String selectedValue, String selectedText, boolean isCorrect);
}
