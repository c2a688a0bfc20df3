/*
 * A JPanel that always reports the shared CalendarSizes.PREFERRED_SIZE as its preferred size. The
 * package constructor accepts a calendar but keeps only the controller.
 */
package com.jp.comp.calendar;

import java.awt.Dimension;

import javax.swing.JPanel;

class PreferredSizePanel extends JPanel
{
  PreferredSizePanel(CalendarSizes controller, CalendarStub calendar)
  {
    this(controller);
  }

  private PreferredSizePanel(CalendarSizes controller)
  {
    this.controller = controller;
  }

  public Dimension getPreferredSize()
  {
    return CalendarSizes.PREFERRED_SIZE;
  }
  private final CalendarSizes controller;
}
