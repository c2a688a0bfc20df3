package com.jp.comp.field;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes a click on the 'browse' button on to the field's action listeners, with the button's
 * action command.<br>
 */
class BrowseButtonListener implements ActionListener
{
  private final BaseFileField field;

  BrowseButtonListener(BaseFileField field)
  {
    this.field = field;
  } // constructor

  public void actionPerformed(ActionEvent evt)
  {
    field.fireActionPerformed(evt.getActionCommand());
  } // actionPerformed

} // BrowseButtonListener
