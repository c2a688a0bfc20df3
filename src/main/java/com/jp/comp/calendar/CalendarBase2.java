/*
 * Shows one month as a table of day cells under a weekday header. The date and the day grid live
 * in a CalendarTableModel, whose events this class passes on to its own listeners. The constructor
 * wires the model, table, header and columns, then binds keys to cell, day, month and year
 * actions. A chosen cell goes to the calendar controller, which works out the new date, and a
 * deferred update follows. setDate instead writes the model directly and then copies the model's
 * selected row and column into the table. Colour and border properties are stored here, then
 * repainted and announced as property changes.
 */
package com.jp.comp.calendar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Date;
import java.util.Locale;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.table.TableColumn;

/**
 * Single-month calendar: six weeks of days, with the days of the neighbour months, under a
 * weekday header. Days are picked with the mouse and the keys, the month is changed by the
 * calendar controller (keys, mouse wheel) and each day is painted by the day renderer.
 */
public class CalendarBase2 extends CalendarBase implements CalendarListener {

	/** Border of today's cell, in the calendar's today border colour and thickness. */
	public static final Border TODAY_BORDER = new TodayBorder();

	/**
	 * Cleared by refresh when a change of the table selection ends.
	 */
	boolean selectionChanging;
	boolean selectionEnabled = true;
	boolean pressed;
	boolean dragging;
	/**
	 * Owns the date: getDate, the day, month and year getters, and getItem all read from it.
	 */
	CalendarTableModel model;

	protected CalendarTable2 table;
	protected CalendarTableHeader header;
	/**
	 * applySelection skips the controller when this is null, so choosing a cell then sets no date.
	 */
	protected CalendarNavigator calendarController = new DefaultNavigator();
	protected CalendarDayRenderer calendarDayRenderer = DayCellRenderer.getInstance();
	protected boolean preserveCurrentDate;
	protected Color headerForeground = SystemColor.controlText;
	protected Color weekendForeground = Color.red;
	protected Color weekendBackground;
	protected Color offMonthWeekdayForeground = SystemColor.textInactiveText;
	protected Color offMonthWeekdayBackground;
	protected Color offMonthWeekendForeground = Color.pink;
	protected Color offMonthWeekendBackground;
	protected Color todayBorderColor = SystemColor.textHighlight;
	protected int todayBorderThickness = 1;

	public CalendarBase2() {
		this(Locale.getDefault());
	}

