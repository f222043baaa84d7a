// Stand-in for an image loader's file opener (loader.DataOpener): opens a File as an InputStream.
package loader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class DataOpener {
    public DataOpener(int kind) {
    }

    public Object open(File file) throws IOException {
        return new FileInputStream(file);
    }
}
