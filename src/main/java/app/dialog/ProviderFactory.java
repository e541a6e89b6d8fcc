/*
 * A shared singleton whose invoke builds a new AppUtils on every call, passing its integer
 * argument up to CountdownBase.
 */
package app.dialog;

import lang.CountdownBase;
import kotlin.jvm.functions.Function0;
import app.language.AppUtils;

public final class ProviderFactory extends CountdownBase implements Function0<Object> {
    public static final ProviderFactory INSTANCE = new ProviderFactory(0);

    public ProviderFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke() {
        return new AppUtils();
    }
}
