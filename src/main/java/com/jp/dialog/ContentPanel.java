/*
 * Lays out the body of a dialog. One icon cell on the left spans all rows, and fourteen text
 * labels are stacked in one column to its right; each label stays hidden until it is given
 * non-null text. Five of the labels display an InfoRecord, which setInfo and a mouse click
 * (through MouseClickForwarder and info.refresh) send through updateInfo. updateIcon picks the
 * icon, preferring an explicit icon over the look and feel's icon for the level.
 */
package com.jp.dialog;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * The content of an info dialog: an icon beside a column of texts (header,
 * subtitle, body, the info record, note, detail, summary, hint, label and
 * footer). A text that is not set is not shown. Without an icon the level, a
 * JOptionPane message type, chooses the look and feel's icon. A click on the
 * panel refreshes the info record.
 */
public class ContentPanel
  extends JPanel
{
  /**
   * Indexed by level: 0 error, 1 information, 2 warning, 3 question, matching JOptionPane's
   * ERROR_MESSAGE to QUESTION_MESSAGE values.
   */
  protected static final String[] LEVEL_ICONS = { "OptionPane.errorIcon", "OptionPane.informationIcon",
    "OptionPane.warningIcon", "OptionPane.questionIcon" };

  protected JLabel iconLabel = new JLabel();
  protected JLabel headerLabel = new JLabel();
  protected JLabel subtitleLabel = new JLabel();
  protected JLabel bodyLabel = new JLabel();
  protected JLabel nameLabel = new JLabel();
  protected JLabel codeLabel = new JLabel();
  protected JLabel ownerLabel = new JLabel();
  protected JLabel createdLabel = new JLabel();
  protected JLabel expiryLabel = new JLabel();
  protected JLabel noteLabel = new JLabel();
  protected JLabel detailLabel = new JLabel();
  protected JLabel summaryLabel = new JLabel();
  protected JLabel hintLabel = new JLabel();
  protected JLabel labelLabel = new JLabel();
  protected JLabel footerLabel = new JLabel();
  protected InfoRecord info;
  protected Icon icon;
  /**
   * -1 lies outside LEVEL_ICONS, so no icon is shown until an icon or a level from 0 to 3 is set.
   */
  protected int level = -1;

  public ContentPanel()
  {
    super(new GridBagLayout());
    setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    headerLabel.setFont(headerLabel.getFont().deriveFont(Font.BOLD));
    JLabel[] texts = { headerLabel, subtitleLabel, bodyLabel, nameLabel, codeLabel, ownerLabel, createdLabel,
      expiryLabel, noteLabel, detailLabel, summaryLabel, hintLabel, labelLabel, footerLabel };
    // The icon spans texts.length rows so that it sits beside the whole column, anchored at the
    // top, with a 10-pixel gap to the texts.
    add(iconLabel, new GridBagConstraints(0, 0, 1, texts.length, 0.0D, 0.0D, GridBagConstraints.NORTH,
      GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
    for (int i = 0; i < texts.length; i++)
    {
      // Column 1, row i: the array order is the top-to-bottom order, and weightx 1.0 gives the
      // texts all the extra width.
      add(texts[i], new GridBagConstraints(1, i, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST,
        GridBagConstraints.HORIZONTAL, new Insets(0, 0, 2, 0), 0, 0));
      // Every text starts hidden; only showText with a non-null text reveals it.
      texts[i].setVisible(false);
    }
    // With no icon and level -1, this hides the icon label, so an empty panel reserves no space
    // for an icon.
    updateIcon();
    addMouseListener(new MouseClickForwarder(this));
  }

  /**
   * Does nothing without a record; otherwise the record reloads itself and its fields are shown
   * again.
   */
  void handleMouseClick(MouseEvent event)
  {
    if (info != null)
    {
      info.refresh();
      updateInfo();
    }
  }

  protected void showText(JLabel label, String text)
  {
    label.setText(text);
    // A null text hides the label, and GridBagLayout then gives its row no height.
    label.setVisible(text != null);
  }

  protected String formatDate(Date date)
  {
    // Uses the medium date style in the panel's locale; a null date gives null, so showText hides
    // the label.
    return (date != null) ? DateFormat.getDateInstance(DateFormat.MEDIUM, getLocale()).format(date) : null;
  }

  /**
   * Shows the record's fields; an expired record's expiry date is red, an inactive record is greyed.
   */
  protected void updateInfo()
  {
    showText(nameLabel, (info != null) ? info.getName() : null);
    showText(codeLabel, (info != null) ? info.getCode() : null);
    showText(ownerLabel, (info != null) ? info.getOwner() : null);
    showText(createdLabel, (info != null) ? formatDate(info.getCreatedDate()) : null);
    showText(expiryLabel, (info != null) ? formatDate(info.getExpiryDate()) : null);
    // Otherwise the label takes nameLabel's colour, which also resets the red once the record is
    // no longer expired.
    expiryLabel.setForeground((info != null && info.isExpired()) ? Color.red : nameLabel.getForeground());
    // With no record the labels stay enabled, but they are hidden anyway because every text is
    // null.
    boolean active = (info == null) || info.isActive();
    nameLabel.setEnabled(active);
    codeLabel.setEnabled(active);
    ownerLabel.setEnabled(active);
    createdLabel.setEnabled(active);
    expiryLabel.setEnabled(active);
  }

  protected void updateIcon()
  {
    Icon shown = icon;
    // An explicit icon wins. The level counts only when the icon is null and the level is 0 to 3;
    // for example, level 2 gives the look and feel's warning icon.
    if (shown == null && level >= 0 && level < LEVEL_ICONS.length)
      shown = UIManager.getIcon(LEVEL_ICONS[level]);
    iconLabel.setIcon(shown);
    iconLabel.setVisible(shown != null);
  }

  public String getHeaderText()
  {
    return headerLabel.getText();
  }

  public void setHeaderText(String text)
  {
    showText(headerLabel, text);
  }

  public String getBodyText()
  {
    return bodyLabel.getText();
  }

  public void setBodyText(String text)
  {
    showText(bodyLabel, text);
  }

  public String getNoteText()
  {
    return noteLabel.getText();
  }

  public void setNoteText(String text)
  {
    showText(noteLabel, text);
  }

  public String getFooterText()
  {
    return footerLabel.getText();
  }

  public void setFooterText(String text)
  {
    showText(footerLabel, text);
  }

  public String getSubtitle()
  {
    return subtitleLabel.getText();
  }

  public void setSubtitle(String text)
  {
    showText(subtitleLabel, text);
  }

  public String getHint()
  {
    return hintLabel.getText();
  }

  public void setHint(String text)
  {
    showText(hintLabel, text);
  }

  public String getSummary()
  {
    return summaryLabel.getText();
  }

  public void setSummary(String text)
  {
    showText(summaryLabel, text);
  }

  public String getDetail()
  {
    return detailLabel.getText();
  }

  public void setDetail(String text)
  {
    showText(detailLabel, text);
  }

  public String getLabel()
  {
    return labelLabel.getText();
  }

  public void setLabel(String text)
  {
    showText(labelLabel, text);
  }

  public InfoRecord getInfo()
  {
    return info;
  }

  public void setInfo(InfoRecord info)
  {
    this.info = info;
    // The shown fields update at once; a null record hides all five record labels.
    updateInfo();
  }

  public Icon getIcon()
  {
    return icon;
  }

  public void setIcon(Icon icon)
  {
    this.icon = icon;
    updateIcon();
  }

  public int getLevel()
  {
    return level;
  }

  public void setLevel(int level)
  {
    this.level = level;
    updateIcon();
  }
}
