package com.jp.comp.calendar;

import java.beans.SimpleBeanInfo;

/**
 * Bean information of CalendarBase2: its properties are found by introspection; it has no icon.
 */
public class CalendarBase2BeanInfo extends SimpleBeanInfo {
}
