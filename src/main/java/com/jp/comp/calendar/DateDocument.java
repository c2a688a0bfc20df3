/*
 * Keeps a fixed-width date mask in a Swing text document, where every field has a set width and
 * separators stay fixed. Typing overwrites the character at the caret and deleting blanks it, so
 * the text length stays the same. initFormat derives the pattern, blank mask, separator, padding
 * digit and accepted characters from the locale's short date format and resets the text to the
 * blank mask. getDate first clamps the fields through reformDate and then parses the result.
 * setLocale and setYearDigitsAmount read the date before rebuilding and restore it afterwards, and
 * separatorInserted carries state from one keystroke to the next.
 */
package com.jp.comp.calendar;

import dev.util.CalendarUtil;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document class that ensures it's model is a date (or is null) and handles the
 * inserting and removing of characters in this document.
 */

public class DateDocument extends PlainDocument
{
	public DateDocument(Locale locale)
	{
		separatorInserted = false;
		this.locale = locale;
		initFormat();
	}

	public DateDocument()
	{
		this(Locale.getDefault());
	}

	/**
	 * Returns null for an empty mask or on any failure, after printing the exception. A non-empty
	 * mask is first rewritten in place by reformDate, so reading the date can change the shown
	 * text.
	 */
	public Date getDate()
	{
		Date date = null;

		if (getLength() != 0)
			try
			{
				if (!isDateEmpty())
				{
					reformDate();

					date = format.parse(applySeparators(getText(0, getLength()), true));
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

		return date;
	}

	public Locale getLocale()
	{
		return (locale);
	}

	public int getYearDigitsAmount()
	{
		return (yearDigitsAmount);
	}

	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
	{
		// Longer strings, such as pasted text, are fed in one character at a time at consecutive
		// offsets, so each character passes the checks below.
		if (str.length() != 1)
		{
			for (int i = 0; i < str.length(); i++)
				insertString(offs + i, "" + str.charAt(i), a);

			return;
		}

		String content = getText(0, getLength());
		boolean ignore = false;

		// Characters outside validChars are dropped, and so is anything at or past the end, so the
		// text can never grow.
		if (validChars.indexOf(str) < 0 || offs >= content.length())
			return;

		if (str.charAt(0) == separator)
		{
			// Right after the caret auto-skips a separator, a typed separator is swallowed so the
			// caret does not jump a second field. Typing a separator into a field that is still
			// blank is ignored.
			if (separatorInserted)
				ignore = true;
			else
			{
				// make sure the character actually is a separator
				if (content.charAt(offs) == separator)
					ignore = false;
				else
					ignore = isEmptyFieldAt(content, offs);

				if (!ignore)
				{
					// Rewrites each character from offs through the next separator with itself,
					// leaving the text the same. A typed separator is never stored itself.
					int next = content.indexOf(str, offs);

					if (next > 0 && next < content.length() - 1)
						for (int i = offs; i <= next; i++)
						{
							super.remove(i, 1);
							super.insertString(i, String.valueOf(content.charAt(i)), a);
						}

					ignore = true;
				}
			}
		}
		else if (content.charAt(offs) == separator) // skip
		{
			super.remove(offs, 1);
			super.insertString(offs, "" + separator, a);
			offs++;

			if (offs >= content.length())
				ignore = true;
		}

		separatorInserted = false;

		// The candidate text, with the character at offs replaced, is range-checked before the
		// real overwrite (a remove followed by an insert) is made.
		if (!ignore && isValidAt(content.substring(0, offs) + str + content.substring(offs + 1), offs))
		{
			super.remove(offs, 1);
			super.insertString(offs, str, a);

			if (offs < getLength() - 1)
			{
				content = getText(0, getLength());

				// When the next character is a separator it is rewritten and separatorInserted is
				// set, so the next separator keystroke is absorbed.
				if (content.charAt(offs + 1) == separator)
				{
					super.remove(offs + 1, 1);
					super.insertString(offs + 1, "" + separator, a);
					separatorInserted = true;
				}
			}
		}
	}

	public boolean isDateEmpty()
	{
		try
		{
			String str = getText(0, getLength());

			// A BadLocationException falls through to false.
			return (str == null || str.trim().length() == 0 || str.equals(blankMask));
		}
		catch (BadLocationException e)
		{
		}

		return (false);
	}

	public void remove(int offs, int len) throws BadLocationException
	{
		separatorInserted = false;

		// Multi-character removals run from right to left one position at a time, so the offsets
		// still to be handled keep pointing at the same characters.
		if (len != 1)
			for (int i = offs + len - 1; i >= offs; i--)
				remove(i, 1);
		else
		{
			String content = getText(0, getLength());

			// don't actually remove the character
			if (content.charAt(offs) == separator)
			{
				super.remove(offs, 1);
				// Writes straight into the content, so no insert event fires and the overwrite
				// logic in insertString is bypassed; a separator is put back and any other
				// character becomes a space.
				super.getContent().insertString(offs, "" + this.separator);
			}
			else
			{
				super.remove(offs, 1);
				super.getContent().insertString(offs, " ");
			}
		}
	}

	public void setDate(Date date)
	{
		separatorInserted = false;

		try
		{
			// A null date restores the blank mask.
			super.getContent().remove(0, getLength());

			if (date != null)
				super.insertString(0, applySeparators(format.format(date)), getAttributeContext().getEmptySet());
			else
				super.insertString(0, blankMask, getAttributeContext().getEmptySet());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void setLocale(Locale locale)
	{
		// The date must be read before initFormat, because initFormat resets the text to the blank
		// mask.
		Date date = getDate();

		this.locale = locale;

		initFormat();
		if (date != null)
			setDate(date);
	}

	public void setYearDigitsAmount(int yearDigitsAmount)
	{
		// Only 0, 2 or 4 are accepted; the date is kept across the rebuild in the same way as in
		// setLocale.
		if (yearDigitsAmount == 0 || yearDigitsAmount == 2 || yearDigitsAmount == 4)
		{
			Date date = getDate();

			this.yearDigitsAmount = yearDigitsAmount;

			initFormat();
			if (date != null)
				setDate(date);
		}
		else
			throw (new IllegalArgumentException(strings[2]));
	}

	private void initFormat()
	{
		format = SimpleDateFormat.getDateInstance(SimpleDateFormat.SHORT, locale);
		pattern = ((SimpleDateFormat) format).toPattern().replaceAll("", "");
		blankMask = "";
		validChars = "";
		separatorInserted = false;

		if (yearDigitsAmount > 0) // adjust the year field to the requested digit count
		{
			pattern = pattern.substring(0, pattern.indexOf("")) + pattern.substring(pattern.lastIndexOf(""));

			while (pattern.length() > 0 && pattern.lastIndexOf("") - pattern.indexOf("") + 1 != yearDigitsAmount)
				pattern = pattern.substring(0, pattern.lastIndexOf("")) + "" + pattern.substring(pattern.lastIndexOf(""));
		}

		if (yearDigitsAmount > 0)
			format = new SimpleDateFormat(pattern);

		// Pattern characters found in DATE_ELEMENTS become blank positions; every other character
		// is copied into the mask, and the last one seen becomes the separator.
		char chars[] = pattern.toCharArray();

		for (int i = 0; i < chars.length; i++)
			if (DATE_ELEMENTS.indexOf(chars[i]) >= 0)
				blankMask += " ";
			else
			{
				blankMask += chars[i];
				separator = chars[i];
			}

		blankMask = applySeparators(blankMask);

		NumberFormat nFormat = NumberFormat.getInstance(locale);

		// validChars holds the ASCII digits plus the locale's formatted digits, then a space and
		// the separator; paddingChar is the first character of the locale's formatted zero.
		for (int i = 0; i <= 9; i++)
		{
			if (i == 0)
				paddingChar = nFormat.format(new Integer(i)).charAt(0);

			validChars += i;
			validChars += nFormat.format(new Integer(i));
		}

		validChars += " ";
		validChars += separator;

		try
		{
			// Discards any current text.
			super.remove(0, getLength());
			super.insertString(0, blankMask, getAttributeContext().getEmptySet());
		}
		catch (BadLocationException e)
		{
			e.printStackTrace();
		}
	}

	protected String applySeparators(String str)
	{
		return (applySeparators(str, false));
	}

	/**
	 * Splits the input and the pattern at the separator, pads each field to its pattern width and
	 * joins them again, adding leading and trailing separators as the pattern does. The input must
	 * split into at least as many fields as the pattern. A year field holding digits is padded
	 * with paddingChar, and an empty one with spaces; with width 4, "25" gains two padding digits
	 * in front. padLeft adds extra leading spaces for parsing.
	 */
	protected String applySeparators(String str, boolean padLeft)
	{
		String sDate = "";
		String sa[] = split(str);
		String pa[] = split(pattern);

		for (int i = 0; i < pa.length; i++)
		{
			str = sa[i].trim();

			if (pa[i].indexOf("") >= 0 || pa[i].indexOf("") >= 0) // pad day and month fields
			{
				if (str.length() == 0) {
					str = strings[0] + (padLeft ? " " : "");
				}
				else if (str.length() == 1) {
					if (pa[i].trim().length() == 1) {
						str = (padLeft ? " " : "") + " " + str;
					}
					else {
						str = paddingChar + str;
					}
				}
				else if (str.length() == 2 && pa[i].trim().length() == 1) {
					str = (padLeft ? " " : "") + str;
				}
			}
			else if (pa[i].indexOf("") >= 0) // pad year to its digit count
			{
				char padChar = (str.length() > 0 ? paddingChar : ' ');
				while (str.length() < (yearDigitsAmount == 0 ? pattern.lastIndexOf("") - pattern.indexOf("") + 1 : yearDigitsAmount)) {
					
					str = padChar + str;
				}	
			}	
			
			sa[i] = str;
		}

		for (int i = 0; i < sa.length; i++)
		{
			if (sDate.length() > 0 || pattern.startsWith(String.valueOf(separator)))
				sDate += String.valueOf(separator);

			sDate += sa[i];
		}

		return (sDate + (pattern.endsWith(String.valueOf(separator)) ? String.valueOf(separator) : ""));
	}

	protected boolean isEmptyFieldAt(String str, int offs)
	{
		// Walks the fields, adding each field's length plus one per separator; the first field
		// whose end reaches offs is tested. With fields "12" and "  " and offs 3, the totals are 2
		// and then 5, so the blank second field is found and true is returned. If no field reaches
		// offs, the result is false.
		boolean empty = false;
		String sa[] = split(str);
		String pa[] = split(pattern);
		int length = 0;

		for (int i = 0, n = pa.length; i < n; i++)
		{
			length += sa[i].length() + (i == 0 ? 0 : 1);

			if (length >= offs)
			{
				empty = (sa[i].trim().length() == 0);
				break;
			}
		}

		return (empty);
	}

	protected boolean isValidAt(String str, int offs)
	{
		boolean valid = true;
		String sa[] = split(str);
		String pa[] = split(pattern);

		for (int i = 0; i < pa.length; i++)
		{
			String field = sa[i].trim();

			if (field.length() > 0)
			{
				int value = Integer.valueOf(field.replace(" ", "")).intValue();
				// The lower bound applies only when the next character is a separator, so a
				// partial entry such as 0 is accepted until its field is finished; the upper
				// bounds of 12 and 31 always apply to the matching pattern fields.
				boolean last = (offs < str.length() - 1 && str.charAt(offs + 1) == separator);

				if ((pa[i].indexOf("") >= 0 && ((last && value < 1) || value > 12)) || (pa[i].indexOf("") >= 0 && ((last && value < 1) || value > 31)))
				{
					valid = false;
					break;
				}
			}
		}

		return (valid);
	}

	protected String[] split(String str)
	{
		// Splits at the separator; the final character joins the last field unless it is a
		// separator, so "12/3/" and "12/3" both give ["12","3"] when '/' is the separator. A
		// leading or doubled separator yields an empty field, and an empty string yields an empty
		// array.
		String[] array = new String[0];
		ArrayList list = new ArrayList();
		String current = "";

		for (int i = 0; i < str.length(); i++)
		{
			char ch = str.charAt(i);

			if (ch == separator || i == str.length() - 1)
			{
				list.add(current + (i == str.length() - 1 && ch != separator ? "" + ch : ""));
				current = "";
			}
			else
				current += ch;
		}

		return ((String[]) list.toArray(array));
	}

	// ensures date is valid
	public void reformDate()
	{
		if (!isDateEmpty())
		{
			separatorInserted = false;

			try
			{
				String sa[] = split(getText(0, getLength()));
				String pa[] = split(pattern);
				int date = 0;
				int month = 0;
				String year = "";

				for (int i = 0; i < pa.length; i++)
				{
					String current = sa[i].trim();

					if (current.length() == 0)
						current = "" + paddingChar;

					if (pa[i].indexOf("") >= 0)
						year = current;
					else if (pa[i].indexOf("") >= 0)
						month = Integer.valueOf(current).intValue();
					else if (pa[i].indexOf("") >= 0)
						date = Integer.valueOf(current).intValue();
				}

				Calendar cal = Calendar.getInstance(locale);

				cal.setTime(parseFormat.parse(strings[1] + year));

				if (month > 12)
					month = 11;
				else if (month <= 0)
					month = 0;
				else
					--month;

				cal.set(Calendar.MONTH, month);

				int daysInMonth = CalendarUtil.getDaysInMonth(cal.getTime());

				if (date == 0)
					date = 1;
				else if (date > daysInMonth)
					date = daysInMonth;

				String newDate = "";

				for (int i = 0; i < pa.length; i++)
				{
					if (newDate.length() > 0 || pattern.startsWith(String.valueOf(separator)))
						newDate += separator;

					String type = pa[i];

					if (type.indexOf("") >= 0)
						newDate += year;
					else if (type.indexOf("") >= 0)
						newDate += String.valueOf(month + 1);
					else if (type.indexOf("") >= 0)
						newDate += String.valueOf(date);
				}

				newDate += (pattern.endsWith(String.valueOf(separator)) ? String.valueOf(separator) : "");

				try
				{
					super.getContent().remove(0, getLength());
					super.insertString(0, applySeparators(newDate), getAttributeContext().getEmptySet());
				}
				catch (BadLocationException e)
				{
					e.printStackTrace();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	public static final String DATE_ELEMENTS = "";

	public static final char WHITESPACE_CHAR = ' ';

	private static String[] strings = {"", "", "", ""
	};

	protected static final SimpleDateFormat parseFormat = new SimpleDateFormat(strings[3]);

	protected DateFormat format;

	protected String pattern;

	protected String validChars;

	protected String blankMask;

	protected Locale locale;

	/**
	 * Set by initFormat from the pattern; it is used by split, the mask and insertion.
	 */
	protected char separator;

	/**
	 * True only right after a digit lands just before a separator; every other edit clears it.
	 */
	protected boolean separatorInserted;

	protected int yearDigitsAmount = 0; // 0 variable

	protected char paddingChar;
}
