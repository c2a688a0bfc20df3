/*
 * Renders each day cell of a CalendarBase2 grid with one reused JLabel. getRendererComponent first
 * resets every style an earlier cell may have left. It then applies styles in turn, each later one
 * overriding the earlier: off-month colors for weekdays, weekend colors, selection colors with
 * focus border, and finally the bold font and border for today. The borders, the cached bold font
 * and the shared instance are static, so every renderer and calendar shares them; updateUI drops
 * the cached font.
 */
package com.jp.comp.calendar;

import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class DayCellRenderer extends JLabel implements CalendarDayRenderer {

	/**
	 * Both are empty borders: the default one leaves one pixel on the right, the selected one adds
	 * no insets inside the look-and-feel focus border.
	 */
	protected static final Border defaultBorder;
	protected static final Border selectedBorder;
	/**
	 * Bold version of the table font of whichever calendar first renders today; null until then
	 * and after updateUI.
	 */
	protected static Font todayFont;
	protected static final DayCellRenderer instance;

	private static String borderKey;

	static {
		borderKey = decode("");
		UIManager.addPropertyChangeListener(new PropertyUpdateListener());
		defaultBorder = new EmptyBorder(0, 0, 0, 1);
		selectedBorder = new EmptyBorder(0, 0, 0, 0);
		instance = new DayCellRenderer();
		todayFont = null;
	}

	// XOR-decodes an obfuscated string literal
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 15;
					break;
				case 1:
					key = 75;
					break;
				case 2:
					key = 26;
					break;
				case 3:
					key = 71;
					break;
				default:
					key = 18;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public DayCellRenderer() {
		setOpaque(true);
		setHorizontalAlignment(SwingConstants.RIGHT);
		setHorizontalTextPosition(SwingConstants.CENTER);
	}

	public static DayCellRenderer getInstance() {
		return instance;
	}

	public Component getRendererComponent(CalendarBase2 calendar, CalendarDay calendarDay, boolean isSelected, boolean hasFocus) {
		resetStyle(calendar, calendarDay, isSelected, hasFocus);
		// Hidden days keep the reset colors and border but show empty text.
		if (isDayVisible(calendar, calendarDay, isSelected, hasFocus)){
			setText(calendarDay.toString());
			if (!calendarDay.isWeekend()) {
				// Weekday cells outside the month get off-month weekday colors; weekend cells take
				// their colors only from applyWeekendStyle.
				applyOffMonthStyle(calendar, calendarDay, isSelected, hasFocus);
			}
			if (calendarDay.isWeekend()) {
				applyWeekendStyle(calendar, calendarDay, isSelected, hasFocus);
			}
			if (isSelected) {
				applySelectedStyle(calendar, calendarDay, isSelected, hasFocus);
			}
			if (calendarDay.isToday()) {
				// Applied last, so today's border replaces the focus border even on a selected,
				// focused cell, while the selection colors stay.
				applyTodayStyle(calendar, calendarDay, isSelected, hasFocus);
			}
		} else {
			setText("");
		}
		// The same label is returned for every cell, so it must be painted before the next cell is
		// requested.
		return this;
	}

	protected void resetStyle(CalendarBase2 calendar, CalendarDay calendarDay, boolean isSelected, boolean hasFocus) {
		// The label is reused across cells, so a tooltip or icon set for an earlier cell is
		// cleared here.
		setToolTipText(null);
		setIcon(null);
		setFont(calendar.getTable().getFont());
		setForeground(calendar.getForeground());
		setBackground(calendar.getBackground());
		setBorder(defaultBorder);
	}	

	protected void applySelectedStyle(CalendarBase2 calendar, CalendarDay calendarDay, boolean isSelected, boolean hasFocus) {
		setForeground(calendar.getTable().getSelectionForeground());
		setBackground(calendar.getTable().getSelectionBackground());
		if (hasFocus) {
			// The focus border is fetched from UIManager under borderKey on each call, so it
			// follows look-and-feel changes.
			setBorder(BorderFactory.createCompoundBorder(UIManager.getBorder(borderKey), selectedBorder));
		} else {
			setBorder(defaultBorder);
		}
	}

	protected void applyTodayStyle(CalendarBase2 calendar, CalendarDay calendarDay, boolean isSelected, boolean hasFocus) {
	    if(todayFont==null) {
	    	todayFont = calendar.getTable().getFont().deriveFont(Font.BOLD);
	    }
	    setFont(todayFont);
		setBorder(CalendarBase2.TODAY_BORDER);
	}

	protected void applyOffMonthStyle(CalendarBase2 calendar, CalendarDay calendarDay, boolean isSelected, boolean hasFocus) {
		if (!calendarDay.isCurrentMonth()) {
			setForeground(calendar.getOffMonthWeekdayForeground());
			setBackground(calendar.getOffMonthWeekdayBackground());
		}
	}

	protected void applyWeekendStyle(CalendarBase2 calendar, CalendarDay calendarDay, boolean isSelected, boolean hasFocus) {
		if (calendarDay.isCurrentMonth()) {
			setForeground(calendar.getWeekendForeground());
			setBackground(calendar.getWeekendBackground());
		} else {
			setForeground(calendar.getOffMonthWeekendForeground());
			setBackground(calendar.getOffMonthWeekendBackground());
		}
	}

	protected boolean isDayVisible(CalendarBase2 calendar, CalendarDay calendarDay, boolean isSelected, boolean hasFocus) {
		// month type 0 is the displayed month itself
		return (calendarDay.getMonthType() == 0
				|| ((calendarDay.getMonthType() != 0) && calendar.isShowOffMonthDays()));
	}

	@Override
	public void updateUI() {
		super.updateUI();
		// Clearing the cache makes the next today cell derive its bold font again from the current
		// table font.
		todayFont = null;
	}

}
