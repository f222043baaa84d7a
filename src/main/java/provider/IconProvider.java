package provider;

import android.content.Context;

import java.util.Locale;

/**
 * Finds the flag drawable of a country code; 0 when the app has none.
 */
public class IconProvider {

    private static final IconProvider INSTANCE = new IconProvider();

    public static IconProvider getInstance() {
        return INSTANCE;
    }

    public int flagOf(Context context, String countryCode) {
        String name = countryCode.toLowerCase(Locale.ROOT);
        // "do" is a Java keyword and cannot be a resource name, so that flag is stored as "dom".
        if (name.equals("do")) {
            name = "dom";
        }
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
