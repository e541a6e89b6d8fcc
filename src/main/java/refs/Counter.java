package refs;

/** A mutable int shared between a dialog and its callbacks (1 while the dialog's work runs, 0 after). */
public final class Counter {
    public int value;

    public Counter() {
    }

    public Counter(int value) {
        this.value = value;
    }
}
