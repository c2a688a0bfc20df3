/*
 * Adapts a button's action callback into a call to confirm on the ConfirmDialog it was built with.
 */
package com.jp.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfirmListener
  implements ActionListener
{
  private final ConfirmDialog dialog;

  ConfirmListener(ConfirmDialog dialog)
  {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent event)
  {
    dialog.confirm(event);
  }
}
