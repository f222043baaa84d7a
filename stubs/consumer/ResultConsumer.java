// Stand-in for AndroidX Core's Consumer (consumer.ResultConsumer): accepts one value.
package consumer;

public interface ResultConsumer {
    void accept(Object value);
}