	/** @param locale the calendar's locale, null for the default one */
	public CalendarBase2(Locale locale) {
		// setLocale runs while model is still null, so it only records the locale; the model is
		// then built from that locale.
		setLayout(new BorderLayout());
		setLocale(locale == null ? Locale.getDefault() : locale);
		model = new CalendarTableModel(this.locale, this);
		// The model's date, selection and locale events come back here and are passed on to this
		// calendar's listeners.
		model.addCalendarListener(this);
		table = new CalendarTable2(this);
		table.setModel(model);
		// Cell selection in single mode lets exactly one row and one column be selected, which is
		// one day.
		table.setCellSelectionEnabled(true);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setShowGrid(false);
		header = new CalendarTableHeader(this);
		header.setColumnModel(table.getColumnModel());
		header.setDefaultRenderer(new HeaderRenderer(this));
		header.setBorder(new HeaderBorder(this));
		// The weekday columns stay in the model's order and width, because the day renderer and
		// resetSelection rely on the model's column index.
		header.setReorderingAllowed(false);
		header.setResizingAllowed(false);
		table.setTableHeader(header);
		// Needs the table's model to be set first, since the column count comes from it.
		installColumns();

		// The header is placed by hand because a JTable shows its header only inside a scroll
		// pane's column header.
		MinimumSizePanel panel = new MinimumSizePanel(this, new BorderLayout());
		panel.add(header, BorderLayout.NORTH);
		panel.add(table, BorderLayout.CENTER);
		add(panel, BorderLayout.CENTER);

		table.addMouseListener(new CalendarMouseAdapter(this));
		table.addKeyListener(new EscapeKeyListener(this));
		addMouseWheelListener(new CalendarWheelListener(this));
		// Plain Tab uses SelectCellAction's default change type; the other keys pass their own
		// navigator constant.
		bind(KeyEvent.VK_TAB, 0, new SelectCellAction(this));
		bind(KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK, new SelectCellAction(this, CalendarNavigator.SELECTION_SHIFT_TAB_PRESSED));
		bind(KeyEvent.VK_RIGHT, 0, new SelectCellAction(this, CalendarNavigator.SELECTION_RIGHT_ARROW_PRESSED));
		bind(KeyEvent.VK_LEFT, 0, new SelectCellAction(this, CalendarNavigator.SELECTION_LEFT_ARROW_PRESSED));
		bind(KeyEvent.VK_UP, 0, new SelectCellAction(this, CalendarNavigator.SELECTION_UP_ARROW_PRESSED));
		bind(KeyEvent.VK_DOWN, 0, new SelectCellAction(this, CalendarNavigator.SELECTION_DOWN_ARROW_PRESSED));
		// Page Down and Page Up step by a day with Shift, by a month alone, and by a year with
		// Ctrl.
		bind(KeyEvent.VK_PAGE_DOWN, InputEvent.SHIFT_DOWN_MASK, new NextDayAction(this));
		bind(KeyEvent.VK_PAGE_UP, InputEvent.SHIFT_DOWN_MASK, new PreviousDayAction(this));
		bind(KeyEvent.VK_PAGE_DOWN, 0, new NextMonthAction(this));
		bind(KeyEvent.VK_PAGE_UP, 0, new PreviousMonthAction(this));
		bind(KeyEvent.VK_PAGE_DOWN, InputEvent.CTRL_DOWN_MASK, new NextYearAction(this));
		bind(KeyEvent.VK_PAGE_UP, InputEvent.CTRL_DOWN_MASK, new PreviousYearAction(this));
		bind(KeyEvent.VK_HOME, 0, new TodayAction(this));
		bind(KeyEvent.VK_END, 0, new EndOfMonthAction(this));
		// Makes the table show the model's starting day as selected.
		resetSelection();
	}

