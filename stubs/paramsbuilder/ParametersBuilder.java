// Stand-in for the User Messaging Platform's ConsentRequestParameters.Builder.
package paramsbuilder;

import consentparams.DebugSettings;

public class ParametersBuilder {
    public final int debugGeography;
    public final boolean tagForUnderAgeOfConsent;
    public DebugSettings debugSettings;

    public ParametersBuilder(int debugGeography, boolean tagForUnderAgeOfConsent) {
        this.debugGeography = debugGeography;
        this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
    }
}
