/*
 * Maps the standard AWT colors, and null, to display names, and formats any other color as
 * separated red, green and blue components. colors and colorNames are parallel arrays of equal
 * length. The static block copies them pair by pair into colorNameMap, which the one-argument
 * colorToString uses. The last name is the second separator, which is also the text returned for a
 * null color.
 */
package com.jp.comp;

import java.awt.Color;
import java.util.HashMap;

public class ColorNames {
	public static final Color[] colors = { Color.white, Color.lightGray,
			Color.gray, Color.darkGray, Color.black, Color.red, Color.pink,
			Color.orange, Color.yellow, Color.green, Color.magenta, Color.cyan,
			Color.blue, null };

	private static String[] separators = { decodeString(decodeChars("")), decodeString(decodeChars(""))};

	public static final String[] colorNames = { decodeString(decodeChars("")),
			decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
			decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
			decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
			decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
			separators[1] };

	protected static HashMap colorNameMap;
	static {
		colorNameMap = new HashMap();
		// Index i of colors pairs with index i of colorNames; HashMap accepts a null key, so the
		// null entry is stored too.
		for (int i = 0; i < colors.length; i++)
			colorNameMap.put(colors[i], colorNames[i]);
	}

	public static boolean useCounter;

	public static String colorToString(Color color, HashMap map) {
		String s = separators[1];
		// The do-while(false) body runs once, and each break jumps to the return with s as set so
		// far.
		do {
			if (color == null) break;
			s = (String)map.get(color);
			if (s != null) break;
			s = "" + color.getRed() + separators[0] + color.getGreen() + separators[0] + color.getBlue();
			// Alpha is added only for translucent colors: red 255, green 0, blue 0, alpha 128
			// gives four components, while an opaque color gives three.
			if (color.getAlpha() < 255) s += separators[0] + color.getAlpha();
			s += "";
		} while (false);
		return s;
	}

	public static String colorToString(Color color) {
		return colorToString(color, colorNameMap);
	}

	// strings of two or more characters are returned unchanged; a single character is XOR-ed with 10
	private static char[] decodeChars(String s) {
		char[] chars = s.toCharArray();
		int length;
		// The loop returns on its first pass for any length other than one, zero included, so only
		// a one-character array reaches the XOR.
		do {
			length = chars.length;
			if (length != 1) return chars;
		} while (length == 0);
		chars[0] ^= 10;
		return chars;
	}

	private static String decodeString(char[] chars) {
		int j = 0;
		// each character is XOR-ed with a five-value rotating key
		while (j < chars.length) {
			char key;
			switch (j % 5) {
			case 0:
				key = 29;
				break;
			case 1:
				key = 112;
				break;
			case 2:
				key = 30;
				break;
			case 3:
				key = 20;
				break;
			default:
				key = 10;
			}

			chars[j] = (char) (chars[j] ^ key);

			j++;
		}
		// Interning makes equal decoded strings share one instance.
		return new String(chars).intern();
	}
}
