// Stand-in for AndroidX Core's font request holder (font.FontHolder): the callback a retrieved font goes to.
package font;

import J.n_2;

public final class FontHolder {
    public final n_2 callback;

    public FontHolder(n_2 callback) {
        this.callback = callback;
    }
}
