/*
 * Iterates ChainEntry nodes from cursor to end inclusive, forward or backward by direction, and
 * adjusts when told an entry is removed. next returns the cursor and stops once it has returned
 * end. onEntryRemoved pulls end back one step and moves the cursor past the removed entry.
 */
package app.cache;

import java.util.Iterator;

public final class EntryIterator extends IteratorBase implements Iterator {
    public final int direction;
    public ChainEntry cursor;
    public ChainEntry end;

    public EntryIterator(ChainEntry origin, ChainEntry limit, int direction) {
        this.direction = direction;
        this.end = limit;
        this.cursor = origin;
    }

    // direction: 0 = walks from first to last, any other value = walks from last to first
    public final ChainEntry previousEntry(ChainEntry entry) {
        int dir = this.direction;
        switch (dir) {
            case 0: return entry.prev;
            default: return entry.next;
        }
    }

    public final ChainEntry nextEntry(ChainEntry entry) {
        switch (this.direction) {
            case 0: return entry.next;
            default: return entry.prev;
        }
    }

    @Override public final void onEntryRemoved(ChainEntry entry) {
        // If iteration range is exactly this one entry, end iteration
        if (this.end == entry && entry == this.cursor) {
            this.end = null;
            this.cursor = null;
        }
        // Example with A, B, C walked forward, cursor B and end C: removing C sets end to B, so B
        // is still returned and then iteration stops.
        if (this.end == entry) {
            this.end = previousEntry(this.end);
        }
        if (this.cursor == entry) {
            this.cursor = (this.cursor != this.end && this.end != null)
                ? nextEntry(this.cursor) : null;
        }
    }

    @Override public final boolean hasNext() { return this.cursor != null; }

    @Override public final Object next() {
        ChainEntry before = this.cursor;
        this.cursor = (before != this.end && this.end != null) ? nextEntry(before) : null;
        return before;
    }
}