	private void bind(int keyCode, int modifiers, Action action) {
		// WHEN_FOCUSED makes the keys act only while the table has focus. Each action serves as
		// its own key in the action map, so every binding gets a separate entry.
		table.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(keyCode, modifiers), action);
		table.getActionMap().put(action, action);
	}

	/** Every column paints through the day renderer (the model names no column class). */
	private void installColumns() {
		// One renderer instance is shared by every column.
		CalendarCellRenderer renderer = createCellRenderer();
		// setLocale and setShortDayCaption call this again after changing the model, so the
		// columns get the renderer and width back if the table rebuilt them.
		for (int i = 0; i < table.getColumnCount(); i++) {
			TableColumn column = table.getColumnModel().getColumn(i);
			column.setCellRenderer(renderer);
			column.setPreferredWidth(25);
		}
	}

	/** The table cell renderer of every column. */
	protected CalendarCellRenderer createCellRenderer() {
		return new CalendarCellRenderer(this, this);
	}

	/** Selects the model's day in the table without going through the controller. */
	void resetSelection() {
		int row = model.getSelectedRow();
		int column = model.getSelectedColumn();
		// A negative row or column, meaning the model has no selected cell, leaves the table's
		// selection as it was.
		if (row >= 0 && column >= 0) {
			// The row and column selection models are separate, and the selected cell is where the
			// two meet.
			table.getSelectionModel().setSelectionInterval(row, row);
			table.getColumnModel().getSelectionModel().setSelectionInterval(column, column);
		}
	}

	/** A cell was chosen in the table or by a key: the controller works out the new date. */
	void applySelection(int row, int column, int changeType) {
		// The controller may change the model's date here, for example by moving to the next month
		// on an arrow key.
		if (getCalendarController() != null) {
			getCalendarController().selectionChanged(this, row, column, changeType);
		}
		// The table is brought back in line with the model only after the current event has
		// finished, so the table's own selection handling cannot undo it.
		SwingUtilities.invokeLater(new DeferredUpdate(this));
	}

	/** Ends a selection change of the table. */
	void refresh() {
		// Ends the change and reselects the model's day. The table therefore shows the model's day
		// even when the controller changed nothing.
		selectionChanging = false;
		resetSelection();
	}

	void restoreFocus() {
		resetSelection();
		// Focus goes back to the table, where the key bindings live.
		table.requestFocus();
	}

	void selectToday() {
		// Goes through setDate so that a CalendarDateListener can still veto jumping to today.
		setDate(new Date());
	}

	void handleDoubleClick() {
		// The date-selected event comes first; the action event then carries the date's toString
		// as its command.
		fireDateSelected();
		fireActionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getDate().toString()));
	}

	/**
	 * The model's events are passed on with this calendar as their source.
	 */
	public void dateChanged(DateChangeEvent event) {
		fireDateChanged(event.getOldDate(), event.getNewDate());
	}

	public void dateSelected(DateChangeEvent event) {
		fireDateSelected();
	}

	public void localeChanged(CalendarContext calendarContext, Locale locale, Date date) {
		fireLocaleChanged(locale, date);
	}

	public Date getDate() {
		return model.getDate();
	}

	/** Shows the month of the date and selects the day, unless a CalendarDateListener vetoes it. */
	public void setDate(Date date) {
		Date oldDate = getDate();
		// A true answer means a listener vetoed the change; the model, the selection and the
		// listeners are then left untouched.
		if (!checkAboutToChangeDate(this, oldDate, date)) {
			model.setDate(date);
			resetSelection();
			// The new value is read back from the model rather than taken from the argument.
			firePropertyChange("date", oldDate, getDate());
		}
	}

	public int getDayOfMonth() {
		return model.getDayOfMonth();
	}

	public int getMonth() {
		return model.getMonth();
	}

	public int getYear() {
		return model.getYear();
	}

	public CalendarDay getItem(int row, int column) {
		return model.getItem(row, column);
	}

	public JTable getTable() {
		return table;
	}

	public void setLocale(Locale locale) {
		// The locale field is set before the Component locale, so that it already holds the new
		// locale when the model is updated.
		this.locale = locale;
		super.setLocale(locale);
		// The model is null during construction, so it is skipped then; the constructor builds the
		// model afterwards.
		if (model != null) {
			model.setLocale(locale);
			// The new locale can give new weekday captions, so the columns are reinstalled and the
			// day reselected.
			installColumns();
			resetSelection();
		}
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		table.setEnabled(enabled);
	}

	public void requestFocus() {
		table.requestFocus();
	}

	public CalendarNavigator getCalendarController() {
		return calendarController;
	}

	public void setCalendarController(CalendarNavigator calendarController) {
		this.calendarController = calendarController;
	}

	public CalendarDayRenderer getCalendarDayRenderer() {
		return calendarDayRenderer;
	}

	public void setCalendarDayRenderer(CalendarDayRenderer calendarDayRenderer) {
		CalendarDayRenderer old = this.calendarDayRenderer;
		this.calendarDayRenderer = calendarDayRenderer;
		repaint();
		firePropertyChange("calendarDayRenderer", old, calendarDayRenderer);
	}

	public boolean isPreserveCurrentDate() {
		return preserveCurrentDate;
	}

	public void setPreserveCurrentDate(boolean preserveCurrentDate) {
		boolean old = this.preserveCurrentDate;
		this.preserveCurrentDate = preserveCurrentDate;
		firePropertyChange("preserveCurrentDate", old, preserveCurrentDate);
	}

	public boolean isShortDayCaption() {
		return model.isShortDayCaption();
	}

	public void setShortDayCaption(boolean shortDayCaption) {
		boolean old = isShortDayCaption();
		model.setShortDayCaption(shortDayCaption);
		// The caption length changes the header, so the columns and the selection are set up
		// again.
		installColumns();
		resetSelection();
		firePropertyChange("shortDayCaption", old, shortDayCaption);
	}

	public boolean isShowGrid() {
		// The grid counts as shown only when both the horizontal and the vertical lines are shown.
		return isShowHorizontalLines() && isShowVerticalLines();
	}

	public void setShowGrid(boolean showGrid) {
		boolean old = isShowGrid();
		// JTable.setShowGrid sets the horizontal and vertical lines together.
		table.setShowGrid(showGrid);
		firePropertyChange("showGrid", old, showGrid);
	}

	public boolean isShowHorizontalLines() {
		return table.getShowHorizontalLines();
	}

	public void setShowHorizontalLines(boolean showHorizontalLines) {
		boolean old = isShowHorizontalLines();
		table.setShowHorizontalLines(showHorizontalLines);
		firePropertyChange("showHorizontalLines", old, showHorizontalLines);
	}

	public boolean isShowVerticalLines() {
		return table.getShowVerticalLines();
	}

	public void setShowVerticalLines(boolean showVerticalLines) {
		boolean old = isShowVerticalLines();
		table.setShowVerticalLines(showVerticalLines);
		firePropertyChange("showVerticalLines", old, showVerticalLines);
	}

	public Color getGridColor() {
		return table.getGridColor();
	}

	public void setGridColor(Color gridColor) {
		Color old = getGridColor();
		table.setGridColor(gridColor);
		firePropertyChange("gridColor", old, gridColor);
	}

	public Color getHeaderForeground() {
		return headerForeground;
	}

	public void setHeaderForeground(Color headerForeground) {
		Color old = this.headerForeground;
		this.headerForeground = headerForeground;
		// Only the header is repainted, because this colour affects only the weekday captions.
		header.repaint();
		firePropertyChange("headerForeground", old, headerForeground);
	}

	public Color getWeekendForeground() {
		return weekendForeground;
	}

	public void setWeekendForeground(Color weekendForeground) {
		Color old = this.weekendForeground;
		this.weekendForeground = weekendForeground;
		// The whole calendar is repainted so that every weekend cell picks up the new colour.
		repaint();
		firePropertyChange("weekendForeground", old, weekendForeground);
	}

	public Color getWeekendBackground() {
		return weekendBackground;
	}

	public void setWeekendBackground(Color weekendBackground) {
		Color old = this.weekendBackground;
		this.weekendBackground = weekendBackground;
		repaint();
		firePropertyChange("weekendBackground", old, weekendBackground);
	}

	public Color getOffMonthWeekdayForeground() {
		return offMonthWeekdayForeground;
	}

	public void setOffMonthWeekdayForeground(Color offMonthWeekdayForeground) {
		Color old = this.offMonthWeekdayForeground;
		this.offMonthWeekdayForeground = offMonthWeekdayForeground;
		repaint();
		firePropertyChange("offMonthWeekdayForeground", old, offMonthWeekdayForeground);
	}

	public Color getOffMonthWeekdayBackground() {
		return offMonthWeekdayBackground;
	}

	public void setOffMonthWeekdayBackground(Color offMonthWeekdayBackground) {
		Color old = this.offMonthWeekdayBackground;
		this.offMonthWeekdayBackground = offMonthWeekdayBackground;
		repaint();
		firePropertyChange("offMonthWeekdayBackground", old, offMonthWeekdayBackground);
	}

	public Color getOffMonthWeekendForeground() {
		return offMonthWeekendForeground;
	}

	public void setOffMonthWeekendForeground(Color offMonthWeekendForeground) {
		Color old = this.offMonthWeekendForeground;
		this.offMonthWeekendForeground = offMonthWeekendForeground;
		repaint();
		firePropertyChange("offMonthWeekendForeground", old, offMonthWeekendForeground);
	}

	public Color getOffMonthWeekendBackground() {
		return offMonthWeekendBackground;
	}

	public void setOffMonthWeekendBackground(Color offMonthWeekendBackground) {
		Color old = this.offMonthWeekendBackground;
		this.offMonthWeekendBackground = offMonthWeekendBackground;
		repaint();
		firePropertyChange("offMonthWeekendBackground", old, offMonthWeekendBackground);
	}

	public Color getTodayBorderColor() {
		return todayBorderColor;
	}

	public void setTodayBorderColor(Color todayBorderColor) {
		Color old = this.todayBorderColor;
		this.todayBorderColor = todayBorderColor;
		repaint();
		firePropertyChange("todayBorderColor", old, todayBorderColor);
	}

	public int getTodayBorderThickness() {
		return todayBorderThickness;
	}

	public void setTodayBorderThickness(int todayBorderThickness) {
		int old = this.todayBorderThickness;
		this.todayBorderThickness = todayBorderThickness;
		// The whole calendar is repainted so that today's cell is drawn with the new border
		// thickness.
		repaint();
		firePropertyChange("todayBorderThickness", old, todayBorderThickness);
	}
}
