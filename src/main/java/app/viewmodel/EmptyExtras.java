/*
 * One shared Extras object, reached through INSTANCE, for a factory that is given no extras.
 */
package app.viewmodel;

/**
 * The empty extras.
 */
public final class EmptyExtras extends Extras {
    public static final EmptyExtras INSTANCE = new EmptyExtras();
}
