// Stand-in for Guava's ToStringHelper (chain.Chain): a name and linked values, printed as "Name{a, b}".
package chain;

import link.ChainLink;

public final class Chain {
    public final String name;
    /** An unprinted head; values are linked after it. */
    public final ChainLink head = new ChainLink(0);
    public ChainLink tail = this.head;

    public Chain(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(this.name).append('{');
        String separator = "";
        for (ChainLink link = this.head.next; link != null; link = link.next) {
            sb.append(separator).append(link.handler);
            separator = ", ";
        }
        return sb.append('}').toString();
    }
}
