package com.jp.comp.inspector;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens to clicks on the editor button.<br>
 * <p>
 */
class EditorButtonListener implements ActionListener
{
  private final PropertyCellEditor owner;

  /**
   * Creates an instance.<br>
   *
   * @param theOwner An instance of {@link PropertyCellEditor}.
   */
  EditorButtonListener(final PropertyCellEditor theOwner)
  {
    super();

    owner = theOwner;
  } // constructor

  /**
   * See the {@link java.awt.event.ActionListener} interface for details.<br>
   * @param e See the {@link java.awt.event.ActionListener} interface for details.<br>
   */
  public void actionPerformed(ActionEvent e)
  {
    owner.showCustomEditorDialog();
  } // actionPerformed

} // EditorButtonListener
