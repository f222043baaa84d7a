// Stand-in for Firebase Crashlytics (crashlytics.CrashlyticsComponent): the component the app checks is registered.
package crashlytics;

public class CrashlyticsComponent {
}
