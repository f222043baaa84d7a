// Stand-in for the User Messaging Platform's ConsentDebugSettings (nothing here reads the test device ids).
package consentparams;

public class DebugSettings {
}
