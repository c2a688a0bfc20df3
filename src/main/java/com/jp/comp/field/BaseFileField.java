package com.jp.comp.field;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A component, usually a text field, with a 'browse' button beside it. A click on the button
 * is passed on to the action listeners as an action event of this field, with the button's
 * action command.<br>
 */
public class BaseFileField extends JPanel
{
  /** The accompanied component. */
  protected JComponent component;

  /** The 'browse' button, showing a folder icon. */
  protected JButton browseButton;

  /** The action listeners, called in the order they were added. */
  protected ActionListener actionListener;

  /**
   * Creates an instance.<br>
   *
   * @param comp The component to accompany with the 'browse' button.
   */
  public BaseFileField(JComponent comp)
  {
    super(new BorderLayout(2, 0));
    component = comp;
    browseButton = new JButton(UIManager.getIcon("FileView.directoryIcon"));
    browseButton.addActionListener(new BrowseButtonListener(this));
    add(component, BorderLayout.CENTER);
    add(browseButton, BorderLayout.EAST);
  } // constructor

  public synchronized void addActionListener(ActionListener l)
  {
    actionListener = AWTEventMulticaster.add(actionListener, l);
  } // addActionListener

  public synchronized void removeActionListener(ActionListener l)
  {
    actionListener = AWTEventMulticaster.remove(actionListener, l);
  } // removeActionListener

  /**
   * Tells the action listeners of an action of this field.<br>
   *
   * @param command The action command.
   */
  protected void fireActionPerformed(String command)
  {
    if( actionListener != null )
      actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command));
  } // fireActionPerformed

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    component.setEnabled(enabled);
    browseButton.setEnabled(enabled);
  } // setEnabled

} // BaseFileField
