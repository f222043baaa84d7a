// Stand-in for the VPN engine's ConfigParser (F4.c_2): reads client config text and converts it to a profile.
package F4;

import de.blinkt.openvpn.VpnProfile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

public class c_2 {
    private final VpnProfile profile = new VpnProfile();

    public c_2(int flags) {
    }

    /**
     * Reads one directive a line (name, then words); # and ; start comment lines; an inline block
     * runs from {@code <tag>} to {@code </tag>}.
     */
    public void q(Reader reader) throws IOException {
        BufferedReader in = new BufferedReader(reader);
        String line;
        while ((line = in.readLine()) != null) {
            String text = line.trim();
            if (text.isEmpty() || text.startsWith("#") || text.startsWith(";")) {
                continue;
            }
            if (text.startsWith("<")) {
                String end = "</" + text.substring(1);
                while ((line = in.readLine()) != null && !line.trim().equals(end)) {
                    // the block's lines hold no directives
                }
                continue;
            }
            String[] words = text.split("\\s+");
            if (words[0].equals("remote") && profile.remoteHost == null) {
                profile.remoteHost = words[1];
                if (words.length > 2) {
                    profile.remotePort = words[2];
                }
            } else if (words[0].equals("proto")) {
                profile.proto = words[1];
            }
        }
    }

    /** The profile read by q; a config without a remote is refused. */
    public VpnProfile e() throws b_2 {
        if (profile.remoteHost == null) {
            throw new b_2("config has no remote");
        }
        return profile;
    }
}
