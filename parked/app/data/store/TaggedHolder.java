package app.data.store;

import java.util.ArrayList;

/**
 * Holder whose role is selected by {@code kind}; the three slots keep the objects of that role.
 */
public final class TaggedHolder {

    public final int kind;
    public Object primary;
    public Object secondary;
    public Object tertiary;

    // --- constructors ---

    public TaggedHolder(int selector, int flags) {
        this.kind =           selector;
        this.primary = null;
        this.secondary = null;
        this.tertiary = null;
    }

    /**
     * The arguments fill primary, secondary and tertiary in order.
     */
    public TaggedHolder(Object a, Object b,
                        Object c, int selector) {
        this.kind =            selector;
        this.primary = a;
        this.secondary = b;
        this.tertiary = c;
    }

    /**
     * Unlike the four-argument form, the first argument goes to tertiary and the second to
     * primary.
     */
    public TaggedHolder(Object third, Object first,
                        Object second, int selector, int variant) {
        this.kind = selector;
        this.tertiary = third;
        this.primary = first;
        this.secondary = second;
    }

    public TaggedHolder(
            ArrayList lw,
            ArrayList jw,
            ArrayList iw) {
        this.kind =           13;
        this.primary = lw;
        this.secondary = jw;
        this.tertiary = iw;
    }

}
