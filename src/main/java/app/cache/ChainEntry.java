package app.cache;

import java.util.Objects;

/**
 * One key-value pair of an EntryChain, linked to its neighbours in insertion order. Equality,
 * hash and text come from the key and value only, as for a map entry, never from the links.
 */
public class ChainEntry {
    public final Object key;
    public final Object value;
    public ChainEntry next;
    public ChainEntry prev;

    public ChainEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ChainEntry entry && Objects.equals(this.key, entry.key) && Objects.equals(this.value, entry.value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.key) ^ Objects.hashCode(this.value);
    }

    @Override
    public String toString() {
        return this.key + "=" + this.value;
    }
}
