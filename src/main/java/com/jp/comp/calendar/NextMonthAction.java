/*
 * An action that asks the calendar's navigator to move forward one month. It does nothing while
 * disabled or when no navigator is set.
 */
package com.jp.comp.calendar;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NextMonthAction extends AbstractAction
{
  NextMonthAction(CalendarBase2 calendar)
  {
    this.calendar = calendar;
  }

  public void actionPerformed(ActionEvent event)
  {
    if (isEnabled() && calendar.getCalendarController() != null)
      calendar.getCalendarController().next(calendar, CalendarNavigator.NAVIGATION_MONTH);
  }
  private final CalendarBase2 calendar;
}
