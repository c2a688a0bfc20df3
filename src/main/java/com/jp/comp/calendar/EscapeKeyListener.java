/*
 * Key listener that closes any open popup menu path when Escape is pressed.
 */
package com.jp.comp.calendar;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.MenuSelectionManager;

/**
 * Handles ESC key to close Combo's popup.
 * 
 */
class EscapeKeyListener extends KeyAdapter {
    private final CalendarBase2 calendarPanel;

    EscapeKeyListener(final CalendarBase2 calendarPanel) {
        this.calendarPanel = calendarPanel;
    }

    public void keyPressed(final KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            // Clearing the default manager's selected path closes every open menu or popup, not
            // only the calendar's.
            MenuSelectionManager.defaultManager().clearSelectedPath();
        }
    }
}
