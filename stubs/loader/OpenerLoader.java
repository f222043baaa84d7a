// Stand-in for an image loader's file loader (loader.OpenerLoader): opens File models through a DataOpener.
package loader;

import java.io.File;
import java.io.IOException;

public final class OpenerLoader implements DataLoader {
    private final DataOpener opener;

    public OpenerLoader(DataOpener opener, int kind) {
        this.opener = opener;
    }

    @Override
    public Object load(Object model) throws IOException {
        return this.opener.open((File) model);
    }
}
