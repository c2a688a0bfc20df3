/*
 * JavaBeans property editor for an int month property. It shows and parses months as names from
 * CalendarUtil indexed 0 to 11, and writes the plain number as Java initialisation code.
 */
package com.jp.comp.calendar;

import dev.util.CalendarUtil;

import java.beans.PropertyEditorSupport;

/**
 * Renders month property
 * 
 */
public class MonthPropertyEditor extends PropertyEditorSupport {

    public String getAsText() {
        Object v = getValue();
        // The value is assumed to be a Number; a null value gives null text.
        return v != null ? getMonthLabel(((Number) v).intValue()) : null;
    }

    public String getJavaInitializationString() {
        Object v = getValue();
        return v != null ? ((Number) v).toString() : null;
    }

    protected String getMonthLabel(final int month) {
        return CalendarUtil.getMonthName(month);
    }

    public String[] getTags() {
        // Twelve tags, indexes 0 to 11, so each tag's position equals the stored month value.
        String[] tags = new String[12];
        
        for (int i = 0; i < 12; i++)
        	tags[i] = getMonthLabel(i);
        
        return tags;
    }

    public void setAsText(final String text) throws IllegalArgumentException {
        String[] tags = getTags();
        
        // Linear exact-match search, so text equal to getMonthLabel(2) sets the value to 2.
        for (int i = 0; i < tags.length; i++) {
            if (text.equals(tags[i])) {
                setValue(new Integer(i));
                return;
            }
        }
        // Text matching no month name is rejected.
        throw new IllegalArgumentException();
    }

}
