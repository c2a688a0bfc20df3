package com.jp.comp.calendar;

/**
 * Bean information of the month calendar panels built on CalendarComponent.
 */
public class MonthCalendarPanelBeanInfo extends CalendarComponentBeanInfo {
}
