/*
 * Tests CalendarComponent, the calendar with top and bottom decorations, reusing
 * CalendarBase2Test's helpers, frame and Recorder through the static import. It presses the
 * caption's four arrows and the bottom bar's Today and OK buttons and swaps the decorations,
 * checking the date, the selection and the caption text after each step.
 */
package com.jp.comp.calendar;

import static com.jp.comp.calendar.CalendarBase2Test.*;
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

import org.junit.After;
import org.junit.Test;

public class CalendarComponentTest {
	@After
	public void dispose() throws Exception {
		// frame is the static field that shown in CalendarBase2Test sets, so this closes the
		// window each test opened.
		onEdt(() -> frame.dispose());
	}

	/** The buttons of a bar, in their order on screen. */
	static List<AbstractButton> buttons(Container bar, List<AbstractButton> found) {
		// Depth-first over the component order; tests index the caption's result as previous year,
		// previous month, next month and next year.
		for (Component c : bar.getComponents()) {
			if (c instanceof AbstractButton)
				found.add((AbstractButton) c);
			else if (c instanceof Container)
				buttons((Container) c, found);
		}
		return found;
	}

	static void press(AbstractButton button) throws Exception {
		onEdt(() -> button.doClick());
	}

	/**
	 * Text of the first direct JLabel child, or null; tests check only that it ends with the year.
	 */
	static String caption(CalendarDecoration bar) {
		for (Component c : bar.getComponents())
			if (c instanceof JLabel)
				return ((JLabel) c).getText();
		return null;
	}

	@Test(timeout = 20000)
	public void captionArrowsChangeMonthAndYearAndTheCaptionFollows() throws Exception {
		// Built with a null argument, the calendar still takes the default locale.
		CalendarComponent calendar = shown(new CalendarComponent(null), date(2001, 4, 17));
		assertEquals(Locale.getDefault(), calendar.getLocale());
		CalendarDecoration caption = calendar.getTopDecoration();
		List<AbstractButton> arrows = buttons(caption, new ArrayList<>());
		assertEquals(4, arrows.size());

		// Each arrow moves the 17th by one year or month, and the caption's year follows.
		press(arrows.get(0)); // previous year
		assertShows(calendar, date(2000, 4, 17));
		assertTrue(caption(caption).endsWith("2000"));
		press(arrows.get(1)); // previous month
		assertShows(calendar, date(2000, 3, 17));
		press(arrows.get(2)); // next month
		press(arrows.get(2));
		assertShows(calendar, date(2000, 5, 17));
		press(arrows.get(3)); // next year
		assertShows(calendar, date(2001, 5, 17));
		assertTrue(caption(caption).endsWith("2001"));
	}

	@Test(timeout = 20000)
	public void todayAndOkButtons() throws Exception {
		CalendarComponent calendar = shown(new CalendarComponent(), date(2001, 4, 17));
		Recorder recorder = new Recorder();
		calendar.addCalendarListener(recorder);
		List<ActionEvent> actions = new ArrayList<>();
		calendar.addActionListener(actions::add);
		List<AbstractButton> buttons = buttons(calendar.getBottomDecoration(), new ArrayList<>());

		// OK fires dateSelected for the shown date and exactly one action event; Today then
		// selects TODAY.
		press(buttons.get(1)); // OK
		assertEquals("selected " + date(2001, 4, 17), recorder.last());
		assertEquals(1, actions.size());
		press(buttons.get(0)); // Today
		assertShows(calendar, CalendarConstants.TODAY);
	}

	@Test(timeout = 20000)
	public void decorationsCanBeReplaced() throws Exception {
		CalendarComponent calendar = shown(new CalendarComponent(), date(2001, 4, 17));
		CalendarDecoration caption = calendar.getTopDecoration();
		CalendarNavigator2 bottomCaption = new CalendarNavigator2();
		onEdt(() -> {
			// Removing the top decoration detaches it from the calendar, while the new bottom
			// navigator becomes the calendar's child and drives it: its next-month arrow gives 17
			// June.
			calendar.setTopDecoration(null);
			calendar.setBottomDecoration(bottomCaption);
		});
		assertNull(caption.getParent());
		assertEquals(calendar, bottomCaption.getParent());
		press(buttons(bottomCaption, new ArrayList<>()).get(2));
		assertShows(calendar, date(2001, 5, 17));
		assertTrue(caption(bottomCaption).endsWith("2001"));
		// The detached caption's arrow leaves the calendar's date unchanged.
		press(buttons(caption, new ArrayList<>()).get(2)); // taken off: acts on nothing
		assertShows(calendar, date(2001, 5, 17));
	}
}
