/*
 * An action that asks the calendar's navigator to move back one year. It does nothing while
 * disabled or when no navigator is set.
 */
package com.jp.comp.calendar;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PreviousYearAction extends AbstractAction
{
  PreviousYearAction(CalendarBase2 calendar)
  {
    this.calendar = calendar;
  }

  public void actionPerformed(ActionEvent event)
  {
    if (isEnabled() && calendar.getCalendarController() != null)
      calendar.getCalendarController().previous(calendar, CalendarNavigator.NAVIGATION_YEAR);
  }
  private final CalendarBase2 calendar;
}
