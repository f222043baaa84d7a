// Stand-in for AndroidX Core's font request holder (font.FontHolder): the callback a retrieved font goes to.
package font;

import androidx.core.content.res.ResourcesCompat;

public final class FontHolder {
    public final ResourcesCompat.FontCallback callback;

    public FontHolder(ResourcesCompat.FontCallback callback) {
        this.callback = callback;
    }
}
