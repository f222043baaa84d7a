/*
 * Holds a list with a count and hands out a read-only copy of the list taken under this object's
 * lock, so later changes to items do not show in it.
 */
package app.model.snapshot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SnapshotList {

    public ArrayList items;
    public int count;

    public synchronized List getItems() {
        return Collections.unmodifiableList(new ArrayList(items));
    }
}
