// Stand-in for a future's listener (listener.FutureListener): keeps the last value and hands it to its callback.
package listener;

import consumer.ResultConsumer;

public final class FutureListener {
    public final ResultConsumer callback;
    public Object value;

    public FutureListener(ResultConsumer callback) {
        this.callback = callback;
    }

    public void deliver(ResultConsumer callback, Object value) {
        callback.accept(value);
    }
}
