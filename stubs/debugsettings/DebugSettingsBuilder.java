// Stand-in for the User Messaging Platform's ConsentDebugSettings.Builder.
package debugsettings;

import android.content.Context;

import java.util.ArrayList;

import consentparams.DebugSettings;

public class DebugSettingsBuilder {
    public final ArrayList<String> testDeviceIds = new ArrayList<>();

    public DebugSettingsBuilder(Context context) {
    }

    /**
     * Drops testDeviceIds, unlike UMP's builder.
     */
    public DebugSettings build() {
        return new DebugSettings();
    }
}
