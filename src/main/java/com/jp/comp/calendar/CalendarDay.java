package com.jp.comp.calendar;

/**
 * One cell of the month table: a day of the shown month or of a neighbour month.
 */
public class CalendarDay {
	protected int day;
	protected int month;
	protected int year;
	/** -1 previous month, 0 shown month, 1 next month */
	protected int monthType;
	protected boolean today;
	protected boolean weekend;
	protected String stringDay;

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getMonthType() {
		return monthType;
	}

	public void setMonthType(int monthType) {
		this.monthType = monthType;
	}

	public boolean isCurrentMonth() {
		return monthType == 0;
	}

	public boolean isToday() {
		return today;
	}

	public void setToday(boolean today) {
		this.today = today;
	}

	public boolean isWeekend() {
		return weekend;
	}

	public void setWeekend(boolean weekend) {
		this.weekend = weekend;
	}

	public void setStringDay(String stringDay) {
		this.stringDay = stringDay;
	}

	/** The day as shown in the cell. */
	public String toString() {
		return stringDay;
	}
}
