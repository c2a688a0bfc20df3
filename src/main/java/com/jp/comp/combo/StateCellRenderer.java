/*
 * Draws StateComboBox items. When the box shows names, a code found in STATE_LIST becomes that
 * code, a separator and the STATE_NAME_LIST entry at the same index. Other values are drawn as
 * given.
 */
package com.jp.comp.combo;

import java.awt.Component;
import java.util.Arrays;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

class StateCellRenderer extends DefaultListCellRenderer {

	private final StateComboBox stateCombo;

	StateCellRenderer(StateComboBox stateCombo) {
		this.stateCombo = stateCombo;
	}

	public Component getListCellRendererComponent(JList list, Object value,
            int index, boolean isSelected, boolean cellHasFocus) {

		// A linear search with equals runs on every render, and null simply gives -1.
		int i = Arrays.asList(StateComboBox.STATE_LIST).indexOf(value);
		if (stateCombo.isShowNames() && i >= 0) {
			value = StateComboBox.STATE_LIST[i] + separator
					+ StateComboBox.STATE_NAME_LIST[i];
		}

		super.getListCellRendererComponent(list, value, index, isSelected,
                cellHasFocus);
		return this;
	}

	private static String separator;
	static {
		char[] c = "".toCharArray();
		int d;

		// decode the separator
		for (d = 0; d < c.length; d++) {
			// Built once at class load, before any render, by XORing each character with one of
			// five key characters chosen by position modulo 5.
			c[d] ^= (char) ((d % 5 == 0) ? '\\' :
				(d % 5 == 1) ? 'h' :
				(d % 5 == 2) ? 'a' :
				(d % 5 == 3) ? '<' :
					'N');
		}

		separator = new String(c).intern();
	}
}
