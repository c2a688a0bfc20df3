package com.jp.comp.inspector;

import java.awt.Color;
import java.awt.Component;
import java.awt.Toolkit;
import java.lang.reflect.Constructor;

import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

/**
 * Let to edit a table cell with a text field.<br>
 *
 */
public class TextFieldCellEditor extends DefaultCellEditor
{
  /** The constructor building the edited value from the text. */
  protected Constructor constructor;

  /** The edited value. */
  protected Object value;

  /** Class instances (javac-generated code). */
  static Class cachedClass, otherCachedClass;

  /** Objects used as actual parameters to call some constructors. ALERT: not re-entrant! */
  static final Object[] singleArg;

  /** Formal parameters to load constructors. */
  static final Class[] argTypes;

  /** The single instance. */
  protected static final TextFieldCellEditor INSTANCE;

  private static String[] names;

  // the names must be decoded before they are used below
  static
  {
    names = new String[2];
    names[0] = decode("".toCharArray());
    names[1] = decode("".toCharArray());
  } // static

  /**
   * Creates an instance.<br>
   */
  public TextFieldCellEditor()
  {
    super(new JTextField());
    ((JComponent)getComponent()).setBorder(new LineBorder(Color.black));
  } // constructor

  /**
   * Loads the class of the given name.<br>
   *
   * @param className The name of a class.
   * @return The loaded class.
   */
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    } //
    catch( ClassNotFoundException exp )
    {
      // a blank name names no class
      return null;
    } // try/catch
  } // loadClass

  /**
   * Returns the edited value.<br>
   *
   * @return The edited value.
   */
  public Object getCellEditorValue()
  {
    return value;
  } // getCellEditorValue

  public static TextFieldCellEditor getInstance()
  {
    return INSTANCE;
  } // getInstance

  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
                                               int row, int column)
  {
    this.value = null;
    try
    {
      Class type = ((BeanPropertyTableModel)table.getModel()).getPropertyClass(row);
      // a property of the class named by names[1] is built as one of the class named by names[0]
      if( type == ((cachedClass != null) ? cachedClass : (cachedClass = loadClass(names[1]))) )
        type = (otherCachedClass != null) ? otherCachedClass : (otherCachedClass = loadClass(names[0]));
      constructor = type.getConstructor(argTypes);
    } //
    catch( Exception exp )
    {
      return null;
    } // try/catch

    return super.getTableCellEditorComponent(table, value, isSelected, row, column);
  } // getTableCellEditorComponent

  public boolean stopCellEditing()
  {
    String strValue;

    strValue = (String)super.getCellEditorValue();

    // an empty text is kept as value only for the class named by names[0]
    if( "".equals(strValue) )
    {
      if( constructor.getDeclaringClass() == ((otherCachedClass != null) ? otherCachedClass :
        (otherCachedClass = loadClass(names[0]))) )
        value = strValue;
      return super.stopCellEditing();
    } // if

    try
    {
      singleArg[0] = strValue;
      value = constructor.newInstance(singleArg);
    } //
    catch( Exception exp )
    {
      Toolkit.getDefaultToolkit().beep();
      return false;
    } // try/catch

    return super.stopCellEditing();
  } // stopCellEditing

  /**
   * Static initialization.<br>
   */
  static
  {
    argTypes = new Class[]{ (otherCachedClass != null) ? otherCachedClass : (otherCachedClass = loadClass(names[0])) };
    singleArg = new Object[1];
    INSTANCE = new TextFieldCellEditor();
  } // static

  /**
   * Decodes a string used by this class.<br>
   *
   * @param data The encoded characters.
   * @return The decoded string.
   */
  private static String decode(char[] data)
  {
    String result;

    char[] charDecrptionKey = new char[5];
    charDecrptionKey[0] = '9';
    charDecrptionKey[1] = 'b';
    charDecrptionKey[2] = (char) 7;
    charDecrptionKey[3] = 'u';
    charDecrptionKey[4] = '+';

    for( int i = 0; i < data.length; i++ )
      data[i] ^= charDecrptionKey[i%5];
    result = new String(data).intern();

    return result;
  } // decode

} // TextFieldCellEditor
