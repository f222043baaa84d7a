// Stand-in for AndroidX WorkManager's Data: a worker's key/value output (only the empty one is used).
package androidx.work;

public final class Data {
    public static final Data EMPTY = new Data();
}
