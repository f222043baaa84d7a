// Stand-in for an image loader's file opener (loader.DataOpener): opens a File as stream or descriptor.
package loader;

import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class DataOpener {
    /** What a file is opened as: 7 an InputStream, any other value a read-only ParcelFileDescriptor. */
    public final int kind;

    public DataOpener(int kind) {
        this.kind = kind;
    }

    public Object open(File file) throws IOException {
        if (this.kind == 7) {
            return new FileInputStream(file);
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }
}
