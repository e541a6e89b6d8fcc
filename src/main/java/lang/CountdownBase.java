package lang;

import kotlin.jvm.internal.Lambda;

/** Base of the app's function objects written as classes: a Kotlin lambda of the given arity. */
public abstract class CountdownBase extends Lambda<Object> {
    protected CountdownBase(int arity) {
        super(arity);
    }
}
