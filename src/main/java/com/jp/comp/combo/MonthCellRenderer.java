/*
 * Shows an Integer month item as a name from CalendarUtil in the locale of the owning
 * MonthComboBox, so changing that box's locale changes the text on the next repaint.
 */
package com.jp.comp.combo;

import dev.util.CalendarUtil;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class MonthCellRenderer extends DefaultListCellRenderer {

    protected MonthComboBox monthBox;

    public MonthCellRenderer(MonthComboBox monthBox) {
        this.monthBox = monthBox;
    }

    public Component getListCellRendererComponent(JList list, Object value,
            int index, boolean isSelected, boolean cellHasFocus) {
        super.getListCellRendererComponent(list, value, index, isSelected,
                cellHasFocus);

        // set the month text
        setText(CalendarUtil.getMonthName((Integer) value, monthBox
                .getLocale()));
        return this;
    }
}
