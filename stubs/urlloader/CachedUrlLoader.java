// Stand-in for an image loader's HTTP URL loader (urlloader.CachedUrlLoader): opens http(s) models, caching parsed URLs.
package urlloader;

import http.HttpClient;

import java.io.IOException;
import java.net.URL;

import loader.DataLoader;
import loader.LoaderCache;

public final class CachedUrlLoader implements DataLoader {
    public final LoaderCache cache;

    public CachedUrlLoader(LoaderCache cache) {
        this.cache = cache;
    }

    @Override
    public boolean handles(Object model) {
        if (model == null) return false;
        String text = model.toString();
        return text.startsWith("http://") || text.startsWith("https://");
    }

    /** Returns the response body as an InputStream; a model is parsed once, then taken from the cache. */
    @Override
    public Object load(Object model) throws IOException {
        String url = (String) this.cache.get(model);
        if (url == null) {
            url = new URL(model.toString()).toExternalForm();
            this.cache.put(model, url);
        }
        return new HttpClient().open(url).getInputStream();
    }
}
