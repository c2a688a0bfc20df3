/*
 * A calendar panel that listens to its own day rendering and overlays the CalendarDay stored for
 * each date onto the label renderer component. getDateProperties exposes the selected date as the
 * property that the bean info describes, and its setter does nothing.
 */
package com.jp.samples.comp.calendarnew;

import com.jp.comp.calendar.CalendarBase2;
import com.jp.comp.calendar.CalendarContext;
import com.jp.comp.calendar.CalendarDayRendererListener;

import java.awt.Component;
import java.util.Date;

import javax.swing.JLabel;

public class DemoCalendarPanel extends CalendarBase2 implements CalendarDayRendererListener {

    public DemoCalendarPanel() {
        super();
        
        // registers itself to apply the stored day properties while rendering
        addCalendarDayRendererListener(this);
    }
    
    public Date getDateProperties() {
        return getDate();
    }
    
    /**
     * A null field leaves the renderer's current value in place, while the font style is always
     * applied. The casts require the renderer component to be a JLabel.
     */
    public void onCalendarDayRenderer(CalendarContext pCalendarContext, Date pDay, Component pRendererComponent) {
        CalendarDay calendarDay = CalendarDay.getCalendarDay(pDay);
        if (calendarDay == null) {
            return;
        }
        
        if (calendarDay.getToolTipText() != null) {
            ((JLabel)pRendererComponent).setToolTipText(calendarDay.getToolTipText());
        }
        
        if (calendarDay.getBorder() != null) {
            ((JLabel)pRendererComponent).setBorder(calendarDay.getBorder());            
        }
        
        if (calendarDay.getForeground() != null) {
            pRendererComponent.setForeground(calendarDay.getForeground());
        }
        
        if (calendarDay.getBackground() != null) {
            pRendererComponent.setBackground(calendarDay.getBackground());
        }
        
        // deriveFont with an int argument changes only the style and keeps the family and size.
        pRendererComponent.setFont(pRendererComponent.getFont().deriveFont(calendarDay.getFontStyle()));
        
        if (calendarDay.getIcon() != null) {
            ((JLabel)pRendererComponent).setIcon(calendarDay.getIcon());
        }
        
    }
    
    public void setDateProperties(Date pDate) {
        // this setter is a dummy - it is a read only property
    }
    
}
