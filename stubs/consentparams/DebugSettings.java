// Stand-in for the User Messaging Platform's ConsentDebugSettings: the test device ids.
package consentparams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DebugSettings {
    public final List<String> testDeviceIds;

    public DebugSettings(List<String> testDeviceIds) {
        this.testDeviceIds = Collections.unmodifiableList(new ArrayList<>(testDeviceIds));
    }
}
