package com.jp.comp.inspector;

import dev.gui.OkCancelHelpDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.awt.Toolkit;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.lang.reflect.Constructor;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

/**
 * Lets to edit a table cell with a combo-box (if required by the edited property), or a custom editor
 * (if required by the edited property).<br>
 * For the combo-box, it uses the <code>getTags()</code> method of the property editor for the choices
 * and its <code>getAsText()</code> method for the selected choice.
 * For the custom editor, it uses the <code>supportsCustomEditor()</code> and
 * <code>getCustomEditor()</code> of the property editor.
 *
 * 
 */
public class PropertyCellEditor extends DefaultCellEditor
{
  /** Objects used as actual parameters to call some constructors. ALERT: not re-entrant! */
  static final Object[] singleArg, noArgs;

  /** Formal parameters to load constructors. */
  static final Class[] stringArgTypes, noArgTypes;

  /** Memorize the edited value. */
  protected Object value;

  /** The canvas-like object for a custom editor. */
  protected JPanel panel;

  /** Used to display the currently edited value. */
  protected JLabel label;

  /** The edit button. */
  protected JButton editButton;

  /** The combo-box we always have but does not always use. */
  protected JComboBox comboBox;

  /** The property editor of the edited property. */
  protected PropertyEditor propertyEditor;

  /** Delegates actions to the combo-box. */
  protected DefaultCellEditor.EditorDelegate comboDelegate;

  /** Delegates actions to the label. */
  protected DefaultCellEditor.EditorDelegate customDelegate;

  /** The single instance of this class. */
  protected static final PropertyCellEditor INSTANCE;

  /** The property edited by this editor. */
  protected PropertyDescriptor propertyDescriptor;

  /** The class of the property edited by this editor. */
  protected Class propertyClass;

  /** The table being edited. */
  protected JTable table;

  static Class stringClass;

  private static final char []encrptedChars = {(char) 0x20, (char) 0x08, (char) 0x45, (char) 0x12, (char) 0x54};

  private static String texts[];
  private final static char[][] encodedChars;

  // the texts must be decoded before the single instance builds its panel
  static 
  {
     encodedChars = new char[3][];
     encodedChars[0] = xorChars("");
     encodedChars[1] = xorChars("");
     encodedChars[2] = xorChars("");
     texts = new String[3];
     for (int i = 0; i < 3; i++)
     {
       texts[i] = toDecodedString(encodedChars[i]);
     } // for
  } // static

  /**
   ** Static initializers.<br>
   */
  static
  {
    INSTANCE = new PropertyCellEditor();

    stringArgTypes = new Class[]
    {
      (stringClass == null) ? (stringClass = loadClass(toDecodedString(xorChars("")))) : stringClass
    }; // stringArgTypes
    noArgTypes = new Class[]{};
    singleArg = new Object[1];
    noArgs = new Object[]{};
  } // static


  /**
   * Creates an instance.<br>
   * The underlying 'real' editor is a combo-box.
   */
  public PropertyCellEditor()
  {
    super(new JComboBox());
    // init. field 
    
    label = new JLabel();
    editButton = new JButton();
    
    comboBox = (JComboBox)getComponent();
    
    // assign delegates
    comboDelegate = delegate;
    customDelegate = new LabelEditorDelegate(this);

    // build-up the panel
    buildPanel();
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
    catch (ClassNotFoundException ex)
    {
      // a blank name names no class
      return null;
    } //
  } // loadClass

  /**
   * Returns the new property value.<br>
   *
   * @return The new property value.
   */
  public Object getCellEditorValue()
  {
    return value;
  } // getCellEditorValue

  public static PropertyCellEditor getInstance()
  {
    return INSTANCE;
  } // getInstance

