package app.util;

/**
 * Kind 14: the score chart's value-selection listener; the chart only shows its points, so a
 * selection does nothing.
 */
public final class ExamResultFactory {
    public final int kind;

    public ExamResultFactory(int kind) {
        this.kind = kind;
    }
}
