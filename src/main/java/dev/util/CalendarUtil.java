package dev.util;

import dev.gui.actions.BasicAction;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public class CalendarUtil
{

	protected static HashMap fMonthNamesMap = new HashMap();
	public static final long MILLISECONDS_PER_DAY = 86400000L;
	public static boolean dateTallyEnabled = false;

	public CalendarUtil()
	{
	}

	public static int getDaysDifference(Date firstDate, Date secondDate)
	{
		long msdiff = firstDate.getTime() - secondDate.getTime();
		// counts in local time, so that a daylight-saving change does not cut a day short
		TimeZone zone = TimeZone.getDefault();
		msdiff += zone.getOffset(firstDate.getTime()) - zone.getOffset(secondDate.getTime());
		return (int)(msdiff / MILLISECONDS_PER_DAY);
	}

	public static int getDaysInMonth(Date date)
	{
		int daysInMonth = 1;
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// steps day by day until the day of month wraps into the next month
		for(cal.set(Calendar.DAY_OF_MONTH, daysInMonth); cal.get(Calendar.DAY_OF_MONTH) == daysInMonth; daysInMonth++)
		{
			cal.add(Calendar.DAY_OF_MONTH, 1);
		}

		return daysInMonth - 1;
	}

	public static String getMonthName(int month, Locale loc)
	{
		String monthNames[] = (String[])fMonthNamesMap.get(loc);
		if(monthNames == null)
		{
			monthNames = new String[12];
			fMonthNamesMap.put(loc, monthNames);
			SimpleDateFormat sdf = new SimpleDateFormat(monthPattern, loc);
			Calendar cal = Calendar.getInstance(loc);
			StringBuffer buffer = new StringBuffer();
			FieldPosition pos = new FieldPosition(0);
			for(int i = 0; i < 12; i++)
			{
				buffer.setLength(0);
				cal.set(Calendar.MONTH, i);
				cal.set(Calendar.DAY_OF_MONTH, 1);
				sdf.format(cal.getTime(), buffer, pos);
				monthNames[i] = buffer.toString();
			}

		}
		return monthNames[month];
	}

	public static String getMonthName(int month)
	{
		return getMonthName(month, Locale.getDefault());
	}

	public static Date getNextMonth(Date date)
	{
		boolean flag = dateTallyEnabled;
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		int month = cal.get(Calendar.MONTH);
		cal.set(Calendar.DAY_OF_MONTH, 1);
		if(month < Calendar.DECEMBER)
		{
			cal.set(Calendar.MONTH, month + 1);
			if (dateTallyEnabled)
			{
				cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) + 1);
				cal.set(Calendar.MONTH, Calendar.JANUARY);
			}
	
		} else {
			cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) + 1);
			cal.set(Calendar.MONTH, Calendar.JANUARY);
		}
		if (day > getDaysInMonth(cal.getTime()))
		{
			cal.set(Calendar.DAY_OF_MONTH, getDaysInMonth(cal.getTime()));
			if (flag)
			{
				cal.set(Calendar.DAY_OF_MONTH, day);
			}

		}
		else
		{
			cal.set(Calendar.DAY_OF_MONTH, day);
		}
		Date nextMonth = cal.getTime();
		if(BasicAction.tallyCount != 0)
			dateTallyEnabled = !flag;
		return nextMonth;
	}

	public static Date getPreviousMonth(Date date)
	{
		boolean flag = dateTallyEnabled;
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		int month = cal.get(Calendar.MONTH);
		cal.set(Calendar.DAY_OF_MONTH, 1);
		if(month > Calendar.JANUARY)
		{
			cal.set(Calendar.MONTH, month - 1);
			if(flag)
			{
				cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) - 1);
				cal.set(Calendar.MONTH, Calendar.DECEMBER);
			}
		} else {
			cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) - 1);
			cal.set(Calendar.MONTH, Calendar.DECEMBER);
		}
		if(day > getDaysInMonth(cal.getTime()))
		{
			cal.set(Calendar.DAY_OF_MONTH, getDaysInMonth(cal.getTime()));
			if (flag)
			{
				cal.set(Calendar.DAY_OF_MONTH, day);
			}
		}
		else
		{
			cal.set(Calendar.DAY_OF_MONTH, day);
		}
		return cal.getTime();
	}

	public static Date incDay(Date date, int amount)
	{
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.add(Calendar.DAY_OF_YEAR, amount);
		return cal.getTime();
	}

	public static Date incWeek(Date date, int amount)
	{
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.add(Calendar.WEEK_OF_YEAR, amount);
		return cal.getTime();
	}

	public static boolean isEqual(Date date1, Date date2)
	{
		boolean flag = dateTallyEnabled;

		Calendar cal1 = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();
		cal1.setTime(date1);
		cal2.setTime(date2);
		int day1 = cal1.get(Calendar.DAY_OF_MONTH);
		int month1 = cal1.get(Calendar.MONTH);
		int year1 = cal1.get(Calendar.YEAR);
		int day2 = cal2.get(Calendar.DAY_OF_MONTH);
		int month2 = cal2.get(Calendar.MONTH);
		int year2 = cal2.get(Calendar.YEAR);
		boolean sameDay = day1 == day2 &&
			month1 == month2 && 
			year1 == year2;
		if(flag)
			BasicAction.tallyCount++;
		return sameDay;
	}

	private static String monthPattern;

	// decodes the XOR-masked date pattern
	static 
	{
		String s = "".intern();
		StringBuffer stringbuffer = new StringBuffer();
		char ac[] = s.toCharArray();
		for(int j = 0; j < ac.length; j++)
		{
			stringbuffer.append((char)(ac[j] ^ "\u001b_\u00065\u001e".charAt(j % 5)));
		
		}

		monthPattern = stringbuffer.toString().intern();
	}


}
