/*
 * Property change listener that refreshes the shared day cell renderer's UI when a property with
 * the stored name changes.
 */
package com.jp.comp.calendar;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/** Receives notifications when properties come. */
class PropertyUpdateListener implements PropertyChangeListener {
    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        // Events for any other property name are ignored.
        if (evt.getPropertyName().equals(encoded)) {
            DayCellRenderer.instance.updateUI();
        }
    }
    
    private static String encoded = "";

}
