/*
 * Supplies creation extras for a view model from an owner kept in lazy: a() hands off to
 * getCreationExtras, which reads lazy.getValue(), casts it to ViewModelStoreOwner and returns that
 * owner's default creation extras when it implements HasDefaultViewModelProviderFactory, or
 * k1.a_2.b otherwise.
 */
package app.practice2;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import ch.e_2;

import oh.m_2;

public final class ViewModelExtrasLambda extends m_2 implements nh.a_2 {

    /**
     * Both branches of a() and of getCreationExtras run identical code, so any selector value, not
     * just 0, gives the same result.
     */
    public final int selector;
    public final e_2 lazy;

    public ViewModelExtrasLambda(e_2 lazy, int selector) {
        super(0);
        this.selector = selector;
        this.lazy = lazy;
    }

    @Override
    public final Object a() {
        switch (selector) {
            case 0:
                final var creationExtras1 = getCreationExtras();
                return creationExtras1;
            default:
                final var creationExtras2 = getCreationExtras();
                return creationExtras2;
        }
    }

    public final k1.c_2 getCreationExtras() {
        final var ownerLazy = lazy;
        switch (selector) {
            case 0: {
                // The cast throws ClassCastException if lazy yields something that is not a
                // ViewModelStoreOwner; an owner without a default factory is not an error and
                // falls through to k1.a_2.b.
                final var owner1 = (ViewModelStoreOwner) ownerLazy.getValue();
                HasDefaultViewModelProviderFactory ownerProducer1 = null;
                if (owner1 instanceof HasDefaultViewModelProviderFactory) {
                    ownerProducer1 = (HasDefaultViewModelProviderFactory) owner1;
                }

                return ownerProducer1 != null ? ownerProducer1.getDefaultViewModelCreationExtras() : k1.a_2.b;
            }
            default: {
                final var owner2 = (ViewModelStoreOwner) ownerLazy.getValue();
                HasDefaultViewModelProviderFactory ownerProducer2 = null;
                if (owner2 instanceof HasDefaultViewModelProviderFactory) {
                    ownerProducer2 = (HasDefaultViewModelProviderFactory) owner2;
                }

                return ownerProducer2 != null ? ownerProducer2.getDefaultViewModelCreationExtras() : k1.a_2.b;
            }
        }
    }

}
