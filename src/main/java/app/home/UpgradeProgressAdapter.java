/*
 * Adapts a three-argument Kotlin function to UpgradeFragment's sale controller. It unboxes two
 * ints and a long, passes them to updateSalePercent, does nothing when no controller is set, and
 * always returns Unit.
 */
package app.home;

import com.belmevex.migiitoeic.view.fragment.home.UpgradeFragment;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class UpgradeProgressAdapter extends Lambda implements Function3 {

    public final UpgradeFragment fragment;

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        int i1 = ((Number) object).intValue();
        int i2 = ((Number) object2).intValue();
        long time = ((Number) object3).longValue();
        HomeSaleController controller = fragment.saleListener;
        if (controller != null) {
            controller.updateSalePercent(i1, i2, time);
        }
        return Unit.INSTANCE;
    }

    public UpgradeProgressAdapter(UpgradeFragment fragment) {
        // Lambda(3) declares an arity of three, matching Function3.
        super(3);
        this.fragment = fragment;
    }
}
