// Stand-in for Guava's MoreObjects.toStringHelper (factory.ChainFactory): starts a Chain named after an object's class.
package factory;

import chain.Chain;

public final class ChainFactory {
    public static Chain create(Object self) {
        return new Chain(self.getClass().getSimpleName());
    }
}
