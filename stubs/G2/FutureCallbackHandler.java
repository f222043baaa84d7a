// Stand-in for Guava's FutureCallback (G2.FutureCallbackHandler): told a future's value or its failure.
package G2;

public interface FutureCallbackHandler {
    void onSuccess(Object result);

    void onFailure(Throwable failure);
}
