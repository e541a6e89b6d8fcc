package app.dialog;

import com.belmevex.migiitoeic.app.base.CountdownBase;
import com.belmevex.migiitoeic.app.function.Action;
import app.language.AppUtils;

public final class ProviderFactory extends CountdownBase implements Action {
    /**
     * There is one shared instance, but invoke still returns a new AppUtils on every call.
     */
    public static final ProviderFactory INSTANCE = new ProviderFactory(0);

    public ProviderFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke() {
        return new AppUtils();
    }
}
