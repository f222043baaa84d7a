// Stand-in for an image loader's file loader (loader.OpenerLoader): opens file models through a DataOpener.
package loader;

import java.io.File;
import java.io.IOException;

public final class OpenerLoader implements DataLoader {
    public final DataOpener opener;
    /** The model it takes: 1 File objects, any other value file path Strings. */
    public final int kind;

    public OpenerLoader(DataOpener opener, int kind) {
        this.opener = opener;
        this.kind = kind;
    }

    @Override
    public boolean handles(Object model) {
        return this.kind == 1 ? model instanceof File : model instanceof String;
    }

    @Override
    public Object load(Object model) throws IOException {
        File file = this.kind == 1 ? (File) model : new File((String) model);
        return this.opener.open(file);
    }
}
