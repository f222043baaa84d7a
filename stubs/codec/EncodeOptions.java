// Stand-in for an image loader's options (codec.EncodeOptions): the options an encoder is given; none are read here.
package codec;

public final class EncodeOptions {
}
