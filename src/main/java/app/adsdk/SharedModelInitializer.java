/*
 * A shared singleton factory whose every a() call returns a new AppUtils; BaseAnalyticsActivity
 * uses it to build its utilities lazily.
 */
package app.adsdk;

import app.language.AppUtils;

public final class SharedModelInitializer extends oh.m_2 implements nh.a_2 {
    public static final SharedModelInitializer INSTANCE = new SharedModelInitializer(0);

    public SharedModelInitializer(int arity) {
        super(arity);
    }

    @Override
    public final Object a() {
        return new AppUtils();
    }
}
