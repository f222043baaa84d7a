// Stand-in for an image loader's HTTP URL loader (urlloader.CachedUrlLoader): opens a URL model's response body.
package urlloader;

import http.HttpClient;

import java.io.IOException;

import loader.DataLoader;
import loader.LoaderCache;

public final class CachedUrlLoader implements DataLoader {
    public CachedUrlLoader(LoaderCache cache) {
    }

    @Override
    public Object load(Object model) throws IOException {
        return new HttpClient().open(model.toString()).getInputStream();
    }
}
