// Stand-in for the User Messaging Platform's ConsentRequestParameters.
package consentparams;

import paramsbuilder.ParametersBuilder;

public class RequestParameters {
    public final int debugGeography;
    public final boolean tagForUnderAgeOfConsent;
    public final DebugSettings debugSettings;

    public RequestParameters(ParametersBuilder builder) {
        this.debugGeography = builder.debugGeography;
        this.tagForUnderAgeOfConsent = builder.tagForUnderAgeOfConsent;
        this.debugSettings = builder.debugSettings;
    }
}
