package com.jp.comp.inspector;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;

/**
 * Lets to edit a table cell with a check box.<br>
 *
 */
public class CheckBoxCellEditor extends DefaultCellEditor
{
  /** The single instance. */
  protected static final CheckBoxCellEditor instance;

  static
  {
    instance = new CheckBoxCellEditor();
  } // static

  /**
   * Creates an instance.<br>
   */
  public CheckBoxCellEditor()
  {
    super(new JCheckBox());
  } // constructor

  public static CheckBoxCellEditor getInstance()
  {
    return instance;
  } // getInstance

} // CheckBoxCellEditor
