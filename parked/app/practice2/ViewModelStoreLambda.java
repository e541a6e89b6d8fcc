/*
 * Returns, through a(), the ViewModelStore of the owner read from lazy.getValue(); the owner is
 * cast to ViewModelStoreOwner on each call, so a value of another type throws ClassCastException.
 */
package app.practice2;

import androidx.lifecycle.ViewModelStoreOwner;

import ch.e_2;

import oh.m_2;

public final class ViewModelStoreLambda extends m_2 implements nh.a_2 {

    public final int selector;
    public final e_2 lazy;

    public ViewModelStoreLambda(e_2 lazy, int selector) {
        super(0);
        this.selector = selector;
        this.lazy = lazy;
    }

    @Override
    public final Object a() {
        final var ownerLazy = lazy;
        // Both branches make the same call, so the selector does not change which store comes
        // back.
        switch (selector) {
            case 0:
                final var viewModelStore2 = ((ViewModelStoreOwner) ownerLazy.getValue()).getViewModelStore();
                return viewModelStore2;
            default:
                final var viewModelStore4 = ((ViewModelStoreOwner) ownerLazy.getValue()).getViewModelStore();
                return viewModelStore4;
        }
    }

}
