/*
 * EntryChain that appends new keys at the tail and keeps a HashMap from key to entry, so
 * findEntry, and through it the base remove, look up by hash instead of scanning.
 */
package app.cache;

import java.util.HashMap;

public final class OrderedCache extends EntryChain {
    public final HashMap index = new HashMap();

    @Override
    public final ChainEntry findEntry(Object key) {
        return (ChainEntry) this.index.get(key);
    }

    public final Object put(Object key, Object value) {
        ChainEntry entry = findEntry(key);
        // An existing key keeps its old value, which is returned; the new value is ignored.
        if (entry != null) {
            return entry.value;
        }
        // Append the new entry to the end of the chain and index it by key
        ChainEntry e = new ChainEntry(key, value);
        size++;
        ChainEntry oldLast = this.last;
        if (oldLast == null) this.first = e;
        else { oldLast.next = e; e.prev = oldLast; }
        this.last = e;
        this.index.put(key, e);
        return null;
    }

    @Override
    public final Object remove(Object key) {
        Object val = super.remove(key);
        // Must follow super.remove, which finds the entry through this index.
        this.index.remove(key);
        return val;
    }
}
