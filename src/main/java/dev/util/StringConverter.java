/*
 * Converts AWT values, numbers and dates to and from strings. Points, dimensions and rectangles
 * are written as their int fields joined by commas and read back by tokenizing on the same comma.
 * Numeric and date parsing first tries a strict form and falls back to a locale-aware format. All
 * formats are static and built for the default locale when the class loads.
 */
package dev.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.StringTokenizer;

public class StringConverter
{

	/**
	 * Only used as the fallback in toCurrency, for text carrying a currency symbol.
	 */
	final static NumberFormat currencyFormat = NumberFormat.getCurrencyInstance();
	final static DateFormat dateFormat;
	final static DateFormat altDateFormat;
	/**
	 * The separator for both writing and parsing, so the from/to pairs round-trip.
	 */
	final static String separator = ",";
	/**
	 * Default-locale number format, used as the fallback parser for float, int, long and currency
	 * text.
	 */
	final static NumberFormat numberFormat = NumberFormat.getNumberInstance();

	public StringConverter()
	{
	}

	public static String fromColor(Color aColor)
	{
		// getRGB packs alpha together with red, green and blue into one int, which toColor
		// restores.
		return String.valueOf(aColor.getRGB());
	}

	public static String fromDimension(Dimension aSize)
	{
		StringBuffer listString = new StringBuffer();
		listString.append(aSize.width);
		listString.append(separator);
		listString.append(aSize.height);
		return listString.toString();
	}

	public static String fromPoint(Point aPoint)
	{
		StringBuffer aPointString = new StringBuffer();
		aPointString.append(aPoint.x);
		aPointString.append(separator);
		aPointString.append(aPoint.y);
		return aPointString.toString();
	}

	public static String fromRectangle(Rectangle aRect)
	{
		StringBuffer listString = new StringBuffer();
		listString.append(aRect.x);
		listString.append(separator);
		listString.append(aRect.y);
		listString.append(separator);
		listString.append(aRect.width);
		listString.append(separator);
		listString.append(aRect.height);
		return listString.toString();
	}

	public static Color toColor(String colorString)
	{
		// Passing true keeps the alpha byte from the packed value, so a translucent color survives
		// the round trip.
		return new Color(Integer.parseInt(colorString), true);
	}

	/**
	 * Returns the amount in hundredths. With a dot-decimal default locale, "12.34" parses to
	 * 12.34, scales to 1234.0 and rounds to 1234. If neither format parses the text, the
	 * ParseException from the currency format propagates.
	 */
	public static long toCurrency(String currencyString) throws java.text.ParseException
	{
		long currencyValue;
		try
		{
			currencyValue = Math.round(numberFormat.parse(currencyString).doubleValue() * 100D);
		}
		catch(java.text.ParseException e)
		{
			currencyValue = Math.round(currencyFormat.parse(currencyString).doubleValue() * 100D);
		}
		return currencyValue;
	}

	/**
	 * Tries the SHORT date style first, then MEDIUM. Only the second failure is thrown to the
	 * caller.
	 */
	public static Date toDate(String dateString) throws java.text.ParseException
	{
		Date dt;
		try
		{
			dt = dateFormat.parse(dateString);
		}
		catch(java.text.ParseException e)
		{
			dt = altDateFormat.parse(dateString);
		}
		return dt;
	}

	/**
	 * Tokens are not trimmed, so "3, 4" makes Integer.parseInt throw on " 4". A missing token
	 * leaves its value at 0, and tokens beyond the second are ignored.
	 */
	public static Dimension toDimension(String dimensionString)
	{
		int values[] = new int[2];
		int i = 0;
		// with the flag set, the first token is read before the loop condition is checked
		boolean skipCheck = CalendarUtil.dateTallyEnabled;
		for(StringTokenizer parser = new StringTokenizer(dimensionString, separator); skipCheck || parser.hasMoreTokens() && i < 2; skipCheck = false)
		{
			values[i++] = Integer.parseInt(parser.nextToken());
		}

		return new Dimension(values[0], values[1]);
	}

	/**
	 * Float.parseFloat handles plain text such as "1.5". Text with grouping, such as "1,234.5" in
	 * a comma-grouping locale, falls through to the number format.
	 */
	public static float toFloat(String string) throws java.text.ParseException
	{
		float val;
		try
		{
			val = Float.parseFloat(string);
		}
		catch(NumberFormatException e)
		{
			val = numberFormat.parse(string).floatValue();
		}
		return val;
	}

	public static int toInt(String string) throws java.text.ParseException
	{
		int number;
		try
		{
			number = Integer.parseInt(string);
		}
		catch(NumberFormatException e)
		{
			// The fallback truncates toward zero: in a dot-decimal locale with comma grouping,
			// "1,234.9" gives 1234.
			number = numberFormat.parse(string).intValue();
		}
		return number;
	}

	public static long toLong(String string) throws java.text.ParseException
	{
		long number;
		try
		{
			number = Long.parseLong(string);
		}
		catch(NumberFormatException e)
		{
			number = numberFormat.parse(string).longValue();
		}
		return number;
	}

	public static Point toPoint(String pointString)
	{
		int values[] = new int[2];
		int i = 0;
		// with the flag set, the first token is read before the loop condition is checked
		boolean skipCheck = CalendarUtil.dateTallyEnabled;
		for(StringTokenizer parser = new StringTokenizer(pointString, separator); skipCheck || parser.hasMoreTokens() && i < 2; skipCheck = false)
		{
			values[i++] = Integer.parseInt(parser.nextToken());
		}

		return new Point(values[0], values[1]);
	}

	/**
	 * Fields are read in the order x, y, width, height, matching fromRectangle.
	 */
	public static Rectangle toRectangle(String rectangleString)
	{
		int values[] = new int[4];
		int i = 0;
		// with the flag set, the first token is read before the loop condition is checked
		boolean skipCheck = CalendarUtil.dateTallyEnabled;
		for(StringTokenizer parser = new StringTokenizer(rectangleString, separator); skipCheck || parser.hasMoreTokens() && i < 4; skipCheck = false)
		{
			values[i++] = Integer.parseInt(parser.nextToken());
		}

		return new Rectangle(values[0], values[1], values[2], values[3]);
	}

	/**
	 * Date formats are fixed here at class load, so a later change to the default locale does not
	 * affect them.
	 */
	static 
	{
		dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
		altDateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
	}

}
