// Stand-in for AndroidX Lifecycle's ViewModelProvider.Factory (Y_2): creates a ViewModel of a class.
package androidx.lifecycle;

import app.viewmodel.CopiedExtras;

public interface Y_2 {
    ViewModel create(Class modelClass);

    ViewModel create(Class modelClass, CopiedExtras extras);
}
