// Stand-in for AndroidX collection's ArrayMap (collection.CompactMap): a small String map with a public size field.
package collection;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompactMap extends AbstractMap<String, String> {
    /** The number of entries, kept in step with every change. */
    public int size;

    private final LinkedHashMap<String, String> entries = new LinkedHashMap<>();

    @Override
    public String put(String key, String value) {
        String old = entries.put(key, value);
        size = entries.size();
        return old;
    }

    @Override
    public String remove(Object key) {
        String old = entries.remove(key);
        size = entries.size();
        return old;
    }

    @Override
    public void clear() {
        entries.clear();
        size = 0;
    }

    @Override
    public String get(Object key) {
        return entries.get(key);
    }

    @Override
    public boolean containsKey(Object key) {
        return entries.containsKey(key);
    }

    @Override
    public int size() {
        return size;
    }

    /** A read-only view, so every change goes through put/remove/clear and size stays right. */
    @Override
    public Set<Map.Entry<String, String>> entrySet() {
        return Collections.unmodifiableMap(entries).entrySet();
    }
}
