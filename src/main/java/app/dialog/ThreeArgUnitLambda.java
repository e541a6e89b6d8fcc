/*
 * A shared three-argument Kotlin function. It unboxes its first two arguments as int and the third
 * as long, discards the values and returns Unit. A non-Number argument throws ClassCastException.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ThreeArgUnitLambda extends Lambda<Unit> implements Function3<Object, Object, Object, Unit> {
    public static final ThreeArgUnitLambda INSTANCE = new ThreeArgUnitLambda(3);

    public ThreeArgUnitLambda(int arity) {
        super(arity);
    }

    @Override
    public final Unit invoke(Object p1, Object p2, Object p3) {
        ((Number) p1).intValue();
        ((Number) p2).intValue();
        ((Number) p3).longValue();
        return Unit.INSTANCE;
    }
}
