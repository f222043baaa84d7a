/*
 * Walks an EntryChain from first to last, returning the current ChainEntry from each next call.
 * While pending is true, the next call starts, or restarts, at map.first. onEntryRemoved needs the
 * removed entry still linked: it steps current back to its predecessor, so the walk resumes right
 * after the removed entry.
 */
package app.cache;

import java.util.Iterator;

public final class ChainIterator extends IteratorBase implements Iterator {
    public final EntryChain map;
    public boolean pending;
    public ChainEntry current;

    public ChainIterator(EntryChain map) {
        this.map = map;
        this.pending = true;
    }

    @Override public final void onEntryRemoved(ChainEntry entry) {
        if (entry == this.current) {
            this.current = this.current.prev;
            this.pending = this.current == null;
        }
    }

    @Override public final boolean hasNext() {
        return this.pending
            ? this.map.first != null
            : this.current != null && this.current.next != null;
    }

    @Override public final Object next() {
        if (this.pending) {
            this.pending = false;
            this.current = this.map.first;
        } else {
            this.current = this.current == null ? null : this.current.next;
        }
        return this.current;
    }
}
