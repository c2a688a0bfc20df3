/*
 * Renders a calendar grid cell by asking the controller for the day at that row and column and for
 * its day renderer. For current-month days, or for off-month days when the controller shows them,
 * it then passes the cell's date at midnight to the controller's render-day hook so the component
 * can be adjusted. One Calendar is reused for every cell.
 */
package com.jp.comp.calendar;

import java.awt.Component;
import java.util.Calendar;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class CalendarCellRenderer implements TableCellRenderer
{
    protected Calendar calendar;

    protected CalendarBase2 controller;
    
	private final CalendarBase2 owner;
	
    public CalendarCellRenderer(final CalendarBase2 owner, CalendarBase2 controller)
    {
    	this.owner = owner;
        calendar = Calendar.getInstance();
        this.controller = controller;
        // Time fields are cleared once here, and prepareCell only overwrites year, month and day,
        // so every date it hands out is at midnight.
        calendar.set(Calendar.AM_PM, Calendar.AM);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.HOUR, 0);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        CalendarDay item = controller.getItem(row, column);
        CalendarDayRenderer calendarDayRenderer = controller.getCalendarDayRenderer();
        Component result = calendarDayRenderer.getRendererComponent(this.controller, item, isSelected, hasFocus);

        prepareCell(item, result);

        return result;
    }

    protected void prepareCell(CalendarDay item, Component component)
    {
        if (item.getMonthType() == 0 || (item.getMonthType() != 0 && controller.isShowOffMonthDays()))
        {
            calendar.set(Calendar.YEAR, item.getYear());
            calendar.set(Calendar.MONTH, item.getMonth());
            calendar.set(Calendar.DAY_OF_MONTH, item.getDay());

            controller.fireRenderDay(this.controller, calendar.getTime(), component);
        }
    }
}
