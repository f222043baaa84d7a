// Stand-in for an image loader's encoder (codec.DataEncoder): writes data to a file, true on success.
package codec;

import java.io.File;

public interface DataEncoder {
    boolean writeStreamToFile(Object data, File file, EncodeOptions options);
}
