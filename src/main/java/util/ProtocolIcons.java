package util;

/**
 * Names the drawable of a server's protocol type.
 */
public class ProtocolIcons {

    public static String protocolIconName(String protocolType) {
        return "ic_" + protocolType;
    }
}
