package app.viewmodel;

import androidx.lifecycle.ExtrasModelProducer;

import fn.Producer;

public final class ViewModelInitializer {
    public final Class viewModelClass;
    public final Producer initializer;

    /**
     * Every instance gets ExtrasModelProducer.INSTANCE as its producer, whatever the class.
     */
    public ViewModelInitializer(Class viewModelClass) {
        ExtrasModelProducer initializer = ExtrasModelProducer.INSTANCE;
        this.viewModelClass = viewModelClass;
        this.initializer = initializer;
    }
}
