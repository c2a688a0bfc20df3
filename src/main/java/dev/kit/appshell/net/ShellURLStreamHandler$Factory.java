/*
 * Hands out URL stream handlers for a single protocol. The static initializer builds the protocol
 * name once by XORing each stored character with a five-character key. createURLStreamHandler then
 * compares every requested protocol against that name, ignoring case.
 */
package dev.kit.appshell.net;

import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

public class ShellURLStreamHandler$Factory implements URLStreamHandlerFactory {
    private static String protocolName;
    public static boolean enabled;

    // decodes the XOR-masked protocol name
    static {
        String s = "".intern();
        StringBuffer stringbuffer = new StringBuffer();
        char ac[] = s.toCharArray();
        // The key index j % 5 reuses the key's characters in a cycle, so the text can be any
        // length.
        for(int j = 0; j < ac.length; j++)
        { stringbuffer.append((char)(ac[j] ^ " _/vF".charAt(j % 5)));
        }
        protocolName = stringbuffer.toString().intern();
    }

    public ShellURLStreamHandler$Factory() {
    }

    /**
     * Returning null for a protocol that does not match lets the JDK fall back to its other
     * handlers. A match gets a new handler on every call.
     */
    public URLStreamHandler createURLStreamHandler(String protocol) {
        if(!protocolName.equalsIgnoreCase(protocol)) {
            return null;
        }
        else {
            return new ShellURLStreamHandler();
        }
    }
}
