/*
 * Edits the CalendarDay stored for a Date property value through a DayPropertiesPanel that is
 * built lazily. setValue loads the stored day into the panel and clears the done flag. Once a
 * caller sets the flag, the next getJavaInitializationString copies the form back and stores the
 * result in the shared map.
 */
package com.jp.samples.comp.calendarnew;

import java.awt.Component;
import java.beans.PropertyEditorSupport;
import java.util.Date;

public class CalendarDayPropertyEditor extends PropertyEditorSupport {
    
    private DayPropertiesPanel propertiesPanel;
    
    protected boolean fEditingDone = false;
    
    /** Creates a new instance of CalendarDayPropertyEditor */
    public CalendarDayPropertyEditor() {
    }
    
    public Component getCustomEditor() {
        if (propertiesPanel == null) {
            propertiesPanel = new DayPropertiesPanel(this);
        }
        
        return propertiesPanel;
    }
    
    /**
     * Returns null in every case, and its only effect is the commit. The flag is reset first, so
     * each completed edit is stored once.
     */
    public String getJavaInitializationString() {        
        if (isEditingDone()) { 
            fEditingDone = false;
            propertiesPanel.fromForm();
            CalendarDay.putCalendarDay((Date)getValue(), propertiesPanel.getCalendarDay());
        }
        
        return null;
    }
    
    public boolean isEditingDone() {
        return fEditingDone;
    }
    
    public void setEditingDone(boolean pEditingDone) {
        fEditingDone = pEditingDone;
    }
    
    public void setValue(Object pValue) {
        super.setValue(pValue);
        // Called only for its side effect of making sure propertiesPanel exists before the next
        // line uses it.
        getCustomEditor();
        propertiesPanel.setCalendarDay(CalendarDay.getCalendarDay((Date)getValue()));
        propertiesPanel.toForm();
        fEditingDone = false;
    }
    
    public boolean supportsCustomEditor() {
        return true;
    }
}
