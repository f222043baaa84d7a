package app.viewmodel;

import androidx.lifecycle.N;

import fn.Producer;

public final class ViewModelInitializer {
    public final Class viewModelClass;
    public final Producer initializer;

    /**
     * Every instance gets N.l as its producer, whatever the class.
     */
    public ViewModelInitializer(Class viewModelClass) {
        N initializer = N.l;
        this.viewModelClass = viewModelClass;
        this.initializer = initializer;
    }
}
