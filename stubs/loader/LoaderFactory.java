// Stand-in for an image loader's model-loader factory (loader.LoaderFactory): builds a loader, possibly from others.
package loader;

public interface LoaderFactory {
    DataLoader build(LoaderRegistry registry);
}
