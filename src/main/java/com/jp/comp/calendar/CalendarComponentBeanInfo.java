package com.jp.comp.calendar;

import java.beans.SimpleBeanInfo;

/**
 * Bean information of CalendarComponent: its properties are found by introspection; it has no icon.
 */
public class CalendarComponentBeanInfo extends SimpleBeanInfo {
}
