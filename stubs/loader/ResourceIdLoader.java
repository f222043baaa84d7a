// Stand-in for an image loader's resource loader (loader.ResourceIdLoader): resource id -> android.resource Uri -> wrapped loader.
package loader;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.net.Uri;

import java.io.IOException;

public final class ResourceIdLoader implements DataLoader {
    public final Resources resources;
    public final DataLoader uriLoader;

    public ResourceIdLoader(Resources resources, DataLoader uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }

    @Override
    public boolean handles(Object model) {
        return model instanceof Integer;
    }

    /** An id the resources don't know throws Resources.NotFoundException. */
    @Override
    public Object load(Object model) throws IOException {
        int id = (Integer) model;
        Uri uri = new Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(this.resources.getResourcePackageName(id))
                .appendPath(this.resources.getResourceTypeName(id))
                .appendPath(this.resources.getResourceEntryName(id))
                .build();
        return this.uriLoader.load(uri);
    }
}
