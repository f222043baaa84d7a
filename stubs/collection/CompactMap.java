// Stand-in for AndroidX collection's ArrayMap (collection.CompactMap): a String map with a public size field.
package collection;

import java.util.HashMap;

public class CompactMap extends HashMap<String, String> {
    /** The number of entries; put is the only change made to this map. */
    public int size;

    @Override
    public String put(String key, String value) {
        String old = super.put(key, value);
        size = size();
        return old;
    }
}
