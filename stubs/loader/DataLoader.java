// Stand-in for an image loader's model loader (loader.DataLoader): turns a model into the data it names.
package loader;

import java.io.IOException;

public interface DataLoader {
    Object load(Object model) throws IOException;
}
