/*
 * Doubly linked chain of key/value ChainEntry nodes whose iterators keep working when entries are
 * removed. iterator() registers each EntryIterator in a weak map. remove notifies every registered
 * iterator before unlinking the entry, so each one can still read the entry's prev and next links
 * and move past it. equals, hashCode and toString all walk the chain through such iterators, so
 * each of these calls registers another one.
 */
package app.cache;

import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public class EntryChain implements Iterable {
    /**
     * Used as a weak set: only the keys matter, and an iterator that nothing else references drops
     * out without being removed here.
     */
    public final WeakHashMap iterators = new WeakHashMap();
    public int size = 0;
    public ChainEntry first;
    public ChainEntry last;

    /**
     * Scans linearly from first, comparing by key.equals; returns null when no entry matches or
     * the chain is empty.
     */
    public ChainEntry findEntry(Object key) {
        ChainEntry entry = this.first;
        while (entry != null) {
            if (entry.key.equals(key)) return entry;
            entry = entry.next;
        }
        return null;
    }

    public Object remove(Object key) {
        ChainEntry entry = findEntry(key);
        if (entry == null) return null;
        this.size--;
        // Notification must come before the relinking below, because iterators move off the
        // removed entry through its still-intact prev and next.
        if (!this.iterators.isEmpty()) {
            for (IteratorBase it : (Set<IteratorBase>) this.iterators.keySet()) {
                it.onEntryRemoved(entry);
            }
        }
        ChainEntry prev = entry.prev;
        ChainEntry next = entry.next;
        if (prev != null) { prev.next = next; } else { this.first = next; }
        if (next != null) { next.prev = prev; } else { this.last = prev; }
        entry.next = null;
        entry.prev = null;
        return entry.value;
    }

    @Override public final Iterator iterator() {
        EntryIterator it = new EntryIterator(this.first, this.last, 0);
        this.iterators.put(it, Boolean.FALSE);
        return it;
    }

    @Override public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof EntryChain)) return false;
        EntryChain otherChain = (EntryChain) other;
        if (this.size != otherChain.size) return false;
        Iterator thisIt = this.iterator();
        Iterator otherIt = otherChain.iterator();
        while (true) {
            boolean thisHas = thisIt.hasNext();
            if (!thisHas || !otherIt.hasNext()) break;
            Object thisVal = thisIt.next();
            Object otherVal = otherIt.next();
            if (thisVal == null ? otherVal != null : !thisVal.equals(otherVal)) return false;
        }
        return !thisIt.hasNext() && !otherIt.hasNext();
    }

    @Override public final int hashCode() {
        int h = 0;
        Iterator it = this.iterator();
        while (it.hasNext()) h += it.next().hashCode();
        return h;
    }

    @Override public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        Iterator it = this.iterator();
        while (it.hasNext()) {
            sb.append(it.next().toString());
            if (it.hasNext()) sb.append(", ");
        }
        sb.append("]");
        return sb.toString();
    }
}
