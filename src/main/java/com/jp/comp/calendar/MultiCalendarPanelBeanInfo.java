package com.jp.comp.calendar;

import java.beans.SimpleBeanInfo;

/**
 * Bean information of MultiCalendarPanel: its properties are found by introspection; it has no icon.
 */
public class MultiCalendarPanelBeanInfo extends SimpleBeanInfo {
}
