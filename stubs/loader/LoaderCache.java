// Stand-in for an image loader's model cache (loader.LoaderCache): a small least-recently-used map.
package loader;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LoaderCache {
    private static final int MAX_ENTRIES = 250;

    private final LinkedHashMap map = new LinkedHashMap(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry eldest) {
            return size() > MAX_ENTRIES;
        }
    };

    public synchronized Object get(Object key) {
        return this.map.get(key);
    }

    public synchronized void put(Object key, Object value) {
        this.map.put(key, value);
    }
}
