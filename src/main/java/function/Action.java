package function;

import kotlin.jvm.functions.Function0;

/** An action without arguments, run by the callbacks that hold it (invoke()). */
public interface Action extends Function0<Object> {
}
