package app.cache;

/**
 * An iterator over an EntryChain that is told about each removal before the entry is unlinked, so
 * it can step past the removed entry and stay valid.
 */
public abstract class IteratorBase {
    public abstract void onEntryRemoved(ChainEntry entry);
}
