// Stand-in for an image loader's array pool (pool.BufferPool): hands out byte arrays and reuses released ones.
package pool;

import java.util.ArrayList;

public final class BufferPool {
    private final ArrayList<byte[]> free = new ArrayList<>();

    /** A released array of at least size bytes, or a new one of exactly size. */
    public synchronized Object obtain(Class type, int size) {
        for (byte[] array : this.free) {
            if (array.length >= size) {
                this.free.remove(array);
                return array;
            }
        }
        return new byte[size];
    }

    public synchronized void release(Object array) {
        this.free.add((byte[]) array);
    }
}
