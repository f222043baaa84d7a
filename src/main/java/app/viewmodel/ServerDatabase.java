package app.viewmodel;

import java.util.Collections;

/**
 * The empty extras: INSTANCE holds no entries and can't be given any.
 */
public final class ServerDatabase extends Extras {
    public static final ServerDatabase INSTANCE = new ServerDatabase();

    private ServerDatabase() {
        super(Collections.emptyMap());
    }
}
