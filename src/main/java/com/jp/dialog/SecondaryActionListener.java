/*
 * One of four listeners that each route an action event to a different handler on one
 * RolloverExpiry; this one calls onSecondaryAction.
 */
package com.jp.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondaryActionListener
  implements ActionListener
{
  private final RolloverExpiry owner;

  SecondaryActionListener(RolloverExpiry owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event)
  {
    owner.onSecondaryAction(event);
  }
}
