/*
 * Edits one CalendarDay through a form of text fields, combo boxes and two colour buttons. toForm
 * copies the day into the widgets and into fForeground and fBackground, and fromForm writes them
 * back, creating a day if none is set. setCalendarDay only stores the reference, so a caller sets
 * the day, calls toForm, and after editing calls fromForm before getCalendarDay. The colours are
 * held in the two fields rather than in a widget, and showColors paints them onto the buttons.
 * Apply only signals the editor and writes nothing into the day.
 */
package com.jp.samples.comp.calendarnew;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * Custom editor of the CalendarDayPropertyEditor: a form for the tooltip, border, font style,
 * colours and icon of a day. A colour button opens a colour chooser (Cancel takes the colour off);
 * the icon is an image file. Apply tells the editor that the editing is done.
 */
public class DayPropertiesPanel extends JPanel implements ActionListener {
    /**
     * Index i of the border combo maps to BORDERS[i], so the two arrays must keep the same length
     * and order; entry 0, None, is a null border.
     */
    protected static final String[] BORDER_NAMES = { "None", "Line", "Raised bevel", "Lowered bevel", "Etched" };
    protected static final Border[] BORDERS = { null, BorderFactory.createLineBorder(Color.black),
            BorderFactory.createRaisedBevelBorder(), BorderFactory.createLoweredBevelBorder(), BorderFactory.createEtchedBorder() };
    /** Indexed by the font style: Font.PLAIN, BOLD, ITALIC, BOLD | ITALIC. */
    protected static final String[] FONT_STYLES = { "Plain", "Bold", "Italic", "Bold italic" };

    protected CalendarDayPropertyEditor fEditor;
    protected CalendarDay fCalendarDay;

    protected JTextField fToolTipField = new JTextField(20);
    protected JComboBox fBorderBox = new JComboBox(BORDER_NAMES);
    protected JComboBox fFontStyleBox = new JComboBox(FONT_STYLES);
    protected JButton fForegroundButton = new JButton();
    protected JButton fBackgroundButton = new JButton();
    protected JTextField fIconField = new JTextField(20);
    protected JButton fApplyButton = new JButton("Apply");

    /**
     * The colours being edited; null means no colour and is shown as None on the button.
     */
    protected Color fForeground;
    protected Color fBackground;

    public DayPropertiesPanel(CalendarDayPropertyEditor pEditor) {
        super(new BorderLayout());
        fEditor = pEditor;

        JPanel form = new JPanel(new GridLayout(0, 2, 4, 4));
        form.add(new JLabel("Tooltip"));
        form.add(fToolTipField);
        form.add(new JLabel("Border"));
        form.add(fBorderBox);
        form.add(new JLabel("Font style"));
        form.add(fFontStyleBox);
        form.add(new JLabel("Foreground"));
        form.add(fForegroundButton);
        form.add(new JLabel("Background"));
        form.add(fBackgroundButton);
        form.add(new JLabel("Icon file"));
        form.add(fIconField);
        add(form, BorderLayout.CENTER);

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(fApplyButton);
        add(buttons, BorderLayout.SOUTH);

        fForegroundButton.addActionListener(this);
        fBackgroundButton.addActionListener(this);
        fApplyButton.addActionListener(this);
        // At this point fCalendarDay is still null, so the form starts from the values of a new
        // CalendarDay.
        toForm();
    }

    public void actionPerformed(ActionEvent pEvent) {
        if (pEvent.getSource() == fApplyButton) {
            // The day stays unchanged until fromForm is called.
            fEditor.setEditingDone(true);
        } else if (pEvent.getSource() == fForegroundButton) {
            // The chooser opens on the current colour, and its result is stored even when it is
            // null.
            fForeground = JColorChooser.showDialog(this, "Foreground", fForeground);
            showColors();
        } else {
            // Any other source is the background button, the only other button this panel listens
            // to.
            fBackground = JColorChooser.showDialog(this, "Background", fBackground);
            showColors();
        }
    }

    /**
     * Writes the form into the edited day, a new one when none is set.
     * A border or icon that the form cannot show is kept.
     */
    public void fromForm() {
        if (fCalendarDay == null) {
            fCalendarDay = new CalendarDay();
        }
        String toolTipText = fToolTipField.getText();
        // An empty field is stored as null rather than as an empty tooltip; the text is not
        // trimmed, so blanks count as text.
        fCalendarDay.setToolTipText(toolTipText.length() == 0 ? null : toolTipText);
        // -1 means no selection, which toForm sets for a border not in BORDERS, so the day's
        // border is left as it is.
        if (fBorderBox.getSelectedIndex() >= 0) {
            fCalendarDay.setBorder(BORDERS[fBorderBox.getSelectedIndex()]);
        }
        // The index is stored as the style, e.g. Bold italic at index 3 equals Font.BOLD |
        // Font.ITALIC (1 | 2).
        fCalendarDay.setFontStyle(fFontStyleBox.getSelectedIndex());
        fCalendarDay.setForeground(fForeground);
        fCalendarDay.setBackground(fBackground);
        String iconFile = fIconField.getText().trim();
        // Compares the trimmed path with what getIconFile reports for the current icon, so an
        // unchanged field keeps the existing icon object and a blank field removes it.
        if (!iconFile.equals(getIconFile(fCalendarDay.getIcon()))) {
            fCalendarDay.setIcon(iconFile.length() == 0 ? null : new ImageIcon(iconFile));
        }
    }

    /**
     * Shows the edited day in the form, or an empty form when there is none.
     */
    public void toForm() {
        // A new CalendarDay supplies the default values when no day is being edited.
        CalendarDay calendarDay = (fCalendarDay == null ? new CalendarDay() : fCalendarDay);
        fToolTipField.setText(calendarDay.getToolTipText() == null ? "" : calendarDay.getToolTipText());
        // indexOf matches with equals and gives -1 for a border not in the table, which leaves the
        // combo with no selection.
        fBorderBox.setSelectedIndex(Arrays.asList(BORDERS).indexOf(calendarDay.getBorder()));
        fFontStyleBox.setSelectedIndex(calendarDay.getFontStyle());
        fForeground = calendarDay.getForeground();
        fBackground = calendarDay.getBackground();
        fIconField.setText(getIconFile(calendarDay.getIcon()));
        showColors();
    }

    /**
     * The ImageIcon file name constructor sets the description to that name, so an icon loaded
     * from the field shows the same path again.
     */
    protected String getIconFile(Icon pIcon) {
        if (pIcon instanceof ImageIcon && ((ImageIcon)pIcon).getDescription() != null) {
            return ((ImageIcon)pIcon).getDescription();
        }
        return (pIcon == null ? "" : pIcon.toString());
    }

    /**
     * A null colour clears the button background and labels it None; a set colour becomes the
     * background, with no text.
     */
    protected void showColors() {
        fForegroundButton.setText(fForeground == null ? "None" : "");
        fForegroundButton.setBackground(fForeground);
        fBackgroundButton.setText(fBackground == null ? "None" : "");
        fBackgroundButton.setBackground(fBackground);
    }

    public CalendarDay getCalendarDay() {
        return fCalendarDay;
    }

    /**
     * The widgets are not refreshed here; toForm must follow to show the new day.
     */
    public void setCalendarDay(CalendarDay pCalendarDay) {
        fCalendarDay = pCalendarDay;
    }
}
