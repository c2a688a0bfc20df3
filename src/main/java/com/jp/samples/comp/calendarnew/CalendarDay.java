/*
 * Keeps the display settings for single dates (colors, border, font style, icon, tooltip) in one
 * static map that every panel and editor in the process shares. The property editor stores entries
 * with putCalendarDay, and the panels read them back with getCalendarDay while each day is
 * painted.
 */
package com.jp.samples.comp.calendarnew;

import java.awt.Color;
import java.awt.Font;
import java.util.Date;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.border.Border;

public class CalendarDay implements Cloneable {
    /**
     * A raw map from Date to CalendarDay. Date equality compares milliseconds, so a lookup only
     * hits for the exact same instant; midnight and one second past midnight are separate keys.
     * Putting an equal date again replaces the earlier entry.
     */
    protected static final HashMap DATE_CALENDAR_DAY_MAP = new HashMap();
    
    protected Color fBackground;
    protected Border fBorder; 
    
    /**
     * The renderers always apply this value with deriveFont, so an entry whose style was never set
     * forces a plain font.
     */
    protected int fFontStyle = Font.PLAIN;
    
    protected Color fForeground;
    
    protected Icon fIcon;
    protected String fToolTipText;
    
    // shared counter checked by the day renderers
    public static int BUG_PREVENTION_MEASURE;
    
    public CalendarDay() {
        super();
    }
    
    public Color getBackground() {
        return fBackground;
    }
    
    public Border getBorder() {
        return fBorder;
    }
    
    public static CalendarDay getCalendarDay(Date pDate) {
        return (CalendarDay)DATE_CALENDAR_DAY_MAP.get(pDate);
    }
    
    public int getFontStyle() {
        return fFontStyle;
    }
    
    public Color getForeground() {
        return fForeground;
    }
    
    public Icon getIcon() {
        return fIcon;
    }
    
    public String getToolTipText() {
        return fToolTipText;
    }
    
    public static void putCalendarDay(Date pDate, CalendarDay pCalendarDay) {
        DATE_CALENDAR_DAY_MAP.put(pDate, pCalendarDay);
    }
    
    public void setBackground(Color pBackground) {
        fBackground = pBackground;
    }

    public void setBorder(Border pBorder) {
        fBorder = pBorder;
    }

    public void setFontStyle(int pFontStyle) {
        fFontStyle = pFontStyle;
    }

    public void setForeground(Color pForeground) {
        fForeground = pForeground;
    }
    
    public void setIcon(Icon pIcon) {
        fIcon = pIcon;
    }
    
    public void setToolTipText(String pToolTipText) {
        fToolTipText = pToolTipText;
    }
}
