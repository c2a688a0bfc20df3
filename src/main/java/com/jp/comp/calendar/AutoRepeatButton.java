/*
 * Flat button that attaches auto-repeat behaviour to itself when constructed.
 */
package com.jp.comp.calendar;

import dev.gui.ButtonAutoRepeatSupport;
import dev.gui.FlatButton;

public class AutoRepeatButton extends FlatButton {
    public AutoRepeatButton() {
    	new ButtonAutoRepeatSupport(this);
    }
}
