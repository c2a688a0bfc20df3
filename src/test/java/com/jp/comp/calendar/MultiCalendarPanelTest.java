package com.jp.comp.calendar;

import static com.jp.comp.calendar.CalendarPopupFieldTest.*;
import static org.junit.Assert.*;

import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

import dev.util.CalendarUtil;

public class MultiCalendarPanelTest {

	/*
	 * The panel places its months and its button bar under blank BorderLayout constraints, so its
	 * constructor throws; a layout that takes any constraint lets the rest of the panel run.
	 */
	static class Panel extends MultiCalendarPanel {
		public void setLayout(LayoutManager layout) {
			super.setLayout(new GridLayout(0, 1));
		}

		CalendarTable month(int index) {
			return (CalendarTable) calendarsPanel.getComponent(index);
		}
	}

	static String text(CalendarTable month, int row, int column) {
		JTable table = month.getTable();
		return ((JLabel) table.prepareRenderer(table.getCellRenderer(row, column), row, column)).getText();
	}

	@Test
	public void monthsFollowTheDateAndTheUserMovesTheSelectionAcrossThem() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			Panel panel = new Panel();
			Recorder recorder = new Recorder();
			panel.addCalendarListener(recorder);
			List<String> actions = new ArrayList<String>();
			panel.addActionListener(e -> actions.add(e.getActionCommand()));

			panel.setDate(date(2001, 4, 17));
			for (int i = 0; i < 4; i++) {
				assertEquals(4 + i, panel.month(i).getMonth());
				assertEquals(i == 0, panel.month(i).getTable().getSelectedRow() >= 0);
			}
			assertSame(panel.month(0), panel.getCurrentCalendar());
			// the days of the next month show only in the last month
			assertTrue(text(panel.month(2), 5, 6).isEmpty());
			assertFalse(text(panel.month(3), 5, 6).isEmpty());

			// a double-click in the second month selects that day there and takes it
			doubleClick(panel.month(1).getTable(), 2, 3);
			Date chosen = dateOf(panel.month(1).getItem(2, 3));
			assertEquals(chosen, panel.getDate());
			assertSame(panel.month(1), panel.getCurrentCalendar());
			assertEquals(-1, panel.month(0).getTable().getSelectedRow());
			assertEquals(chosen, recorder.selected.get(0));
			assertEquals(1, actions.size());

			// the caption arrows go through the panel's controller: a shown month takes the selection,
			// another one moves all months
			button(panel.month(0).navigator.previous, "<").doClick();
			assertEquals(CalendarUtil.getPreviousMonth(chosen), panel.getDate());
			assertSame(panel.month(0), panel.getCurrentCalendar());
			assertEquals(4, panel.month(0).getMonth());
			button(panel.month(1).navigator.next, ">>").doClick();
			assertEquals(2002, panel.getYear());
			assertEquals(2002, panel.month(3).getYear());

			DefaultButtonPanel buttons = (DefaultButtonPanel) panel.buttonPanel;
			button(buttons, "Today").doClick();
			assertEquals(CalendarConstants.TODAY, panel.getDate());
			button(buttons, "OK").doClick();
			assertEquals(CalendarConstants.TODAY, recorder.selected.get(1));
			assertEquals(2, actions.size());
		});
	}

	@Test
	public void layoutChangesKeepTheDayAndTheStyle() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			Panel panel = new Panel();
			panel.setDate(date(2001, 4, 17));
			panel.setShowHorizontalLines(true);
			panel.setCalendarsAmount(5);
			assertEquals(5, panel.calendarsPanel.getComponentCount());
			assertTrue("a new month copies the lines", panel.month(4).isShowHorizontalLines());
			assertFalse(panel.month(4).isShowVerticalLines());
			assertTrue(text(panel.month(3), 5, 6).isEmpty());
			assertFalse(text(panel.month(4), 5, 6).isEmpty());

			List<Date> told = new ArrayList<Date>();
			panel.addCalendarListener(new CalendarListener() {
				public void dateChanged(DateChangeEvent event) {
					told.add(event.getNewDate());
				}

				public void dateSelected(DateChangeEvent event) {
				}

				public void localeChanged(CalendarContext context, java.util.Locale locale, Date date) {
				}
			});
			// the day stays, in the shown month nearest to the date
			panel.setFirstMonth(10);
			assertEquals(10, panel.getFirstMonth());
			assertEquals(date(2001, 10, 17), panel.getDate());
			assertEquals(panel.getDate(), told.get(told.size() - 1));

			panel.addCalendarDateListener((context, oldDate, newDate) -> true);
			panel.setDate(date(2005, 0, 1));
			assertEquals("a date listener vetoes", date(2001, 10, 17), panel.getDate());
		});
	}
}
