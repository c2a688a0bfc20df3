/*
 * A listener that moves the navigator's attached calendar forward one month through that
 * calendar's own controller. It does nothing while no calendar is attached.
 */
package com.jp.comp.calendar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NextMonthListener implements ActionListener
{
  NextMonthListener(CalendarNavigator2 navigator)
  {
    this.navigator = navigator;
  }

  public void actionPerformed(ActionEvent event)
  {
    if (navigator.calendar != null)
      navigator.calendar.getCalendarController().next(navigator.calendar, CalendarNavigator.NAVIGATION_MONTH);
  }
  private final CalendarNavigator2 navigator;
}
