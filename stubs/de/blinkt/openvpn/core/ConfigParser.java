// Stand-in for the VPN engine's ConfigParser: reads client config text and converts it to a profile.
package de.blinkt.openvpn.core;

import de.blinkt.openvpn.VpnProfile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

public class ConfigParser {
    /** A client config that can't be read or used. */
    public static class ConfigParseError extends Exception {
        public ConfigParseError(String message) {
            super(message);
        }
    }

    private final VpnProfile profile = new VpnProfile();

    public ConfigParser(int flags) {
    }

    /**
     * Reads one directive a line (name, then words); # and ; start comment lines; an inline block
     * runs from {@code <tag>} to {@code </tag>}.
     */
    public void parseConfig(Reader reader) throws IOException {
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

    /** The profile read by parseConfig; a config without a remote is refused. */
    public VpnProfile convertProfile() throws ConfigParseError {
        if (profile.remoteHost == null) {
            throw new ConfigParseError("config has no remote");
        }
        return profile;
    }
}
