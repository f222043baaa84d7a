package app.viewmodel;

import java.util.HashMap;
import java.util.Map;

/**
 * The key-value extras a ViewModel factory receives when it creates a ViewModel.
 */
public class Extras {
    public final Map map = new HashMap();
}
