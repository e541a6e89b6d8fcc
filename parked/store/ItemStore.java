/*
 * Interface for adding, updating a range of, reading and removing Item records through int-keyed
 * calls.
 */
package store;

import java.util.List;

public interface ItemStore {
    void addItem(Item item);

    void updateRange(int i5, long j8, long j10);

    Item getItem(int i5);

    List getItems(int i5);

    void remove(int i5);
}
