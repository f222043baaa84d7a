// Stand-in for an image loader's header reader (header.ByteReader): reads bytes from an image header.
package header;

import java.io.IOException;

public interface ByteReader {
    long skipBytes(long count) throws IOException;

    short readByte() throws IOException;

    int readUnsignedShort() throws IOException;
}
