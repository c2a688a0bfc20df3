/*
 * Places a title label above a text area that is read-only and wraps at word boundaries inside a
 * scroll pane. setEditorText and setEditorTitle fill the two parts.
 */
package com.jp.dialog;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The content of a text property's editor dialog: a title over the text,
 * which is shown read-only.
 */
public class EditorDialog
  extends JPanel
{
  protected JLabel titleLabel = new JLabel();
  protected JTextArea textArea = new JTextArea();

  public EditorDialog()
  {
    super(new BorderLayout(0, 5));
    setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    textArea.setEditable(false);
    textArea.setLineWrap(true);
    textArea.setWrapStyleWord(true);
    JScrollPane scrollPane = new JScrollPane(textArea);
    // The preferred size is set on the scroll pane, not on the area, so a long text scrolls
    // instead of enlarging the dialog.
    scrollPane.setPreferredSize(new Dimension(300, 150));
    add(titleLabel, BorderLayout.NORTH);
    add(scrollPane, BorderLayout.CENTER);
  }

  public void setEditorText(String text)
  {
    textArea.setText(text);
    // Moves the caret to the start so that the view shows the top of a long text rather than its
    // end.
    textArea.setCaretPosition(0);
  }

  public void setEditorTitle(String title)
  {
    titleLabel.setText(title);
  }
}
