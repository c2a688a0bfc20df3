package com.jp.comp.inspector;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTree;

/**
 * Lets to edit a table cell with a combo-box, provided that it is possible to retrieve the collection
 * of the possible values from the table specified in the <code>getTableCellEditorComponent()</code> method, <b>by using
 * its <code>getPropertyChoices()</code> method</b>.<br>
 *
 * 
 */
public class ChoiceCellEditor extends DefaultCellEditor
{
  /**
   * The single instance. If possible, better using this one instead of a newly created instance.<br>
   */
  protected static final ChoiceCellEditor INSTANCE;

  /**
   * Static initializer.<br>
   */
  static
  {
    INSTANCE = new ChoiceCellEditor();
  } // static

  /**
   * Creates an instance.<br>
   */
  public ChoiceCellEditor()
  {
    super(new JComboBox());

    ((JComboBox)getComponent()).setRenderer(InspectorListRenderer.getInstance());
  } // constructor

  /**
   * Gets the single instance.<br>
   * 
   * @return The single instance.
   */
  public static ChoiceCellEditor getInstance()
  {
    return INSTANCE;
  } // getInstance

  /**
   * Sets a combo-box component with the possible cells values.
   *
   * @param table An <code>InspectorTable</code>.
   * @param value See the <code>TableCellEditor</code> interface for details.
   * @param isSelected See the <code>TableCellEditor</code> interface for details.
   * @param row The row that holds the value to be edited.
   * @param column See the <code>TableCellEditor</code> interface for details.
   * @return A combo-box displaying the possible cells values.
   */
  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
                                               int row, int column)
  {
    Component result;

    fillChoices((InspectorTable)table, row, column);
    result = super.getTableCellEditorComponent(table, value, isSelected, row, column);

    return result;
  } // getTableCellEditorComponent

  public Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected,
                                              boolean expanded, boolean leaf, int row)
  {
    throw new UnsupportedOperationException(unsupportedMessage);
  } // getTreeCellEditorComponent

  /**
   * Fills the combo-box with an empty choice followed by the choices the table provides for the
   * class of the property of the given row.<br>
   */
  protected void fillChoices(InspectorTable table, int row, int col)
  {
    JComboBox cb = (JComboBox)getComponent();
    cb.removeAllItems();
    cb.addItem(null);

    // we fill in the combo-box with all the possible cells values by asking to the table
    List choices = table.getPropertyChoices(((BeanPropertyTableModel)table.getModel()).getPropertyClass(row));
    if( choices != null )
    {
      for( int i = 0; i < choices.size(); i++ )
        cb.addItem(choices.get(i));
    } // if
  } //fillChoices

  /**
   * The message of the exception thrown when this editor is used as a tree cell editor.<br>
   */
  private static String unsupportedMessage;

  /**
   * Decodes the message.<br>
   */
  static
  {
    char[] charDecrptionKey;

    char[] unsupportedMessageText = "".toCharArray();
    charDecrptionKey = new char[5];
    charDecrptionKey[0] = 'P';
    charDecrptionKey[1] = '1';
    charDecrptionKey[2] = 0x1c;
    charDecrptionKey[3] = ';';
    charDecrptionKey[4] = 0x7f;
    for( int i = 0; i < unsupportedMessageText.length; i++ )
      unsupportedMessageText[i] ^= charDecrptionKey[i%5];
    unsupportedMessage = (new String(unsupportedMessageText)).intern();
  } // static

} // ChoiceCellEditor
