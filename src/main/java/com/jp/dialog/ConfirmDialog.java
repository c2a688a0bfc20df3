/*
 * Builds a modal dialog with one confirm button under a ContentPanel, and forwards every text,
 * icon, level and info accessor to that panel, so the dialog keeps no display state of its own.
 * The static block fills the title and button text before any instance exists, and each
 * constructor then calls initComponents, which reads them. showModal sets the info, sizes, centers
 * and shows the dialog, blocking until confirm hides it, then disposes it. ConfirmListener routes
 * the button's click to confirm.
 */
package com.jp.dialog;

import dev.gui.JCDialog;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.accessibility.AccessibleContext;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class ConfirmDialog
  extends JCDialog
{
  /**
   * Made the root pane's default button, so Enter also triggers confirm.
   */
  protected JButton okButton = new JButton();
  /**
   * Holds everything displayed; the getters and setters below delegate to it.
   */
  protected ContentPanel content = new ContentPanel();
  protected JPanel panel = new JPanel();
  /**
   * Index 0 is the button text and index 1 the title; set once by the static block.
   */
  private static String[] decodedStrings;

  public ConfirmDialog(Frame frame)
  {
    super(frame);
    // A failure while building components is printed and swallowed, so the dialog is still
    // created, possibly without its title, button or modality.
    try
    {
      initComponents();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public ConfirmDialog(Component parent)
  {
    this(JOptionPane.getFrameForComponent(parent));
  }

  public ConfirmDialog()
  {
    // A null argument picks the Frame constructor, since Frame is the more specific type, so no
    // parent frame is used.
    this(null);
  }

  @Override
  public boolean areFocusTraversalKeysSet(int id) {
    return content.areFocusTraversalKeysSet(id);
  }

  void confirm(ActionEvent event) {
    // Records result 1 before hiding; with a modal dialog, hiding lets the blocked
    // setVisible(true) in showModal return.
    setModalResult(1);
    setVisible(false);
  }

  public static void showModal(ConfirmDialog dialog, InfoRecord info) {
    // The finally block disposes the dialog even if setting info or showing throws, so each dialog
    // is used for one showing only.
    try {
      dialog.setInfo(info);
      dialog.pack();
      dialog.centerOnScreen();
      dialog.setVisible(true);
    }
    finally {
      dialog.dispose();
    }
  }

  public static void showWithParent(Component parent, InfoRecord info)
  {
    showModal(new ConfirmDialog(parent), info);
  }

  public static void show(Component parent) {
    // Passes null info, which reaches ContentPanel.setInfo unchanged.
    showWithParent(parent, null);
  }

  @Override
  public AccessibleContext getAccessibleContext()
  {
    return content.getAccessibleContext();
  }

  public String getHeaderText() {
    return content.getHeaderText();
  }

  public String getBodyText() {
    return content.getBodyText();
  }

  public String getNoteText() {
    return content.getNoteText();
  }

  public String getFooterText() {
    return content.getFooterText();
  }

  public InfoRecord getInfo() {
    return content.getInfo();
  }

  public Icon getIcon() {
    return content.getIcon();
  }

  public int getLevel() {
    return content.getLevel();
  }

  public String getSubtitle() {
    return content.getSubtitle();
  }

  public String getHint() {
    return content.getHint();
  }

  public String getSummary() {
    return content.getSummary();
  }

  public String getDetail() {
    return content.getDetail();
  }

  public String getLabel() {
    return content.getLabel();
  }

  private void initComponents()
    throws Exception
  {
    setTitle(decodedStrings[1]);
    setResizable(false);
    setModal(true);
    okButton.setText(decodedStrings[0]);
    okButton.addActionListener(new ConfirmListener(this));

    panel.setLayout(new GridBagLayout());
    getContentPane().add(panel);

    // Anchor 10 is CENTER and fill 1 is BOTH, so the content fills row 0.
    panel.add(content, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 10, 1, new Insets(0, 0, 0, 0), 0, 0));

    // Fill 0 keeps the button at its natural size in row 1, with a 5-pixel bottom inset.
    panel.add(okButton, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, 10, 0, new Insets(0, 0, 5, 0), 0, 0));

    this.okButton.setDefaultCapable(true);
    getRootPane().setDefaultButton(this.okButton);
    this.okButton.requestFocus();
  }

  public void setHeaderText(String text) {
    content.setHeaderText(text);
  }

  public void setBodyText(String text) {
    content.setBodyText(text);
  }

  public void setFooterText(String text) {
    content.setFooterText(text);
  }

  public void setNoteText(String text) {
    content.setNoteText(text);
  }

  public void setInfo(InfoRecord info) {
    content.setInfo(info);
  }

  public void setIcon(Icon icon) {
    content.setIcon(icon);
  }

  public void setLevel(int level) {
    content.setLevel(level);
  }

  public void setSubtitle(String text) {
    content.setSubtitle(text);
  }

  public void setHint(String text) {
    content.setHint(text);
  }

  public void setSummary(String text) {
    content.setSummary(text);
  }

  public void setDetail(String text) {
    content.setDetail(text);
  }

  public void setLabel(String text) {
    content.setLabel(text);
  }

  // XOR-decodes the button text and the dialog title
  static {
    // Each character is XORed with a key chosen by its index mod 5; for example index 7 gives 7 %
    // 5 = 2 and uses 0x6A, while index 9 gives 4 and falls to the default 0x49.
    String[] strings = new String[2];
    char[] chars = "".toCharArray();
    for (int i = 0; chars.length > i; i++) {
      char c = chars[i];
      switch (i % 5) {
      case 0:
        c = (char)(c ^ 0x60);
        break;
      case 1:
        c = (char)(c ^ 0x50);
        break;
      case 2:
        c = (char)(c ^ 0x6A);
        break;
      case 3:
        c = (char)(c ^ 0x19);
        break;
      default:
        c = (char)(c ^ 0x49);
      }

      chars[i] = c;
    }
    // Interning makes equal results share one String instance.
    strings[0] = new String(chars).intern();

    chars = "".toCharArray();
    for (int i = 0; chars.length > i; i++)
    {
      char c = chars[i];
      switch (i % 5) {
      case 0:
        c = (char)(c ^ 0x60);
        break;
      case 1:
        c = (char)(c ^ 0x50);
        break;
      case 2:
        c = (char)(c ^ 0x6A);
        break;
      case 3:
        c = (char)(c ^ 0x19);
        break;
      default:
        c = (char)(c ^ 0x49);
      }

      chars[i] = c;
    }
    strings[1] = new String(chars).intern();
    decodedStrings = strings;
  }
}
