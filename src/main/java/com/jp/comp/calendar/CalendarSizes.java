package com.jp.comp.calendar;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * Sizes of the caption bar: both groups of arrow buttons take the same size, so the caption
 * stays centred.
 */
class CalendarSizes {
	static final Dimension PREFERRED_SIZE = new Dimension(52, 20);

	JPanel createButtonGroup() {
		return new PreferredSizePanel(this, null);
	}
}
