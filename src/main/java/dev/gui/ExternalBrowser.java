package dev.gui;

import java.net.URL;
import java.util.StringTokenizer;

/**
 * Ruft einen externen Browser über ein Kommando des Betriebssystems auf.
 */
public class ExternalBrowser {
	private static String commandPrefix = xorToString(xorChars(""));
	private static boolean enabled;
	static {
		// Externe Aufrufe nur zulassen, wenn die Systemeigenschaft den erwarteten Wert enthält.
		String value = System.getProperties().getProperty(xorToString(xorChars("")));
		enabled = value != null && value.indexOf(xorToString(xorChars(""))) > -1;
	}
	/**
	 * Rufe mit der url den Browser auf.
	 * @param url
	 */
	public static void callBrowser(URL url) {
		if (url != null) {
			callBrowser(url.toString());
		}
	}
	public static void callBrowser(String str) {
		if (str != null) {
			execExternalCommand(buildBrowserCommand(str));
		}
	}

	private static String[] buildBrowserCommand(String url) {
		StringTokenizer st = new StringTokenizer(commandPrefix);
		String[] cmd = new String[st.countTokens() + 1];
		int n = 0;
		while (st.hasMoreTokens()) {
			cmd[n++] = st.nextToken();
		}
		if (n > 0 && " \t\n\r\f".indexOf(commandPrefix.charAt(commandPrefix.length() - 1)) < 0) {
			cmd[n - 1] = cmd[n - 1] + url;
			String[] joined = new String[n];
			System.arraycopy(cmd, 0, joined, 0, n);
			return joined;
		}
		cmd[n] = url;
		return cmd;
	}

	private static void execExternalCommand(String[] cmd) {
		if (enabled) {
			try {
				Runtime.getRuntime().exec(cmd);
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}
	public static void execExternalCommand(String str) {
		// Da an dieser Stelle nicht gejammert wird, wenn das Command nicht passte, muss jedes mal der enabled-Parameter
		// abgefragt werden!
		if (enabled) {
			try {
				Runtime.getRuntime().exec(str);
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}

	private static char[] xorChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 'e';
		}
		return chars;
	}

	private static String xorToString(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			char c_key;
			switch (i % 5) {
				case 0 :
					c_key = 'b'; break;
				case 1 :
					c_key = 'h'; break;
				case 2 :
					c_key = 127; break;
				case 3 :
					c_key = '6'; break;
				default :
					c_key = 'e'; break;
			}
			chars[i] ^= c_key;
		}
		return new String(chars).intern();
	}
}
