// Stand-in for AndroidX Lifecycle's initializer function type (fn.Producer): builds an object from creation extras.
package fn;

import app.viewmodel.CopiedExtras;

public interface Producer {
    Object produce(CopiedExtras extras);
}
