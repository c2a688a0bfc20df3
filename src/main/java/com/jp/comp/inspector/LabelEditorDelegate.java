package com.jp.comp.inspector;

import javax.swing.DefaultCellEditor;

/**
 * A delegate for a label displayed by a cell editor.<br>
 * <p>
 */
class LabelEditorDelegate extends DefaultCellEditor.EditorDelegate
{
  private final PropertyCellEditor owner;

  /**
   * Creates an instance.<br>
   * 
   * @param theOwner The cell editor holding the label.
   */
  LabelEditorDelegate(final PropertyCellEditor theOwner)
  {
    theOwner.super();
    
    owner = theOwner;
  } //constructor

  /**
   * See the {@link javax.swing.DefaultCellEditor.EditorDelegate} class for details.<br>
   * @return See the {@link javax.swing.DefaultCellEditor.EditorDelegate} class for details.<br>
   */
  public Object getCellEditorValue()
  {
    return owner.label.getText();
  } // getCellEditorValue

  /**
   * See the {@link javax.swing.DefaultCellEditor.EditorDelegate} class for details.<br>
   * @param value See the {@link javax.swing.DefaultCellEditor.EditorDelegate} class for details.<br>
   */
  public void setValue(Object value)
  {
    owner.label.setText((value != null) ? value.toString() : "");
  } // setValue

} // LabelEditorDelegate
