// Stand-in for the VPN engine's ConfigParser (F4.c_2): reads client config text and converts it to a profile.
package F4;

import D4.d_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class c_2 {
    private final int flags;
    /** Each directive's argument lists, one per occurrence, in file order. */
    private final Map<String, List<List<String>>> options = new LinkedHashMap<>();
    /** Inline blocks (<tag>...</tag>) by tag. */
    private final Map<String, String> blocks = new LinkedHashMap<>();

    public c_2(int flags) {
        this.flags = flags;
    }

    /**
     * Reads directives one per line. Lines starting with # or ; are comments; {@code <tag>} ...
     * {@code </tag>} holds an inline block.
     */
    public void q(Reader reader) throws IOException, b_2 {
        BufferedReader in = new BufferedReader(reader);
        String line;
        int lineNo = 0;
        while ((line = in.readLine()) != null) {
            lineNo++;
            String text = line.trim();
            if (text.isEmpty() || text.startsWith("#") || text.startsWith(";")) {
                continue;
            }
            if (text.startsWith("<") && text.endsWith(">") && !text.startsWith("</")) {
                String tag = text.substring(1, text.length() - 1).trim().toLowerCase(Locale.ROOT);
                StringBuilder body = new StringBuilder();
                boolean closed = false;
                while ((line = in.readLine()) != null) {
                    lineNo++;
                    if (line.trim().equalsIgnoreCase("</" + tag + ">")) {
                        closed = true;
                        break;
                    }
                    body.append(line).append('\n');
                }
                if (!closed) {
                    throw new b_2("inline block <" + tag + "> is not closed");
                }
                blocks.put(tag, body.toString());
                continue;
            }
            List<String> words = split(text, lineNo);
            String name = words.remove(0).toLowerCase(Locale.ROOT);
            options.computeIfAbsent(name, k -> new ArrayList<>()).add(words);
        }
    }

    /** Converts what q read into a profile; a config without a remote is refused. */
    public d_2 e() throws b_2 {
        List<String> remote = first("remote");
        if (remote == null || remote.isEmpty()) {
            throw new b_2("config has no remote");
        }
        d_2 profile = new d_2();
        profile.l = "converted profile";
        profile.remoteHost = remote.get(0);
        List<String> port = first("port");
        if (port != null && !port.isEmpty()) {
            profile.remotePort = parsePort(port.get(0));
        }
        if (remote.size() > 1) {
            profile.remotePort = parsePort(remote.get(1));
        }
        List<String> proto = first("proto");
        if (remote.size() > 2) {
            proto = remote.subList(2, 3);
        }
        if (proto != null && !proto.isEmpty()) {
            String p = proto.get(0).toLowerCase(Locale.ROOT);
            if (p.startsWith("tcp")) {
                profile.proto = "tcp";
            } else if (p.startsWith("udp")) {
                profile.proto = "udp";
            } else {
                throw new b_2("unknown proto " + p);
            }
        }
        List<String> dev = first("dev");
        if (dev != null && !dev.isEmpty()) {
            profile.dev = dev.get(0);
        }
        profile.client = options.containsKey("client") || options.containsKey("tls-client");
        List<String> cipher = first("cipher");
        if (cipher != null && !cipher.isEmpty()) {
            profile.cipher = cipher.get(0);
        }
        profile.blocks.putAll(blocks);
        return profile;
    }

    private List<String> first(String name) {
        List<List<String>> all = options.get(name);
        return all == null ? null : all.get(0);
    }

    private static int parsePort(String text) throws b_2 {
        try {
            int port = Integer.parseInt(text);
            if (port > 0 && port < 65536) {
                return port;
            }
        } catch (NumberFormatException ignored) {
        }
        throw new b_2("bad port " + text);
    }

    /** Splits a directive line into words; double quotes group words, a backslash escapes. */
    private static List<String> split(String text, int lineNo) throws b_2 {
        List<String> words = new ArrayList<>();
        StringBuilder word = new StringBuilder();
        boolean quoted = false;
        boolean inWord = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length()) {
                word.append(text.charAt(++i));
                inWord = true;
            } else if (c == '"') {
                quoted = !quoted;
                inWord = true;
            } else if (Character.isWhitespace(c) && !quoted) {
                if (inWord) {
                    words.add(word.toString());
                    word.setLength(0);
                    inWord = false;
                }
            } else if ((c == '#' || c == ';') && !quoted && !inWord) {
                break;
            } else {
                word.append(c);
                inWord = true;
            }
        }
        if (quoted) {
            throw new b_2("unclosed quote on line " + lineNo);
        }
        if (inWord) {
            words.add(word.toString());
        }
        return words;
    }
}
