// Stand-in for an image loader's loader registry (loader.LoaderRegistry): gives the loader that opens a Uri through a ContentResolver.
package loader;

import android.content.ContentResolver;
import android.net.Uri;

public final class LoaderRegistry {
    private final ContentResolver resolver;

    public LoaderRegistry(ContentResolver resolver) {
        this.resolver = resolver;
    }

    /** The one pair asked for, Uri to AssetFileDescriptor. */
    public DataLoader loaderFor(Class model, Class data) {
        return uri -> this.resolver.openAssetFileDescriptor((Uri) uri, "r");
    }
}
