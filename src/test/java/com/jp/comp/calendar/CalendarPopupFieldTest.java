/*
 * Tests CalendarPopupField, a date text field that opens a CalendarComponent popup. withField
 * builds the field for the UK locale in a visible frame on the EDT and attaches a Recorder that
 * counts changes and collects selected dates; it then runs a check and always clears any open menu
 * path and disposes the frame. The popup opens by the Down key or the field's first button and
 * closes by double-click, OK or Escape, after which the assertions compare the field's date with
 * the recorded selections. Two further tests drive DateDocument and setYearDigitsAmount directly.
 */
package com.jp.comp.calendar;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Test;

public class CalendarPopupFieldTest {

	/**
	 * Midnight of the given day with a zero-based month, so the result compares equal to dates
	 * built from the same parts.
	 */
	public static Date date(int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month, day);
		return calendar.getTime();
	}

	/**
	 * Rebuilds a Date from a grid item's year, month and day so it can be compared with date()
	 * results.
	 */
	static Date dateOf(CalendarDay item) {
		return date(item.getYear(), item.getMonth(), item.getDay());
	}

	static void doubleClick(JTable table, int row, int column) {
		Rectangle cell = table.getCellRect(row, column, true);
		int x = cell.x + 2, y = cell.y + 2;
		// Press and release carry a count of 1, only the click carries 2, and none sets a modifier
		// mask.
		table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
		table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
		table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 2, false, MouseEvent.BUTTON1));
	}

	static void press(Component component, int keyCode) {
		component.dispatchEvent(new KeyEvent(component, KeyEvent.KEY_PRESSED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
	}

	static AbstractButton button(Container container, String text) {
		// Returns the first direct button child whose text matches, or the first button of all
		// when text is null; it does not search nested containers.
		for (Component component : container.getComponents()) {
			if (component instanceof AbstractButton && (text == null || text.equals(((AbstractButton) component).getText())))
				return (AbstractButton) component;
		}
		return null;
	}

	static class Recorder implements CalendarListener {
		final List<Date> selected = new ArrayList<Date>();
		/**
		 * Counts dateChanged events; the focus-loss test compares it before and after verify.
		 */
		int changes;

		public void dateChanged(DateChangeEvent event) {
			changes++;
		}

		public void dateSelected(DateChangeEvent event) {
			selected.add(event.getNewDate());
		}

		public void localeChanged(CalendarContext context, Locale locale, Date date) {
		}
	}

	interface Check {
		/**
		 * Lets checks throw checked exceptions; withField wraps them in RuntimeException, which
		 * invokeAndWait passes on inside an InvocationTargetException so the test fails.
		 */
		void run(CalendarPopupField field, Recorder recorder) throws Exception;
	}

	// the date pattern is blank: in the UK locale the document still shows and parses a date
	static void withField(Check check) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			JFrame frame = new JFrame();
			try {
				CalendarPopupField field = new CalendarPopupField(Locale.UK);
				Recorder recorder = new Recorder();
				field.addCalendarListener(recorder);
				frame.getContentPane().add(field);
				frame.pack();
				frame.setVisible(true);
				// Runs inside the same EDT task, so the check needs no invokeAndWait of its own.
				check.run(field, recorder);
			} catch (Exception e) {
				throw new RuntimeException(e);
			} finally {
				// Closes any popup still open so it cannot carry over into the next test.
				MenuSelectionManager.defaultManager().clearSelectedPath();
				frame.dispose();
			}
		});
	}

	@Test(timeout = 20000)
	public void popupOpensOnTheFieldsDateAndHandsTheChosenDayBack() throws Exception {
		withField((field, recorder) -> {
			List<String> actions = new ArrayList<String>();
			field.addActionListener(e -> actions.add(e.getActionCommand()));
			field.setDate(date(2001, 4, 17));
			CalendarComponent calendar = field.getCalendar();

			// Down in the text field opens the popup on the field's date, 17 May.
			press(field.getField(), KeyEvent.VK_DOWN);
			assertTrue("the hot key opens the popup", calendar.isShowing());
			assertEquals(date(2001, 4, 17), calendar.getDate());

			JTable table = calendar.getTable();
			Date chosen = date(2001, 4, 24);
			// The cell one row below the selection is a week later, 24 May; double-clicking it
			// closes the popup, gives the field 24 May, and produces exactly one selection and one
			// action.
			int row = table.getSelectedRow() + 1, column = table.getSelectedColumn();
			assertEquals(chosen, dateOf(calendar.getItem(row, column)));
			doubleClick(table, row, column);
			assertFalse("a double-click closes the popup", calendar.isShowing());
			assertEquals(chosen, field.getDate());
			assertEquals(1, recorder.selected.size());
			assertEquals(chosen, recorder.selected.get(0));
			assertEquals(1, actions.size());

			// The field's first button reopens the popup on 24 May; Right moves to 25 May, and OK
			// makes it the second selection.
			button(field, null).doClick();
			assertTrue("the button opens the popup", calendar.isShowing());
			assertEquals(chosen, calendar.getDate());
			press(table, KeyEvent.VK_RIGHT);
			Date next = date(2001, 4, 25);
			assertEquals(next, calendar.getDate());
			button(calendar.getBottomDecoration(), "OK").doClick();
			assertFalse("OK closes the popup", calendar.isShowing());
			assertEquals(next, field.getDate());
			assertEquals(next, recorder.selected.get(1));
		});
	}

	@Test(timeout = 20000)
	public void escapeClosesThePopupUnchanged() throws Exception {
		withField((field, recorder) -> {
			field.setDate(date(2001, 4, 17));
			CalendarComponent calendar = field.getCalendar();
			button(field, null).doClick();
			// The popup moves to 1 January 2002, but Escape discards that: the field keeps 17 May
			// and no selection is recorded.
			calendar.setDate(date(2002, 0, 1));
			press(calendar.getTable(), KeyEvent.VK_ESCAPE);
			assertFalse(calendar.isShowing());
			assertEquals(date(2001, 4, 17), field.getDate());
			assertTrue(recorder.selected.isEmpty());
		});
	}

	@Test
	public void focusLossReportsAChangedDateOnce() throws Exception {
		withField((field, recorder) -> {
			field.setDate(date(2001, 4, 17));
			int changes = recorder.changes;
			// The first verify commits the text and fires one dateChanged; a second verify on the
			// same text adds none.
			field.getField().getInputVerifier().verify(field.getField());
			assertEquals(changes + 1, recorder.changes);
			field.getField().getInputVerifier().verify(field.getField());
			assertEquals(changes + 1, recorder.changes);
		});
	}

	@Test
	public void withoutADateTheDayMonthAndYearAreTodays() throws Exception {
		withField((field, recorder) -> {
			// With no date set, the day, month and year getters return the current date's parts.
			assertNull(field.getDate());
			Calendar now = Calendar.getInstance();
			assertEquals(now.get(Calendar.DAY_OF_MONTH), field.getDayOfMonth());
			assertEquals(now.get(Calendar.MONTH), field.getMonth());
			assertEquals(now.get(Calendar.YEAR), field.getYear());
		});
	}

	// a deleted digit leaves a gap inside the year; a digit typed afterwards must not throw out of the document
	@Test
	public void typingAfterDeletingAYearDigitDoesNotThrow() throws Exception {
		// Hungarian locale; removes one character at offset 1, then inserts 1 at offset 0.
		DateDocument document = new DateDocument(new Locale("hu", "HU"));
		document.setDate(date(2001, 4, 17));
		document.remove(1, 1);
		document.insertString(0, "1", null);
	}

	// the blank pattern loses the year field; the loop that widens it ends on an empty pattern, and so an empty field
	@Test(timeout = 10000)
	public void yearDigitsAmountEmptiesTheField() throws Exception {
		withField((field, recorder) -> {
			field.setDate(date(2001, 4, 17));
			field.setYearDigitsAmount(4);
			// getDate then reads null from the emptied text.
			assertEquals("", ((JTextComponent) field.getField()).getText());
			assertNull(field.getDate());
		});
	}
}
