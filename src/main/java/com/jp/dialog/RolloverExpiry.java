/*
 * Builds a modal dialog with a ContentPanel showing an info record and one right-aligned button
 * per action text. Each button's listener calls one of the onXAction methods. That method stores
 * result 1 to 4 with setModalResult and hides the dialog, which ends the modal show.
 */
package com.jp.dialog;

import dev.gui.JCDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * A modal dialog that shows an info record above up to four action buttons,
 * from the primary to the quaternary one; each closes the dialog with its
 * modal result, 1 to 4.
 */
public class RolloverExpiry
  extends JCDialog
{
  protected ContentPanel content = new ContentPanel();

  public RolloverExpiry(Component parent, InfoRecord info, String[] actionTexts)
  {
    // The owner frame is found from parent, and true makes the dialog modal.
    super(JOptionPane.getFrameForComponent(parent), true);
    content.setInfo(info);
    ActionListener[] listeners = { new PrimaryActionListener(this), new SecondaryActionListener(this),
      new TertiaryActionListener(this), new QuaternaryActionListener(this) };
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    // Texts beyond the fourth are dropped, and fewer texts give fewer buttons; for example, two
    // texts give buttons with results 1 and 2 only.
    for (int i = 0; i < actionTexts.length && i < listeners.length; i++)
    {
      JButton button = new JButton(actionTexts[i]);
      button.addActionListener(listeners[i]);
      buttons.add(button);
    }
    getContentPane().add(content, BorderLayout.CENTER);
    getContentPane().add(buttons, BorderLayout.SOUTH);
  }

  protected void close(int result)
  {
    // The result is stored before hiding, because hiding a modal dialog returns control to the
    // code that showed it.
    setModalResult(result);
    setVisible(false);
  }

  void onPrimaryAction(ActionEvent event)
  {
    close(1);
  }

  void onSecondaryAction(ActionEvent event)
  {
    close(2);
  }

  void onTertiaryAction(ActionEvent event)
  {
    close(3);
  }

  void onQuaternaryAction(ActionEvent event)
  {
    close(4);
  }
}
