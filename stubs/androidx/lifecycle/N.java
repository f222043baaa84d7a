// Stand-in for AndroidX Lifecycle's built-in initializer (N): produces a ViewModel from creation extras.
package androidx.lifecycle;

import app.viewmodel.CopiedExtras;

import fn.Producer;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class N implements Producer {
    public static final N l = new N();

    private N() {
    }

    /**
     * Each call gives a new ViewModel holding a read-only copy of the extras' entries (none for
     * null extras).
     */
    @Override
    public Object produce(CopiedExtras extras) {
        return new ExtrasModel(extras == null ? Collections.emptyMap() : extras.map);
    }

    public static final class ExtrasModel extends ViewModel {
        public final Map extras;

        ExtrasModel(Map extras) {
            this.extras = Collections.unmodifiableMap(new LinkedHashMap(extras));
        }
    }
}
