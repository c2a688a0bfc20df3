/*
 * Lists months as Integer items 0 to 11 and draws them by name through MonthCellRenderer. The
 * model constructor adds no months, so that model must supply them.
 */
package com.jp.comp.combo;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

public class MonthComboBox extends JComboBox {

    public MonthComboBox(ComboBoxModel model) {
        super(model);
        setRenderer( new MonthCellRenderer(this) );
    }

    public MonthComboBox() {
        super();
        setRenderer( new MonthCellRenderer(this) );
        populateMonths();
    }

    // add the twelve months, numbered from 0
    protected void populateMonths() {
        for(int i = 0; i<12; i++) {
            addItem( new Integer(i) );
        }
    }

    public int getMonth() {
        return ((Integer)getSelectedItem()).intValue();
    }

    public void setMonth(int month) {
        // Integer equality is by value, so a new Integer matches the stored item. A month outside
        // 0 to 11 is not in the list and leaves the selection unchanged.
        setSelectedItem(new Integer(month));
    }
}
