package com.jp.comp.calendar;

import java.beans.SimpleBeanInfo;

/**
 * Bean information of the date field CalendarPopupField: its properties are found by
 * introspection; it has no icon.
 */
public class DateFieldBeanInfo extends SimpleBeanInfo {
}
