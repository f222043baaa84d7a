package app.viewmodel;

/**
 * The empty extras.
 */
public final class ServerDatabase extends Extras {
    public static final ServerDatabase INSTANCE = new ServerDatabase();
}
