// Stand-in for Guava's ToStringHelper value holder (link.ChainLink): one printed value in a Chain.
package link;

public final class ChainLink {
    /** The sort of link (the callers use 3, a plain value); every sort prints its handler. */
    public final int kind;
    public ChainLink next;
    public Object handler;

    public ChainLink(int kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        return String.valueOf(this.handler);
    }
}
