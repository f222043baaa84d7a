// Stand-in for an image loader's model cache (loader.LoaderCache): handed to the URL loader; nothing is cached.
package loader;

public final class LoaderCache {
}
