package app.viewmodel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The key-value extras a ViewModel factory receives when it creates a ViewModel.
 */
public class Extras {
    public final Map map;

    public Extras() {
        this(new LinkedHashMap());
    }

    Extras(Map map) {
        this.map = map;
    }
}
