// Stand-in for Guava's ListenableFuture (G2.n_2): a Future the futures helpers accept.
package G2;

import java.util.concurrent.Future;

public interface n_2 extends Future {
}
