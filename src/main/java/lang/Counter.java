package lang;

/**
 * A mutable int shared between a screen and the callbacks it creates (the downloads counted by a
 * speaking test page, the app bar height measured for the theory screen).
 */
public class Counter {
    public int value;
}
