// Stand-in for FirebaseApp (firebase.FirebaseAppInstance): the default app with a small component registry.
package firebase;

import java.util.HashMap;
import java.util.Map;

import crashlytics.CrashlyticsComponent;

public class FirebaseAppInstance {
    private static FirebaseAppInstance instance;

    private final Map<Class<?>, Object> components = new HashMap<>();

    private FirebaseAppInstance() {
        components.put(CrashlyticsComponent.class, new CrashlyticsComponent());
    }

    public static synchronized FirebaseAppInstance getInstance() {
        if (instance == null) {
            instance = new FirebaseAppInstance();
        }
        return instance;
    }

    /** The registered component of that type, or null when none is registered. */
    public synchronized <T> T get(Class<T> type) {
        return type.cast(components.get(type));
    }
}
