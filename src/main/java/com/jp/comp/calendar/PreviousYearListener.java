/*
 * A listener that moves the navigator's attached calendar back one year through that calendar's
 * own controller. It does nothing while no calendar is attached.
 */
package com.jp.comp.calendar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PreviousYearListener implements ActionListener
{
  PreviousYearListener(CalendarNavigator2 navigator)
  {
    this.navigator = navigator;
  }

  public void actionPerformed(ActionEvent event)
  {
    if (navigator.calendar != null)
      navigator.calendar.getCalendarController().previous(navigator.calendar, CalendarNavigator.NAVIGATION_YEAR);
  }
  private final CalendarNavigator2 navigator;
}
