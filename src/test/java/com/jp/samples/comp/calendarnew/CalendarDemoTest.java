/*
 * Checks the calendar demo classes against days stored in CalendarDay's date-keyed registry. The
 * demo date field and the button renderer must draw a stored day's tooltip, colours, font and icon
 * on its cell, and nothing on the cell one week later. The property editor's form must write edits
 * into the stored day, and the month panel must move its decorations between slots. Each test
 * stores its day under its own date.
 */
package com.jp.samples.comp.calendarnew;

import static com.jp.comp.calendar.CalendarPopupFieldTest.date;
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import org.junit.Test;

import com.jp.comp.calendar.CalendarBase2;
import com.jp.comp.calendar.CalendarDecoration;

public class CalendarDemoTest {

	/**
	 * Gives the day a tooltip, green on yellow, italic and a 4x4 icon, then registers it for the
	 * date so renderers and editors can look it up there.
	 */
	static CalendarDay store(Date date) {
		CalendarDay day = new CalendarDay();
		day.setToolTipText("holiday");
		day.setForeground(Color.green);
		day.setBackground(Color.yellow);
		day.setFontStyle(Font.ITALIC);
		day.setIcon(new ImageIcon(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB)));
		CalendarDay.putCalendarDay(date, day);
		return day;
	}

	// the cell of the calendar's date (it is selected) and the one below it
	static Component render(CalendarBase2 calendar, int rowOffset) {
		JTable table = calendar.getTable();
		int row = table.getSelectedRow() + rowOffset, column = table.getSelectedColumn();
		return table.prepareRenderer(table.getCellRenderer(row, column), row, column);
	}

	/**
	 * The stored style must reach the rendered cell: the tooltip, both colours, and italic from
	 * the stored font style.
	 */
	static void assertStyled(CalendarDay day, Component cell) {
		assertEquals(day.getToolTipText(), ((JComponent) cell).getToolTipText());
		assertEquals(day.getForeground(), cell.getForeground());
		assertEquals(day.getBackground(), cell.getBackground());
		assertTrue(cell.getFont().isItalic());
	}

	@Test
	public void demoDateFieldAppliesTheStoredDayToItsCell() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			Date date = date(2003, 6, 9);
			CalendarDay day = store(date);
			// the field hands its listener on to its calendar
			CalendarBase2 calendar = new DemoDateField().getCalendar();
			calendar.setDate(date);
			JLabel cell = (JLabel) render(calendar, 0);
			assertStyled(day, cell);
			assertSame(day.getIcon(), cell.getIcon());
			// One row down is a week later, which has no stored day.
			JLabel other = (JLabel) render(calendar, 1);
			assertNull(other.getToolTipText());
			assertNull(other.getIcon());
		});
	}

	@Test
	public void buttonRendererRendersTheDays() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			Date date = date(2003, 7, 12);
			CalendarDay day = store(date);
			DemoCustomRendererCalendarPanel panel = new DemoCustomRendererCalendarPanel();
			panel.setDate(date);
			JButton cell = (JButton) render(panel, 0);
			assertEquals("12", cell.getText());
			assertStyled(day, cell);
			assertSame(day.getIcon(), cell.getIcon());
			JButton other = (JButton) render(panel, 1);
			// Seven days after the 12th, the cell below reads 19.
			assertEquals("19", other.getText());
			assertNull(other.getToolTipText());
			panel.setDate(new Date());
			assertTrue("today is bold", render(panel, 0).getFont().isBold());
		});
	}

	@Test
	public void propertyEditorEditsADayThroughItsForm() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			Date date = date(2003, 8, 3);
			CalendarDayPropertyEditor editor = new CalendarDayPropertyEditor();
			editor.setValue(date);
			DayPropertiesPanel form = (DayPropertiesPanel) editor.getCustomEditor();
			// No day is stored for this date yet, so the tooltip field starts blank.
			assertEquals("", form.fToolTipField.getText());
			form.fToolTipField.setText("meeting");
			form.fBorderBox.setSelectedIndex(1);
			// The font style box is indexed by the Font style constant, so index Font.BOLD selects
			// bold.
			form.fFontStyleBox.setSelectedIndex(Font.BOLD);
			form.fApplyButton.doClick();
			assertTrue(editor.isEditingDone());
			editor.getJavaInitializationString();

			CalendarDay day = CalendarDay.getCalendarDay(date);
			assertEquals("meeting", day.getToolTipText());
			assertEquals(Font.BOLD, day.getFontStyle());
			assertNotNull(day.getBorder());
			// Colours left untouched in the form stay unset in the day.
			assertNull(day.getForeground());

			// a border the form cannot show is kept; the form shows the stored day
			Border border = BorderFactory.createEmptyBorder(1, 1, 1, 1);
			day.setBorder(border);
			// An equal but separate Date finds the same stored day, and the form reloads its
			// tooltip.
			editor.setValue(new Date(date.getTime()));
			assertEquals("meeting", form.fToolTipField.getText());
			form.fToolTipField.setText("");
			form.fApplyButton.doClick();
			editor.getJavaInitializationString();
			// A cleared field stores a null tooltip, not an empty string.
			assertNull(day.getToolTipText());
			assertSame(border, day.getBorder());
			assertFalse(editor.isEditingDone());
		});
	}

	@Test
	public void monthPanelOffersItsDecorationsAndMovesOneToTheOtherSlot() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			DemoMonthCalendarPanel panel = new DemoMonthCalendarPanel();
			CalendarDecoration top = panel.getTopDecoration(), bottom = panel.getBottomDecoration();
			assertEquals(java.util.Arrays.asList(top, bottom), panel.getPropertyChoices(CalendarDecoration.class));
			panel.setBottomDecoration(top);
			// Moving the top decoration into the bottom slot empties the top slot and detaches the
			// old bottom decoration from the panel.
			assertNull(panel.getTopDecoration());
			assertSame(top, panel.getBottomDecoration());
			assertSame(panel, top.getParent());
			assertNull(bottom.getParent());
		});
	}
}
