// Stand-in for AndroidX Lifecycle's ViewModel: the base type of the objects a ViewModel factory creates.
package androidx.lifecycle;

public class ViewModel {
}
