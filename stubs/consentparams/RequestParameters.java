// Stand-in for the User Messaging Platform's ConsentRequestParameters (the consent stand-in reads none of them).
package consentparams;

import paramsbuilder.ParametersBuilder;

public class RequestParameters {
    public RequestParameters(ParametersBuilder builder) {
    }
}
