/*
 * Builds, on the first call only, a map from each ISO two-letter country code to its name in the
 * default locale. The method is synchronized so that concurrent first callers build it once.
 */
package countries;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * ISO country code to the country's display name.
 */
public class CountryNames {

    private static Map<String, String> names;

    public static synchronized Map<String, String> getNames() {
        if (names == null) {
            names = new HashMap<>();
            // Names use the default locale at the time of the first call and are not rebuilt if
            // the locale changes later.
            for (String code : Locale.getISOCountries()) {
                names.put(code, new Locale("", code).getDisplayCountry());
            }
        }
        return names;
    }
}
