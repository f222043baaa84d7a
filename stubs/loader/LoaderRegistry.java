// Stand-in for an image loader's loader registry (loader.LoaderRegistry): factories registered per (model, data) pair.
package loader;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class LoaderRegistry {
    private final HashMap<List<Class>, LoaderFactory> factories = new HashMap<>();

    /** A later factory for the same pair replaces the earlier one. */
    public synchronized void register(Class model, Class data, LoaderFactory factory) {
        this.factories.put(Arrays.asList(model, data), factory);
    }

    /** Builds a new loader from the factory registered for exactly this pair. */
    public DataLoader loaderFor(Class model, Class data) {
        LoaderFactory factory;
        synchronized (this) {
            factory = this.factories.get(Arrays.asList(model, data));
        }
        if (factory == null) {
            throw new IllegalArgumentException("No loader registered for " + model.getName() + " -> " + data.getName());
        }
        return factory.build(this);
    }
}
