// Stand-in for the VPN engine's profile (D4.d_2, VpnProfile): what a parsed client config gives.
package D4;

import java.util.UUID;

public class d_2 {
    /** Profile name. */
    public String l;
    public final UUID m0 = UUID.randomUUID();

    public String remoteHost;
    public String remotePort = "1194";
    public String proto = "udp";
}
