// Stand-in for an image loader's resource loader (loader.ResourceIdLoader): resource id -> android.resource Uri -> wrapped loader.
package loader;

import android.content.res.Resources;
import android.net.Uri;

import java.io.IOException;

public final class ResourceIdLoader implements DataLoader {
    private final Resources resources;
    private final DataLoader uriLoader;

    public ResourceIdLoader(Resources resources, DataLoader uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }

    @Override
    public Object load(Object model) throws IOException {
        int id = (Integer) model;
        return this.uriLoader.load(Uri.parse("android.resource://" + this.resources.getResourcePackageName(id) + "/" + id));
    }
}
