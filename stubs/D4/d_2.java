// Stand-in for the VPN engine's profile (D4.d_2, VpnProfile): what a parsed client config gives.
package D4;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class d_2 {
    /** Profile name. */
    public String l;
    /** Profile id; the profile manager keys profiles by its string form. */
    public final UUID m0 = UUID.randomUUID();

    public String remoteHost;
    public int remotePort = 1194;
    /** "udp" or "tcp". */
    public String proto = "udp";
    public String dev = "tun";
    public boolean client;
    public String cipher;
    /** Inline blocks of the config by tag (ca, cert, key, tls-auth ...), with their text. */
    public final Map<String, String> blocks = new LinkedHashMap<>();

    @Override
    public String toString() {
        return l + " [" + remoteHost + ":" + remotePort + " " + proto + "]";
    }
}
