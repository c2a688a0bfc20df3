/*
 * Drives CalendarBase2 with synthetic mouse, key and wheel events on the Swing event thread and
 * checks the selected date, the table selection, listener events and rendering. Each test builds
 * its calendar in a new frame through shown, which stores the frame in a static field that the
 * @After method disposes. onEdt runs each step and then an empty task, so any work the calendar
 * posts while handling an event has run before the assertions read its state. Months are
 * zero-based Calendar values, so date(2001, 4, 17) is 17 May 2001.
 */
package com.jp.comp.calendar;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class CalendarBase2Test {
	/**
	 * Static so the helpers and CalendarComponentTest can reach it; each call of shown replaces it
	 * with a new frame.
	 */
	static JFrame frame;

	/**
	 * clear() zeroes the time fields, so two calls for the same day give equal Dates, which the
	 * assertions compare with equals.
	 */
	static Date date(int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month, day);
		return calendar.getTime();
	}

	/** Runs on the EDT, then lets the calendar's deferred updates run. */
	static void onEdt(Runnable runnable) throws Exception {
		SwingUtilities.invokeAndWait(runnable);
		// The event queue runs tasks in order, so this empty task runs only after everything the
		// first task posted with invokeLater.
		SwingUtilities.invokeAndWait(() -> { });
	}

	/**
	 * Generic so that subclasses such as CalendarComponent come back with their own type; setDate
	 * runs after pack, inside the same EDT task.
	 */
	static <T extends CalendarBase2> T shown(T calendar, Date date) throws Exception {
		onEdt(() -> {
			frame = new JFrame();
			frame.add(calendar);
			frame.pack();
			calendar.setDate(date);
		});
		return calendar;
	}

	@After
	public void dispose() throws Exception {
		onEdt(() -> frame.dispose());
	}

	/** Table cell (x = column, y = row) of a day of the shown (0), previous (-1) or next (1) month. */
	static Point cell(CalendarBase2 calendar, int day, int monthType) {
		// Scans the 6x7 day grid for the first item with the given day and month type; day numbers
		// repeat across months, so the type tells 2 June in a next-month cell apart from 2 May.
		for (int row = 0; row < 6; row++)
			for (int column = 0; column < 7; column++)
				if (calendar.getItem(row, column).getDay() == day && calendar.getItem(row, column).getMonthType() == monthType)
					return new Point(column, row);
		throw new AssertionError("no cell for day " + day);
	}

	static void click(CalendarBase2 calendar, int day, int monthType, int clicks) throws Exception {
		JTable table = calendar.getTable();
		Point cell = cell(calendar, day, monthType);
		// Cell rectangle without intercell spacing; the events land 3 pixels inside its top-left
		// corner.
		Rectangle r = table.getCellRect(cell.y, cell.x, false);
		onEdt(() -> {
			// Press, release and click, in the order a real click produces, each carrying the
			// click count, so clicks = 2 models the second click of a double-click.
			for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED})
				table.dispatchEvent(new MouseEvent(table, id, 0, InputEvent.BUTTON1_DOWN_MASK, r.x + 3, r.y + 3, clicks, false, MouseEvent.BUTTON1));
		});
	}

	static void key(CalendarBase2 calendar, int keyCode, int modifiers) throws Exception {
		JTable table = calendar.getTable();
		// processKeyBindings runs the key bindings for the event's component and its ancestors
		// directly, so the table needs no keyboard focus.
		onEdt(() -> SwingUtilities.processKeyBindings(new KeyEvent(table, KeyEvent.KEY_PRESSED, 0, modifiers, keyCode, KeyEvent.CHAR_UNDEFINED)));
	}

	static void wheel(CalendarBase2 calendar, int modifiers, int rotation) throws Exception {
		JTable table = calendar.getTable();
		// One unit-scroll notch at (5, 5); the sign of rotation picks the direction, and the
		// modifiers pick the step size, as the navigation test shows.
		onEdt(() -> table.dispatchEvent(new MouseWheelEvent(table, MouseEvent.MOUSE_WHEEL, 0, modifiers, 5, 5, 0, false,
				MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, rotation)));
	}

	/**
	 * Checks both the date and that the table selection sits on that day's cell within the shown
	 * month (type 0).
	 */
	static void assertShows(CalendarBase2 calendar, Date date) {
		assertEquals(date, calendar.getDate());
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		Point cell = cell(calendar, c.get(Calendar.DAY_OF_MONTH), 0);
		assertEquals(cell.y, calendar.getTable().getSelectedRow());
		assertEquals(cell.x, calendar.getTable().getSelectedColumn());
	}

	/** Records "changed old new", "selected new" and "locale date" events. */
	static class Recorder implements CalendarListener {
		/**
		 * Events as strings, so tests can compare them with expected text; last() throws when
		 * nothing was recorded.
		 */
		List<String> events = new ArrayList<>();

		public void dateChanged(DateChangeEvent event) {
			events.add("changed " + event.getOldDate() + " " + event.getNewDate());
		}

		public void dateSelected(DateChangeEvent event) {
			events.add("selected " + event.getNewDate());
		}

		public void localeChanged(CalendarContext calendarContext, Locale locale, Date date) {
			events.add(locale + " " + date);
		}

		String last() {
			return events.get(events.size() - 1);
		}
	}

	@Test(timeout = 20000)
	public void selectsDaysWithMouseArrowsAndTabAcrossMonths() throws Exception {
		CalendarBase2 calendar = shown(new CalendarBase2(), date(2001, 4, 17));
		assertShows(calendar, date(2001, 4, 17));
		Recorder recorder = new Recorder();
		calendar.addCalendarListener(recorder);
		List<PropertyChangeEvent> changes = new ArrayList<>();
		calendar.addPropertyChangeListener("date", changes::add);

		// Clicking the 20th moves the selection from the 17th and fires one dateChanged and one
		// date property change, each with the old and new date.
		click(calendar, 20, 0, 1);
		assertShows(calendar, date(2001, 4, 20));
		assertEquals("changed " + date(2001, 4, 17) + " " + date(2001, 4, 20), recorder.last());
		assertEquals(date(2001, 4, 17), changes.get(0).getOldValue());
		assertEquals(date(2001, 4, 20), changes.get(0).getNewValue());
		click(calendar, 20, 0, 1); // the selected day again
		// A next-month cell (type 1) selects 2 June and switches the view to June.
		click(calendar, 2, 1, 1); // a day of the next month
		assertShows(calendar, date(2001, 5, 2));

		// Tab moves one day forward, from 2 to 3 June.
		key(calendar, KeyEvent.VK_TAB, 0);
		assertShows(calendar, date(2001, 5, 3));
		// Down adds 7 days (3 to 10 June); the two Up presses that follow get back only to the
		// 3rd.
		key(calendar, KeyEvent.VK_DOWN, 0);
		assertShows(calendar, date(2001, 5, 10));
		key(calendar, KeyEvent.VK_UP, 0);
		key(calendar, KeyEvent.VK_UP, 0); // stays in the first row
		assertShows(calendar, date(2001, 5, 3));
		// Left goes to 2 June and Shift+Tab to 1 June.
		key(calendar, KeyEvent.VK_LEFT, 0);
		key(calendar, KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK);
		assertShows(calendar, date(2001, 5, 1));
		// From 1 June, Shift+Tab crosses into 31 May; Right and Left then cross the same month
		// boundary in both directions.
		key(calendar, KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK); // first cell: into the previous month
		assertShows(calendar, date(2001, 4, 31));
		key(calendar, KeyEvent.VK_RIGHT, 0);
		assertShows(calendar, date(2001, 5, 1));
		key(calendar, KeyEvent.VK_LEFT, 0);
		assertShows(calendar, date(2001, 4, 31));
		// The last change event carries both dates across the boundary.
		assertEquals("changed " + date(2001, 5, 1) + " " + date(2001, 4, 31), recorder.last());
	}

	@Test(timeout = 20000)
	public void doubleClickSelectsTheDateAndADateListenerVetoes() throws Exception {
		CalendarBase2 calendar = shown(new CalendarBase2(), date(2001, 4, 17));
		Recorder recorder = new Recorder();
		calendar.addCalendarListener(recorder);
		List<ActionEvent> actions = new ArrayList<>();
		calendar.addActionListener(actions::add);

		// A double-click fires dateSelected for the clicked day and an action event whose source
		// is the calendar.
		click(calendar, 20, 0, 2);
		assertEquals("selected " + date(2001, 4, 20), recorder.last());
		assertEquals(calendar, actions.get(0).getSource());

		List<Date> asked = new ArrayList<>();
		boolean[] veto = {true};
		// The date listener returns the veto flag; while it is true, both the click on the 25th
		// and Page Down leave 20 May selected, and the first question it gets has old date 20 May
		// and new date 25 May.
		calendar.addCalendarDateListener((context, oldDate, newDate) -> {
			asked.add(oldDate);
			asked.add(newDate);
			return veto[0];
		});
		click(calendar, 25, 0, 1);
		key(calendar, KeyEvent.VK_PAGE_DOWN, 0);
		assertShows(calendar, date(2001, 4, 20));
		assertEquals(date(2001, 4, 20), asked.get(0));
		assertEquals(date(2001, 4, 25), asked.get(1));
		// With the veto lifted, the same click goes through.
		veto[0] = false;
		click(calendar, 25, 0, 1);
		assertShows(calendar, date(2001, 4, 25));
	}

	@Test(timeout = 20000)
	public void navigatesByKeysAndWheel() throws Exception {
		CalendarBase2 calendar = shown(new CalendarBase2(), date(2001, 4, 17));
		// Page Down moves one month (17 May to 17 June), Shift+Page Up one week back (10 June),
		// and Ctrl+Page Down one year (10 June 2002).
		key(calendar, KeyEvent.VK_PAGE_DOWN, 0);
		assertShows(calendar, date(2001, 5, 17));
		key(calendar, KeyEvent.VK_PAGE_UP, InputEvent.SHIFT_DOWN_MASK);
		assertShows(calendar, date(2001, 5, 10));
		key(calendar, KeyEvent.VK_PAGE_DOWN, InputEvent.CTRL_DOWN_MASK);
		assertShows(calendar, date(2002, 5, 10));
		// The opposite keys undo the steps in turn: 10 May 2002, then 17 May 2002, then 17 May
		// 2001.
		key(calendar, KeyEvent.VK_PAGE_UP, 0);
		key(calendar, KeyEvent.VK_PAGE_DOWN, InputEvent.SHIFT_DOWN_MASK);
		key(calendar, KeyEvent.VK_PAGE_UP, InputEvent.CTRL_DOWN_MASK);
		assertShows(calendar, date(2001, 4, 17));
		// End jumps to the month's last day, 31 May.
		key(calendar, KeyEvent.VK_END, 0);
		assertShows(calendar, date(2001, 4, 31));

		// The wheel steps like the keys: one notch forward is a month, so 31 May becomes 30 June;
		// Shift steps a week back to 23 June, and Ctrl a year on to 23 June 2002.
		wheel(calendar, 0, 1);
		assertShows(calendar, date(2001, 5, 30));
		wheel(calendar, InputEvent.SHIFT_DOWN_MASK, -1);
		assertShows(calendar, date(2001, 5, 23));
		wheel(calendar, InputEvent.CTRL_DOWN_MASK, 1);
		assertShows(calendar, date(2002, 5, 23));
		// Reversing the steps in another order gives 23 May 2002, then 30 May 2002, then 30 May
		// 2001.
		wheel(calendar, 0, -1);
		wheel(calendar, InputEvent.SHIFT_DOWN_MASK, 1);
		wheel(calendar, InputEvent.CTRL_DOWN_MASK, -1);
		assertShows(calendar, date(2001, 4, 30));

		// Home selects the TODAY constant.
		key(calendar, KeyEvent.VK_HOME, 0);
		assertEquals(CalendarConstants.TODAY, calendar.getDate());

		// Once the calendar is disabled, neither the wheel nor a click changes the date.
		onEdt(() -> calendar.setEnabled(false));
		wheel(calendar, 0, 1);
		click(calendar, 20, 0, 1);
		assertEquals(CalendarConstants.TODAY, calendar.getDate());
	}

	@Test(timeout = 20000)
	public void offMonthDaysFollowTheAllowAndPreserveSettings() throws Exception {
		CalendarBase2 calendar = shown(new CalendarBase2(), date(2001, 4, 17));
		// Turns off selecting days outside the shown month; the June cells clicked below (type 1)
		// then land on 31 May, and Left from the 1st has nowhere to go.
		onEdt(() -> calendar.setAllowSelectOffMonthDays(false));
		click(calendar, 2, 1, 1); // next month's day: the last day of this month instead
		assertShows(calendar, date(2001, 4, 31));
		click(calendar, 3, 1, 1);
		assertShows(calendar, date(2001, 4, 31));
		onEdt(() -> calendar.setDate(date(2001, 4, 1)));
		key(calendar, KeyEvent.VK_LEFT, 0); // first cell: the first day stays
		assertShows(calendar, date(2001, 4, 1));

		// With the current date preserved, an off-month click leaves the 17th selected.
		onEdt(() -> {
			calendar.setDate(date(2001, 4, 17));
			calendar.setPreserveCurrentDate(true);
		});
		click(calendar, 2, 1, 1);
		assertShows(calendar, date(2001, 4, 17));
	}

	/**
	 * Runs the table's renderer for a day cell through prepareRenderer, so listeners and selection
	 * styling apply as they do when painting; it is called from inside onEdt.
	 */
	static JLabel render(CalendarBase2 calendar, int day, int monthType) {
		JTable table = calendar.getTable();
		Point cell = cell(calendar, day, monthType);
		return (JLabel) table.prepareRenderer(table.getCellRenderer(cell.y, cell.x), cell.y, cell.x);
	}

	@Test(timeout = 20000)
	public void dayRendererListenerAndCustomRendererChangeHowDaysRender() throws Exception {
		CalendarBase2 calendar = shown(new CalendarBase2(), date(2001, 4, 17));
		List<Object> calls = new ArrayList<>();
		// The listener records its arguments in pairs (context, then day) and sets a tooltip, so
		// each day offered to it renders with the tooltip note.
		calendar.addCalendarDayRendererListener((context, day, component) -> {
			calls.add(context);
			calls.add(day);
			((JLabel) component).setToolTipText("note");
		});
		List<String> texts = new ArrayList<>();
		onEdt(() -> {
			texts.add(render(calendar, 20, 0).getToolTipText());
			// With off-month days hidden, 2 June renders blank and the listener is skipped, so the
			// second pair of calls comes from the later render of the 20th.
			calendar.setShowOffMonthDays(false);
			texts.add(render(calendar, 2, 1).getText());
			// The custom renderer builds the label from the item and appends ! when the day is
			// selected; the listener still runs on its result, giving 17!note for the selected
			// day.
			calendar.setCalendarDayRenderer((owner, item, selected, focus) -> new JLabel(item + (selected ? "!" : "")));
			texts.add(render(calendar, 20, 0).getText());
			JLabel selected = render(calendar, 17, 0);
			texts.add(selected.getText() + selected.getToolTipText());
		});
		assertEquals("note", texts.get(0));
		assertEquals(calendar, calls.get(0));
		assertEquals(date(2001, 4, 20), calls.get(1));
		assertEquals("", texts.get(1)); // a hidden off-month day, not offered to the listener
		assertEquals(date(2001, 4, 20), calls.get(3));
		assertEquals("20", texts.get(2));
		assertEquals("17!note", texts.get(3));
	}

	@Test(timeout = 20000)
	public void defaultRendererPaintsWeekendOffMonthSelectedAndToday() throws Exception {
		CalendarBase2 calendar = shown(new CalendarBase2(), date(2001, 4, 17));
		JTable table = calendar.getTable();
		List<Object> looks = new ArrayList<>();
		onEdt(() -> {
			// Expected in order: the selection background for the selected 17th, magenta for 8
			// May, blue for the off-month 2 June, then TODAY_BORDER and a bold font for today.
			calendar.setWeekendForeground(Color.magenta);
			calendar.setOffMonthWeekdayForeground(Color.blue);
			looks.add(render(calendar, 17, 0).getBackground());
			looks.add(render(calendar, 8, 0).getForeground()); // en_US weekend column
			looks.add(render(calendar, 2, 1).getForeground());
			calendar.setDate(CalendarConstants.TODAY);
			JLabel today = render(calendar, Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 0);
			looks.add(today.getBorder());
			looks.add(today.getFont().isBold());
		});
		assertEquals(Arrays.asList(table.getSelectionBackground(), Color.magenta, Color.blue, CalendarBase2.TODAY_BORDER, true), looks);

		onEdt(() -> {
			// TODAY_BORDER is a static border shared by all calendars, so the new colour and
			// thickness show up directly in its insets and painting.
			calendar.setTodayBorderColor(Color.green);
			calendar.setTodayBorderThickness(3);
		});
		assertEquals(3, CalendarBase2.TODAY_BORDER.getBorderInsets(table).left);
		// Painting into a 10x10 image: with thickness 3, x = 2 lies inside the green edge and x =
		// 3 just past it, on the image's initial black.
		BufferedImage image = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
		CalendarBase2.TODAY_BORDER.paintBorder(table, image.getGraphics(), 0, 0, 10, 10);
		assertEquals(Color.green.getRGB(), image.getRGB(2, 5));
		assertEquals(Color.black.getRGB(), image.getRGB(3, 5));
	}

	@Test(timeout = 20000)
	public void setLocaleKeepsTheDate() throws Exception {
		CalendarBase2 calendar = shown(new CalendarBase2(), date(2001, 4, 17));
		Recorder recorder = new Recorder();
		calendar.addCalendarListener(recorder);
		// setLocale keeps 17 May selected and calls localeChanged once, with the new locale and
		// the unchanged date.
		onEdt(() -> calendar.setLocale(Locale.GERMANY));
		assertShows(calendar, date(2001, 4, 17));
		assertEquals(Locale.GERMANY + " " + date(2001, 4, 17), recorder.events.get(0));
		assertEquals(Locale.GERMANY, calendar.getLocale());
	}
}
