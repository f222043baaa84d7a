// Stand-in for AndroidX Lifecycle's built-in initializer: produces a ViewModel from creation extras.
package androidx.lifecycle;

import app.viewmodel.CopiedExtras;

import fn.Producer;

import java.util.Map;

public final class ExtrasModelProducer implements Producer {
    public static final ExtrasModelProducer INSTANCE = new ExtrasModelProducer();

    /** Each call gives a new ViewModel holding the extras' entries. */
    @Override
    public Object produce(CopiedExtras extras) {
        return new ExtrasModel(extras.map);
    }

    public static final class ExtrasModel extends ViewModel {
        public final Map extras;

        ExtrasModel(Map extras) {
            this.extras = extras;
        }
    }
}
