/*
 * Supplies a new AppUtils object on every invoke call; INSTANCE is a shared factory built with
 * arity zero.
 */
package app.base;

import function.Action;
import lambda.CountdownBase;
import app.language.AppUtils;

public final class SingletonFactory extends CountdownBase implements Action {
    public static final SingletonFactory INSTANCE = new SingletonFactory(0);

    @Override
    public final Object invoke() {
        return new AppUtils();
    }

    public SingletonFactory(int arity) {
        super(arity);
    }
}
