// Stand-in for a batch of work (batch.Batch) whose result its listeners receive.
package batch;

public final class Batch {
    public Object result;
}
