/*
 * Forwards each mouse click to ContentPanel.handleMouseClick; other mouse events keep
 * MouseAdapter's empty defaults.
 */
package com.jp.dialog;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickForwarder
  extends MouseAdapter
{
  private final ContentPanel target;

  MouseClickForwarder(ContentPanel target)
  {
    this.target = target;
  }

  public void mouseClicked(MouseEvent event)
  {
    target.handleMouseClick(event);
  }
}
