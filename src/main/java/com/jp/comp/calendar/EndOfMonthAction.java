/*
 * Moves the calendar's date to the last day of its month, keeping the year and the time of day.
 * The day count comes from CalendarUtil.getDaysInMonth. Nothing happens while the action is
 * disabled.
 */
package com.jp.comp.calendar;

import dev.util.CalendarUtil;

import java.awt.event.ActionEvent;
import java.util.Calendar;

import javax.swing.AbstractAction;

class EndOfMonthAction extends AbstractAction
{
  EndOfMonthAction(CalendarBase2 calendar)
  {
    this.calendar = calendar;
  }

  public void actionPerformed(ActionEvent event)
  {
    if (isEnabled())
    {
      Calendar cal = Calendar.getInstance(calendar.locale);
      cal.setTime(calendar.getDate());
      cal.set(Calendar.DAY_OF_MONTH, CalendarUtil.getDaysInMonth(cal.getTime()));
      calendar.setDate(cal.getTime());
    }
  }
  private final CalendarBase2 calendar;
}
