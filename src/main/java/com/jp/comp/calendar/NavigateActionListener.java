/*
 * Action listener for a ButtonPanel that calls navigate on the panel's navigator, ignoring the
 * event while the navigator is null.
 */
package com.jp.comp.calendar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NavigateActionListener implements ActionListener {
    private final ButtonPanel pan;

    NavigateActionListener(ButtonPanel pan) {
        this.pan = pan;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        if (pan.navigator != null) {
            pan.navigator.navigate();
        }
    }
}
