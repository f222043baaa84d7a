// Stand-in for an image loader's array pool (pool.BufferPool): hands out byte arrays and reuses released ones.
package pool;

import java.util.ArrayList;

public final class BufferPool {
    private static final int MAX_POOLED_BYTES = 4 * 1024 * 1024;

    private final ArrayList<byte[]> free = new ArrayList<>();
    private int pooledBytes;

    /** Gives the smallest released array of at least size bytes, or a new one of exactly size. */
    public synchronized Object obtain(Class type, int size) {
        if (type != byte[].class) {
            throw new IllegalArgumentException("Only byte[] is pooled, not " + type);
        }
        int best = -1;
        for (int i = 0; i < this.free.size(); i++) {
            int length = this.free.get(i).length;
            if (length >= size && (best < 0 || length < this.free.get(best).length)) {
                best = i;
            }
        }
        if (best < 0) {
            return new byte[size];
        }
        byte[] array = this.free.remove(best);
        this.pooledBytes -= array.length;
        return array;
    }

    /** Keeps the array for reuse unless the pool is full or already holds it. */
    public synchronized void release(Object array) {
        byte[] bytes = (byte[]) array;
        if (this.pooledBytes + bytes.length > MAX_POOLED_BYTES) {
            return;
        }
        for (byte[] pooled : this.free) {
            if (pooled == bytes) return;
        }
        this.free.add(bytes);
        this.pooledBytes += bytes.length;
    }
}
