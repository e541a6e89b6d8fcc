package app.media.decode;

/** A saved question as QuestionSaveDB stores it: the question's id and its JSON. */
public final class QuestionSaveRecord {
    public final String idQuestion;
    public final String dataJson;

    public QuestionSaveRecord(String idQuestion, String dataJson) {
        this.idQuestion = idQuestion;
        this.dataJson = dataJson;
    }
}
