// Stand-in for AndroidX Core's ResourcesCompat.FontCallback (J.n_2): told the font that was retrieved.
package J;

import android.graphics.Typeface;

public interface n_2 {
    void onFontRetrieved(Typeface typeface);
}
