// Stand-in for AndroidX Lifecycle's ViewModelProvider: its Factory, which creates a ViewModel of a class.
package androidx.lifecycle;

import app.viewmodel.CopiedExtras;

public class ViewModelProvider {
    public interface Factory {
        ViewModel create(Class modelClass);

        ViewModel create(Class modelClass, CopiedExtras extras);
    }
}
