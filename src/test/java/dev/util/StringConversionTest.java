/*
 * Checks string round trips of geometry and colours, parsing of grouped numbers, currency and
 * short dates, and the StringUtils helpers for null-aware equality, searching, splitting and
 * trimming.
 */
package dev.util;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Calendar;

import org.junit.Test;

/** StringConverter and StringUtils; the tests run in the en_US locale (pom.xml). */
public class StringConversionTest {

	@Test
	public void geometryAndColourRoundTrip() {
		// Values are joined with commas and no spaces.
		assertEquals("3,4", StringConverter.fromDimension(new Dimension(3, 4)));
		assertEquals(new Dimension(3, 4), StringConverter.toDimension("3,4"));
		assertEquals(new Point(-1, 2), StringConverter.toPoint(StringConverter.fromPoint(new Point(-1, 2))));
		assertEquals("1,2,3,4", StringConverter.fromRectangle(new Rectangle(1, 2, 3, 4)));
		assertEquals(new Rectangle(1, 2, 3, 4), StringConverter.toRectangle("1,2,3,4"));
		Color translucent = new Color(10, 20, 30, 40);
		// The alpha value of 40 survives the round trip along with the RGB values.
		assertEquals(translucent, StringConverter.toColor(StringConverter.fromColor(translucent)));
	}

	@Test
	public void numbersCurrencyAndDates() throws Exception {
		// Currency text is read as a whole count of hundredths: "0.53" gives 53, and
		// "1,234,567.89" gives 123456789, grouping commas included.
		assertEquals(53L, StringConverter.toCurrency("0.53"));
		assertEquals(105L, StringConverter.toCurrency("1.05"));
		assertEquals(123456789L, StringConverter.toCurrency("1,234,567.89"));
		assertEquals(1234, StringConverter.toInt("1,234"));
		assertEquals(1234567890123L, StringConverter.toLong("1,234,567,890,123"));
		assertEquals(2.5f, StringConverter.toFloat("2.5"), 0f);
		Calendar cal = Calendar.getInstance();
		// Month/day/year order with a two-digit year, where 26 is read as 2026.
		cal.setTime(StringConverter.toDate("12/17/26"));
		assertEquals(2026, cal.get(Calendar.YEAR));
		assertEquals(Calendar.DECEMBER, cal.get(Calendar.MONTH));
		assertEquals(17, cal.get(Calendar.DAY_OF_MONTH));
	}

	@Test(expected = java.text.ParseException.class)
	public void unreadableNumberFails() throws Exception {
		// Text that is not a number throws ParseException rather than returning a default.
		StringConverter.toInt("abc");
	}

	@Test
	public void stringUtilities() {
		assertTrue(StringUtils.equals(null, null));
		assertFalse(StringUtils.equals(null, "a"));
		assertFalse(StringUtils.equals("a", null));
		assertTrue(StringUtils.equals("a", "a"));
		// The result is the start index of the pattern, with "ca" starting at index 2; a start
		// offset of 3 skips the first "c" and finds the one at 5.
		assertEquals(2, StringUtils.indexOf("abcabc".toCharArray(), "ca"));
		assertEquals(5, StringUtils.indexOf("abcabc".toCharArray(), "c", 3));
		assertEquals(-1, StringUtils.indexOf("abcabc".toCharArray(), "cb"));
		assertTrue(StringUtils.noValue(""));
		assertTrue(StringUtils.noValue(null));
		// A blank string of whitespace still counts as a value.
		assertFalse(StringUtils.noValue(" "));
		// Each token is trimmed, and a trailing separator gives a final empty token; input with no
		// separator gives a single element, and empty input gives null.
		assertArrayEquals(new String[] { "a", "b", "" }, StringUtils.parseString(" a, b ,", ','));
		assertArrayEquals(new String[] { "abc" }, StringUtils.parseString("abc", ','));
		assertNull(StringUtils.parseString("", ','));
		assertEquals("a ", StringUtils.trimLeading("  a "));
		assertEquals("  a", StringUtils.trimTrailing("  a \t"));
	}
}
