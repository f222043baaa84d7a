// Stand-in for the VPN engine's VpnProfile: what a parsed client config gives.
package de.blinkt.openvpn;

import java.util.UUID;

public class VpnProfile {
    /** Profile name. */
    public String mName;
    public final UUID mUuid = UUID.randomUUID();

    public String remoteHost;
    public String remotePort = "1194";
    public String proto = "udp";
}
