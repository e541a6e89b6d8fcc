/*
 * Immutable holder built from a nine-argument constructor that keeps four of the values, exposing
 * them as public final fields: name, items, options and label.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

public final class Descriptor {
    public final String name;

    public final List items;

    public final List options;

    public final String label;

    /**
     * Only name, children (as items), list (as options) and container (as label) are stored, and
     * the lists are kept by reference, so later changes to the passed lists show through.
     */
    public Descriptor(
            final String name,
            final DescriptorMethod method,
            final DescriptorType type,
            final String tag,
            final ArrayList children,
            final ArrayList list,
            final String origin,
            final String root,
            final String container) {
        this.options = list;

        this.items = children;

        this.name = name;

        this.label = container;
    }
}
