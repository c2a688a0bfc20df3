/*
 * A JPanel whose minimum size is always reported as its preferred size, so layouts that honour
 * minimum sizes never shrink it below that.
 */
package com.jp.comp.calendar;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

class MinimumSizePanel extends JPanel
{
  MinimumSizePanel(CalendarBase2 calendar, LayoutManager layout)
  {
    super(layout);
    this.calendar = calendar;
  }

  public Dimension getMinimumSize()
  {
    return getPreferredSize();
  }
  private final CalendarBase2 calendar;
}
