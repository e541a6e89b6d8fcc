/*
 * Keeps a registry from a (model, data, resource type) class triple to a LoaderEntry, and puts the
 * shared defaultEntry in place of a null entry so no triple is ever registered with null.
 */
package app.registry;

import collection.EntryMap;
import keys.ClassTriple;
import loader.LoaderDefinition;
import loader.LoaderEntry;
import transform.IdentityTransformer;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class LoaderRegistry {

    // Used when no entry is given for a class triple
    public static final LoaderEntry defaultEntry =
            new LoaderEntry(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.singletonList(
                            new LoaderDefinition(
                                    Object.class,
                                    Object.class,
                                    Object.class,
                                    Collections.emptyList(),
                                    new IdentityTransformer(),
                                    null
                            )
                    ),
                    null
            );

    /**
     * Keyed by ClassTriple; it is also the lock object that register synchronizes on.
     */
    public final EntryMap registry = new EntryMap();
    public final AtomicReference cachedValue = new AtomicReference<>();

    public final void register(
            Class model,
            Class data,
            Class resourceType,
            LoaderEntry entries
    ) {
        // Locking on the map rather than on this registry means any other code that writes to
        // registry must lock this same object to be serialized with register.
        synchronized (this.registry) {
            this.registry.put(
                    new ClassTriple(model, data, resourceType),
                    entries == null
                            ? defaultEntry
                            : entries
            );
        }
    }
}
