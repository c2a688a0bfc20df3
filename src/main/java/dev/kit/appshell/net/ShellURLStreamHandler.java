/*
 * Defines a URL stream handler that never opens a connection: openConnection throws
 * UnsupportedOperationException with a message built at class load. Two static initializers run in
 * textual order. Each rebuilds a string by XORing stored characters with the same five-character
 * key, one for the message and one for the public PROTOCOL constant.
 */
package dev.kit.appshell.net;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class ShellURLStreamHandler extends URLStreamHandler {
    private static String unsupportedMessage;

    // decodes the XOR-masked message text
    static {
        String s = "".intern();
        StringBuffer stringbuffer = new StringBuffer();
        char ac[] = s.toCharArray();
        for(int j = 0; j < ac.length; j++)
        { stringbuffer.append((char)(ac[j] ^ " T>,\u0011".charAt(j % 5)));
        }
        unsupportedMessage = stringbuffer.toString().intern();
    }

    /**
     * Blank final, assigned exactly once by the static initializer that follows.
     */
    public static final String PROTOCOL;

    // decodes the XOR-masked protocol name
    static {
        String s = "".intern();
        StringBuffer stringbuffer = new StringBuffer();
        char ac[] = s.toCharArray();
        for(int j = 0; j < ac.length; j++)
        { stringbuffer.append((char)(ac[j] ^ " T>,\u0011".charAt(j % 5)));
        }
        PROTOCOL = stringbuffer.toString().intern();
    }

    public ShellURLStreamHandler() {
    }

    /**
     * The exception is unchecked, so a caller that catches only the declared IOException will not
     * catch it.
     */
    protected URLConnection openConnection(URL url) throws IOException {
        throw new UnsupportedOperationException(unsupportedMessage);
    }
}
