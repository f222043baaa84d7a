// Stand-in for Guava's ToStringHelper value holder (link.ChainLink): one printed value in a Chain.
package link;

public final class ChainLink {
    public ChainLink next;
    public Object handler;

    public ChainLink(int kind) {
    }
}
