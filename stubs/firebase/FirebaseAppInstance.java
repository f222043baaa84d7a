// Stand-in for FirebaseApp (firebase.FirebaseAppInstance): the default app, with Crashlytics as its one component.
package firebase;

import crashlytics.CrashlyticsComponent;

public class FirebaseAppInstance {
    private static final FirebaseAppInstance INSTANCE = new FirebaseAppInstance();

    private final CrashlyticsComponent crashlytics = new CrashlyticsComponent();

    public static FirebaseAppInstance getInstance() {
        return INSTANCE;
    }

    /** The registered component of that type, or null when none is registered. */
    public Object get(Class<?> type) {
        return type == CrashlyticsComponent.class ? crashlytics : null;
    }
}
