package records;

import java.util.List;

import app.callbacks.ServerSelector;

/**
 * The servers of one geo lookup and the screen that shows them.
 */
public class ServerRecord {

    public final List servers;
    public final ServerSelector selector;

    public ServerRecord(List servers, ServerSelector selector) {
        this.servers = servers;
        this.selector = selector;
    }
}