  /**
   * If the property editor of the edited property provides tags, returns a combo-box holding these
   * tags. Otherwise, if the property editor supports a custom editor, returns a panel with a button
   * that shows a dialog with that custom editor when pressed. Else returns <code>null</code>.
   *
   * @param table A table to be edited.
   * @param value The value of the edited cell.
   * @param isSelected Whether the cell is selected.
   * @param row The row that holds the value to be edited.
   * @param column The column of the edited cell.
   * @return A <code>Component</code> that let the user to edit the value of the selected cell.
   */
  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
                                               int row, int column)
  {
    Component result;
    String[] tags;
    int i;
    JComboBox tmpCombo;

    result = null;

    // get the property data
    BeanPropertyTableModel model = (BeanPropertyTableModel)table.getModel();
    Object propertyValue = model.getPropertyValue(row);
    propertyDescriptor = model.getPropertyDescriptor(row);
    propertyClass = model.getPropertyClass(row);

    // get the editor to edit that selected property
    propertyEditor = PropertyValueRenderer.getPropertyEditor(propertyDescriptor);
    this.table = table;

    // a combo-box editor?
    if( (propertyEditor != null) && (propertyEditor.getTags() != null) )
    {
      editorComponent = comboBox;
      delegate = comboDelegate;
      result = super.getTableCellEditorComponent(table, value, isSelected, row, column);
      tmpCombo = (JComboBox)getComponent();
      tmpCombo.removeAllItems();
      tags = propertyEditor.getTags();
      for( i = 0; i < tags.length; i++ )
        tmpCombo.addItem(tags[i]);
      propertyEditor.setValue(propertyValue);
      tmpCombo.setSelectedItem(propertyEditor.getAsText());
    } // if
    // a custom editor?
    else if( (propertyEditor != null) && propertyEditor.supportsCustomEditor() &&
             (propertyEditor.getCustomEditor() != null) )
    {
      SwingUtilities.updateComponentTreeUI(panel);
      editorComponent = panel;
      delegate = customDelegate;
      propertyEditor.setValue(propertyValue);
      result = super.getTableCellEditorComponent(table, value, isSelected, row, column);
    } // if

    return result;
  } // getTableCellEditorComponent

  public Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected,
                                              boolean expanded, boolean leaf, int row)
  {
    return super.getTreeCellEditorComponent(tree, value, isSelected, expanded, leaf, row);
  } // getTreeCellEditorComponent

  /**
   * Builds the panel holding the label and the edit button.<br>
   */
  protected void buildPanel()
  {
    panel = new JPanel();
    panel.setOpaque(false);
    panel.setLayout( new BorderLayout());
    try
    {
      panel.add(label, texts[1]);
      panel.add(editButton, texts[0]);
    } //
    catch( IllegalArgumentException exp )
    {
      exp.printStackTrace();
    } // try/catch
    editButton.setText(texts[2]);
    editButton.setMargin(new Insets(0, 0, 0, 0));
    editButton.setFocusable(false);
    editButton.addActionListener(new EditorButtonListener(this));
  } // buildPanel

  /**
   * Pop a dialog allowing the user to edit a property value.
   */
  protected void showCustomEditorDialog()
  {
    JComponent custom = (JComponent)propertyEditor.getCustomEditor();
    SwingUtilities.updateComponentTreeUI(custom);
    if( OkCancelHelpDialog.executeModal(table, propertyDescriptor.getDisplayName(), custom) == 1 )
    {
      stopCellEditing();
      if( BeanPropertyTableModel.compatMode )
        cancelCellEditing();
    } //
    else
      cancelCellEditing();
  } // showCustomEditorDialog

  /**
   * Builds the new property value, from the Java initialization string of the property editor if
   * any, else with the non-parameterized constructor of the property class.
   *
   * @return Whether stopping is allowed or not.
   */
  public boolean stopCellEditing()
  {
    Constructor cons;
    String javaCreationString;

    if( super.getCellEditorValue() != null )
    {
      if( propertyEditor.getTags() != null )
        propertyEditor.setAsText((String)super.getCellEditorValue());

      // build the an instance of the property select by the user
      try
      {
        javaCreationString = propertyEditor.getJavaInitializationString();
        // ... from text
        if( javaCreationString != null )
        {
          cons = propertyClass.getConstructor(stringArgTypes);
          singleArg[0] = javaCreationString;
          value = cons.newInstance( singleArg);

          if( BeanPropertyTableModel.compatMode )
          {
            cons = propertyClass.getConstructor(noArgTypes);
            value = cons.newInstance(noArgs);
          } // if
        } //
        // ... or from a non-parameterized constructor
        else
        {
          cons = propertyClass.getConstructor(noArgTypes);
          value = cons.newInstance(noArgs);
        } // if
      } //
      catch( Exception exp )
      {
        Toolkit.getDefaultToolkit().beep();
        exp.printStackTrace();
        return false;
      } // try/catch
    } // if

    return super.stopCellEditing();
  } // stopCellEditing

  /**
   * Unmasks the single character of a one-character encoded text.<br>
   */
  private static char[] xorChars(final String text) 
  {
    char[] ret = text.toCharArray();
    switch (ret.length) {
       case 1: ret[0] ^= 0x54; break;
    } // switch
       
    return ret;
  } // xorChars

  /**
   * Decodes the given characters into an interned string.<br>
   */
  private static String toDecodedString(final char[] aCryptedChars)
  {
    int i;

    for( i = 0; true; i++ )
    {
      if( i < aCryptedChars.length )
        aCryptedChars[i] ^= encrptedChars[i%5];
      else
        break;
    } // for

    return new String(aCryptedChars).intern();
  } // toDecodedString

  /**
   * A delegate for a label displayed by a cell editor.<br>
   * <p>
   */
  static class LabelEditorDelegate extends DefaultCellEditor.EditorDelegate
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

} // PropertyCellEditor
