/*
 * Extras whose map starts with every entry of the given Extras.
 */
package app.viewmodel;

public final class CopiedExtras extends Extras {
    public CopiedExtras() {
        this(EmptyExtras.INSTANCE);
    }

    public CopiedExtras(Extras initialExtras) {
        this.map.putAll(initialExtras.map);
    }
}
