// Stand-in for an image loader's end-of-data signal (header.EndOfDataException): the data ended before a read.
package header;

import java.io.IOException;

public final class EndOfDataException extends IOException {
}
