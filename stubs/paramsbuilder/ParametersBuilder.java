// Stand-in for the User Messaging Platform's ConsentRequestParameters.Builder.
package paramsbuilder;

import consentparams.DebugSettings;

public class ParametersBuilder {
    public DebugSettings debugSettings;

    public ParametersBuilder(int debugGeography, boolean tagForUnderAgeOfConsent) {
    }
}
