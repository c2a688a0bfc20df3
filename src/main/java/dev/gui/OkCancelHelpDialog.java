package dev.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A modal dialog with OK, Cancel and Help buttons under its content. OK closes it with
 * RESULT_OK when the content allows (see {@link JCDialog.CloseController}), Cancel with
 * RESULT_CANCEL; Help shows the content's help when it is a {@link ComponentHelpDelegate}.
 */
public class OkCancelHelpDialog extends JCDialog {

   protected JComponent fContent;
   protected JButton    fOkButton     = new JButton(UIManager.getString("OptionPane.okButtonText"));
   protected JButton    fCancelButton = new JButton(UIManager.getString("OptionPane.cancelButtonText"));
   protected JButton    fHelpButton   = new JButton(UIManager.getString("FileChooser.helpButtonText"));

   public OkCancelHelpDialog(Frame owner, String title, JComponent content) {
      super(owner, title, true);
      fContent = content;
      OkCancelHelpListener listener = new OkCancelHelpListener(this);
      fOkButton.addActionListener(listener);
      fCancelButton.addActionListener(listener);
      fHelpButton.addActionListener(listener);
      fHelpButton.setEnabled(content instanceof ComponentHelpDelegate
               && ((ComponentHelpDelegate) content).isHelpAvailable());
      JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      buttons.add(fOkButton);
      buttons.add(fCancelButton);
      buttons.add(fHelpButton);
      getContentPane().add(content, BorderLayout.CENTER);
      getContentPane().add(buttons, BorderLayout.SOUTH);
      setDefaultButton(fOkButton);
   }

   void buttonPressed(Object button) {
      if (button == fHelpButton) {
         ((ComponentHelpDelegate) fContent).showHelp(fContent);
      } else if (button == fCancelButton) {
         setModalResult(RESULT_CANCEL);
         setVisible(false);
      } else if (canClose()) {
         setModalResult(RESULT_OK);
         setVisible(false);
      }
   }

   /**
    * Find parent frame and run the dialog around the content.
    * 
    * @return int modal result: RESULT_OK, RESULT_CANCEL or RESULT_NONE
    */
   public static int executeModal(Component owner, String title, JComponent content) {
      OkCancelHelpDialog dialog = new OkCancelHelpDialog(
               JOptionPane.getFrameForComponent(owner), title, content);
      try {
         return executeModal(dialog, null);
      } finally {
         dialog.dispose();
      }
   }
}
