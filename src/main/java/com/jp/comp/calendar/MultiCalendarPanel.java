/*
 * Shows several month tables in a grid with a button bar below them, and keeps the tables on
 * consecutive months so they act as one date picker. Every child of calendarsPanel is a
 * CalendarTable. Appearance setters push each value to every table, while getters and the panel's
 * date read the one table held as currentCalendar. A change to the calendar count or row count
 * runs updateLayout to size the grid, then updateCalendarPanels to add or remove tables, then
 * updateDate. updateDate picks the table that shows the date and calls syncCalendarMonths to
 * realign the rest. Events from the tables and the button panel are re-fired as this panel's own.
 */
package com.jp.comp.calendar;

import dev.gui.border.CustomLineBorder;
import dev.util.CalendarUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

public class MultiCalendarPanel extends CalendarBase implements CalendarDayRendererListener, PropertyChangeListener{
	
	/**
	 * Entries are read by index: 0 and 1 are the layout constraints for the two areas, 2 is the
	 * message for a bad first month, 3 is the about text and 4 is the property name fired on date
	 * changes.
	 */
	private static String[] strings = {
			decode(""), decode(""), decode(""), decode(""), decode(""),
	 };

	/**
	 * These property names are fired by setCalendarsAmount, setFirstMonth, setRows and
	 * setShowBottomDelimiter, each with the old and new value.
	 */
	public static final String PROPERTY_CALENDARS_AMOUNT = decode("");

	public static final String PROPERTY_FIRST_MONTH = decode("");

	public static final String PROPERTY_ROWS = decode("");

	public static final String PROPERTY_SHOW_BOTTOM_DELIMITER = decode("");

	/**
	 * True while applyDate or syncCalendarMonths move tables to new dates. It is cleared in
	 * finally blocks, so an exception cannot leave it set. It is exposed through isUpdating.
	 */
	protected boolean updating;

	/**
	 * The navigator and renderer are shared by every table this panel creates. Both receive this
	 * panel during field initialization, before the constructor body runs.
	 */
	protected DateNavigator defaultController = new DateNavigator(this);

	protected OffMonthDayRenderer defaultRenderer = new OffMonthDayRenderer(this);

	/**
	 * Rows and columns are set only by updateLayout, and the 6-pixel horizontal gap separates the
	 * months. Its column count also decides which table gets the next-month navigation.
	 */
	protected GridLayout gridLayout;

	/**
	 * Holds only CalendarTable children, in month order; every cast in this class relies on that.
	 */
	protected JPanel calendarsPanel;

	protected ButtonPanel buttonPanel;

	/**
	 * updateLayout normalizes this to at least 1 before any tables are built.
	 */
	protected int calendarsAmount;

	/**
	 * The table whose date is the panel's date. Most getters delegate to it, so it must be set
	 * before they are called.
	 */
	protected CalendarTable currentCalendar;

	/**
	 * The navigator flags are kept here so updateCalendarPanels can re-apply them after it
	 * rebuilds tables.
	 */
	protected boolean monthNavigatorVisible = true;

	protected int rows;

	protected boolean showBottomDelimiter = true;

	protected boolean weekNavigatorVisible = true;

	protected boolean yearNavigatorVisible = true;

	/**
	 * Restores a scrambled string literal by XOR-ing each character with a repeating five-value key.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 58;
					break;
				case 1:
					key = 16;
					break;
				case 2:
					key = 36;
					break;
				case 3:
					key = 31;
					break;
				default:
					key = 82;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		// Interning makes each decoded constant the shared canonical instance, so equal names
		// compare identical.
		return new String(chars).intern();
	}

	/**
	 * The constructor chain defaults to the system locale, four calendars and two rows; every path
	 * ends in the three-argument constructor.
	 */
	public MultiCalendarPanel() {
		this(Locale.getDefault());
	}

	public MultiCalendarPanel(int calendarsAmount) {
		this(Locale.getDefault(), calendarsAmount);
	}

	public MultiCalendarPanel(int calendarsAmount, int rows) {
		this(Locale.getDefault(), calendarsAmount, rows);
	}

	public MultiCalendarPanel(Locale locale) {
		this(locale, 4);
	}

	public MultiCalendarPanel(Locale locale, int calendarsAmount) {
		this(locale, calendarsAmount, 2);
	}

	public MultiCalendarPanel(Locale locale, int calendarsAmount, int rows) {
		// The 1x1 grid is a placeholder; updateLayout sets the real rows and columns before any
		// table is added.
		gridLayout = new GridLayout(1, 1, 6, 0);
		calendarsPanel = new JPanel(gridLayout);
		buttonPanel = new DefaultButtonPanel(this);
		
		// The locale and counts are stored before any table exists, because updateCalendarPanels
		// builds the tables with this locale and this count.
		this.locale = locale;
		this.calendarsAmount = calendarsAmount;
		this.rows = rows;
		// The button panel listens for calendar events, and this panel listens for the button
		// panel's property changes, which propertyChange re-fires.
		addCalendarListener(buttonPanel);
		buttonPanel.addPropertyChangeListener(this);
		// Order matters here. updateLayout must size the grid before updateCalendarPanels, which
		// indexes table columns-1. updateBorder then replaces the EmptyBorder set in initLayout
		// with the CustomLineBorder that updateUI casts to.
		initLayout();
		updateLayout();
		updateCalendarPanels();
		updateBorder();
		// On the first build, size was 0, so no table got a month offset. syncCalendarMonths
		// therefore spreads the tables into consecutive months from table 0 before today's date is
		// applied.
		currentCalendar = (CalendarTable) calendarsPanel.getComponent(0);
		syncCalendarMonths(currentCalendar);
		setDate(ButtonPanel.TODAY);
		fireLocaleChanged(this.locale, getDate());
	
	}

	/**
	 * Brings the number of tables in line with calendarsAmount by appending or removing at the
	 * end. It then reassigns navigation arrows and off-month day display so that only the outer
	 * tables show them.
	 */
	protected void updateCalendarPanels() {
	
		// size is the count before any change. It decides whether new tables are offset from the
		// last existing one or built from scratch.
		int size = calendarsPanel.getComponentCount();
		// The loop walks indices 0 to size-1 and exits by break. Navigation is hidden on every
		// table here and given back to the outer tables at the end.
		for(int i=0;i>=0;){
			if(i<size){
				CalendarTable calendarPanel = (CalendarTable)calendarsPanel.getComponent(i);
				calendarPanel.setPreviousNavigationVisible(false);
				calendarPanel.setNextNavigationVisible(false);
				i++;
				continue;
			}
			break;
		}
		
		if(size < calendarsAmount){
			// Tables are numbered from 1, so startIndex 1 is the first table and calendarsAmount
			// is the last. With a single calendar, the first table is also the last and shows days
			// of both neighbouring months.
			int startIndex = size + 1;
			while(true){
				if(startIndex > calendarsAmount){
					break;
				}
				
				CalendarTable calendarTable;
				if(startIndex == 1){// first
					calendarTable = new CalendarTable(locale, this, defaultRenderer, defaultController);
					calendarTable.setShowPrevMonthDays(true);
					calendarTable.setShowNextMonthDays(startIndex == calendarsAmount);
				}else if(startIndex == calendarsAmount){//last
					calendarTable = new CalendarTable(locale, this, defaultRenderer, defaultController);
					calendarTable.setShowNextMonthDays(true);
				}else{
					calendarTable = new CalendarTable(locale, this, defaultRenderer, defaultController);
				}
				// currentCalendar is null only during the first build. After that, new tables copy
				// its settings so they match the existing ones.
				if(currentCalendar != null){
					calendarTable.setLocale(currentCalendar.getLocale());
					calendarTable.setShortDayCaption(currentCalendar.isShortDayCaption());
					calendarTable.setShowGrid(currentCalendar.isShowGrid());
					calendarTable.setShowVerticalLines(currentCalendar.isShowVerticalLines());
					calendarTable.setShowHorizontalLines(currentCalendar.isShowHorizontalLines());
					calendarTable.setEnabled(currentCalendar.isEnabled());
					calendarTable.setShowOffMonthDays(currentCalendar.isShowOffMonthDays());
					calendarTable.setAllowSelectOffMonthDays(currentCalendar.isAllowSelectOffMonthDays());
					calendarTable.setPreserveCurrentDate(currentCalendar.isPreserveCurrentDate());
					calendarTable.setForeground(currentCalendar.getForeground());
					calendarTable.setBackground(currentCalendar.getBackground());
					calendarTable.setHeaderForeground(currentCalendar.getHeaderForeground());
					calendarTable.setWeekendForeground(currentCalendar.getWeekendForeground());
					calendarTable.setWeekendBackground(currentCalendar.getWeekendBackground());
					calendarTable.setOffMonthWeekdayForeground(currentCalendar.getOffMonthWeekdayForeground());
					calendarTable.setOffMonthWeekdayBackground(currentCalendar.getOffMonthWeekdayBackground());
					calendarTable.setOffMonthWeekendForeground(currentCalendar.getOffMonthWeekendForeground());
					calendarTable.setOffMonthWeekendBackground(currentCalendar.getOffMonthWeekendBackground());
					calendarTable.setCaptionForeground(currentCalendar.getCaptionForeground());
					calendarTable.setGridColor(currentCalendar.getGridColor());
					
				}
				// Each new table shows the month after the current last table, which then stops
				// showing next-month days. Example: if the last table shows April 10, the new
				// table gets May 10. Calendar.add clamps the day, so January 31 becomes February
				// 28 or 29.
				if(size > 0){
					CalendarTable lastCalendarTab = (CalendarTable)calendarsPanel.getComponent(calendarsPanel.getComponentCount()-1);
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(lastCalendarTab.getDate());
					calendar.add(Calendar.MONTH, 1);
					calendarTable.setDate(calendar.getTime());
					lastCalendarTab.setShowNextMonthDays(false);
				}
				
				// Queued with invokeLater, so it runs on the event thread after the current event
				// finishes.
				SwingUtilities.invokeLater(new ClearSelectionTask(this, calendarTable));
				// The panel listens to each table so that render callbacks and property changes
				// are re-fired as its own.
				calendarTable.addCalendarDayRendererListener(this);
				calendarTable.addPropertyChangeListener(this);
				calendarsPanel.add(calendarTable);
				startIndex++;
			}
		}
		
		// Surplus tables are removed from the end, with this panel's listeners detached first. The
		// table that becomes last then shows next-month days again. Example: going from 6 tables
		// to 4 removes indices 5 and then 4.
		if(size > calendarsAmount){//remove component
			for(int index = size-1;;){
				if(index>=calendarsAmount){
					((CalendarTable) calendarsPanel.getComponent(index)).removeCalendarDayRendererListener(this);
					((CalendarTable) calendarsPanel.getComponent(index)).removePropertyChangeListener(this);
					calendarsPanel.remove(index);
					index--;
					continue;					
				}
				
				((CalendarTable) calendarsPanel.getComponent(calendarsPanel.getComponentCount() - 1))
				.setShowNextMonthDays(true);
				break;
			}
		}
		((CalendarTable) calendarsPanel.getComponent(0)).setPreviousNavigationVisible(true);
		((CalendarTable) calendarsPanel.getComponent(gridLayout.getColumns() - 1)).setNextNavigationVisible(true);
		// By now table 0 has the previous-month arrow and table columns-1, the end of the top row,
		// has the next-month arrow. The stored navigator flags are re-applied because these
		// setters also touch only those two tables.
		setWeekNavigatorVisible(weekNavigatorVisible);
		setMonthNavigatorVisible(monthNavigatorVisible);
		setYearNavigatorVisible(yearNavigatorVisible);
		// Components were added or removed, so the container must lay out and paint again.
		calendarsPanel.revalidate();
		calendarsPanel.repaint();
	
	}

	/**
	 * Re-fires a table's date change as this panel's own, keeping the event's old and new dates.
	 */
	public void dateChanged(DateChangeEvent event) {
	
		fireDateChanged(event.getOldDate(), event.getNewDate());
	
	}

	/**
	 * Fires a date selection and then an ACTION_PERFORMED event whose command string is the new
	 * date's toString.
	 */
	public void dateSelected(DateChangeEvent event) {
	
		fireDateSelected();
		fireActionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, event.getNewDate().toString()));
	
	}

	/**
	 * Same as dateSelected, but it reports the current table's date instead of an event's date.
	 */
	protected void fireActionEvent() {
	
		fireDateSelected();
		fireActionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getDate().toString()));
	
	}

	/** The OK button of the button bar: the date is taken. */
	protected void reset() {
	
		fireActionEvent();
	
	}

	/**
	 * Normalizes calendarsAmount and rows, then derives a column count that leaves no fully empty
	 * last row. Negative values become 0 and both 0 gives 1x1. If only the amount is 0 it takes
	 * the row count, if only rows is 0 there is one row, and rows above the amount are cut to it.
	 * Example: 7 calendars in 5 rows gives round(1.4)=1 column, and 1*5<7 raises it to 2. 2*5-7=3
	 * is not under 2, so rows drops to 4, where 8-7=1 fits.
	 */
	protected void updateLayout() {
		
		if (calendarsAmount < 0) {
			calendarsAmount = 0;
		}
		if (rows < 0) {
			rows = 0;
		}
		
		if (calendarsAmount == 0 && rows == 0) {
			rows = calendarsAmount = 1;
		} else if (calendarsAmount == 0) {
			calendarsAmount = rows;
		} else if (rows == 0) {
			rows = 1;
		} else if (rows > calendarsAmount) {
			rows = calendarsAmount;
		}
		int columns = 1;
		if (calendarsAmount != rows) {

			// Math.round rounds halves up, so 5 calendars in 2 rows give 3 columns: six cells with
			// one left empty.
			columns = (int) Math.round(calendarsAmount / ((double) rows));

			if (columns * rows < calendarsAmount) {
				columns++;
			}
			while (true) {

				// Rows are removed while the empty cells would fill a whole row. The loop ends
				// because the empty count shrinks by columns per step.
				if (columns * rows - calendarsAmount < columns) {
					break;
				}
				rows--;
			}
		}
		gridLayout.setRows(rows);
		gridLayout.setColumns(columns);
		
	}

	public String getAbout() {
		
		return strings[3];
		
	}

	/**
	 * These getters read the current table, so they reflect the month that holds the panel's date;
	 * the matching setters push each value to every table.
	 */
	public CalendarNavigator getCalendarController() {
		
		return currentCalendar.getCalendarController();
		
	}

	public CalendarDayRenderer getCalendarDayRenderer() {
		
		return currentCalendar.getCalendarDayRenderer();
		
	}

	public int getCalendarsAmount() {
		
		return calendarsAmount;
		
	}

	public Color getCaptionForeground() {
		
		return currentCalendar.getCaptionForeground();
		
	}

	public CalendarBase2 getCurrentCalendar() {
		
		return currentCalendar;
		
	}

	public Date getDate() {
		
		return currentCalendar.getDate();
		
	}

	public int getDayOfMonth() {
		
		return currentCalendar.getDayOfMonth();
		
	}

	/**
	 * Returns the first table's month as a Calendar.MONTH value from 0 to 11, the same range
	 * setFirstMonth accepts.
	 */
	public int getFirstMonth() {
		
		return ((CalendarTable) calendarsPanel.getComponent(0)).getMonth();
		
	}

	public Color getGridColor() {
		
		// Unlike its neighbours this getter is null-guarded, so it returns null before a current
		// table exists.
		return (currentCalendar != null) ? currentCalendar.getGridColor() : null;
		
	}

	public Color getHeaderForeground() {
		
		return currentCalendar.getHeaderForeground();
		
	}

	/**
	 * Returns the panel's own field, which setLocale keeps equal to every table's locale.
	 */
	public Locale getLocale() {
		
		return locale;
		
	}

	public int getMonth() {
		
		return currentCalendar.getMonth();
		
	}

	public Color getOffMonthWeekdayBackground() {
		
		return currentCalendar.getOffMonthWeekdayBackground();
		
	}

	public Color getOffMonthWeekdayForeground() {
		
		return currentCalendar.getOffMonthWeekdayForeground();
		
	}

	public Color getOffMonthWeekendBackground() {
		
		return currentCalendar.getOffMonthWeekendBackground();
		
	}

	public Color getOffMonthWeekendForeground() {
		
		return currentCalendar.getOffMonthWeekendForeground();
		
	}

	public int getRows() {
		
		return rows;
		
	}

	public Color getTodayBorderColor() {
		
		return currentCalendar.getTodayBorderColor();
	
	}

	public int getTodayBorderThickness() {
	
		return currentCalendar.getTodayBorderThickness();
	
	}

	public Color getWeekendBackground() {
	
		return currentCalendar.getWeekendBackground();
	
	}

	public Color getWeekendForeground() {
	
		return currentCalendar.getWeekendForeground();
	
	}

	public int getYear() {
	
		return currentCalendar.getYear();
	
	}

	/**
	 * Uses a BorderLayout with the table grid and the button bar placed by the constraints in
	 * strings[0] and strings[1]. The constructor later replaces the EmptyBorder by calling
	 * updateBorder.
	 */
	private void initLayout() {
	
		setLayout(new BorderLayout());
		add(calendarsPanel, strings[0]);
		add(buttonPanel, strings[1]);
		calendarsPanel.setBorder(new EmptyBorder(0, 0, 2, 0));
	
	}

	protected boolean isUpdating() {
	
		return updating;
	
	}

	public boolean isEnabled() {
	
		return currentCalendar.isEnabled();
	
	}

	/**
	 * These are identity checks against the two ends of calendarsPanel; both return false when
	 * there are no tables.
	 */
	protected boolean isFirstCalendar(CalendarBase2 calendar) {
	
		return (calendarsPanel.getComponentCount() > 0)
				&& (calendarsPanel.getComponent(0) == calendar);
	
	}

	protected boolean isLastCalendar(CalendarBase2 calendar) {
	
		return (calendarsPanel.getComponentCount() > 0)
				&& (calendarsPanel.getComponent(calendarsPanel.getComponentCount() - 1) == calendar);
	
	}

	public boolean isMonthNavigatorVisible() {

		return monthNavigatorVisible;
	
	}

	public boolean isOkButtonVisible() {
	
		return buttonPanel.isOkButtonVisible();
	
	}

	public boolean isPreserveCurrentDate() {
	
		return currentCalendar.isPreserveCurrentDate();
	
	}

	public boolean isShortDayCaption() {
	
		return currentCalendar.isShortDayCaption();
	
	}

	public boolean isShowBottomDelimiter() {
	
		return showBottomDelimiter;
	
	}

	/**
	 * True only when the current table shows both kinds of grid line.
	 */
	public boolean isShowGrid() {
	
		return isShowVerticalLines() && isShowHorizontalLines();
	
	}

	public boolean isShowHorizontalLines() {
	
		return currentCalendar.isShowHorizontalLines();
	
	}

	public boolean isShowVerticalLines() {
	
		return currentCalendar.isShowVerticalLines();
	
	}

	public boolean isTodayButtonVisible() {
	
		return buttonPanel.isTodayButtonVisible();
	
	}

	public boolean isWeekNavigatorVisible() {
	
		return weekNavigatorVisible;
	
	}

	public boolean isYearNavigatorVisible() {
	
		return yearNavigatorVisible;
	
	}

	public void localeChanged(CalendarContext context, Locale locale, Date date) {
	}

	/**
	 * Forwards each day-render callback from a table, so listeners of this panel can style days in
	 * every month.
	 */
	public void onCalendarDayRenderer(CalendarContext calendarContext, Date day,
			Component component) {
	
		fireRenderDay(calendarContext, day, component);
	
	}

	/**
	 * Re-fires property changes from the tables and the button panel under the same name. The
	 * standard support drops events whose old and new values are equal and non-null.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
	
		firePropertyChange(evt.getPropertyName(), evt.getOldValue(), evt.getNewValue());
	
	}

	public void requestFocus() {
	
		currentCalendar.requestFocus();
	
	}

	public void setAbout(String input) {
	}

	/**
	 * Records the flag through the superclass, then pushes it to each table. The i>=0 loops here
	 * and below run i from 0 up to the child count and exit by break.
	 */
	public void setAllowSelectOffMonthDays(boolean allow) {
	
		super.setAllowSelectOffMonthDays(allow);
		for(int i=0;i >= 0;){
			if(i< calendarsPanel.getComponentCount()){
				((CalendarTable) calendarsPanel.getComponent(i)).setAllowSelectOffMonthDays(allow);
				i++;
				continue;
			}
			break;
		}
	
	}

	/**
	 * calendarsPanel is still null if this runs during superclass construction, before the fields
	 * are assigned.
	 */
	public void setBackground(Color background) {
	
		super.setBackground(background);
		if (calendarsPanel != null) {
			
			for(int i=0;i >= 0;){
				if(i< calendarsPanel.getComponentCount()){
					((CalendarTable) calendarsPanel.getComponent(i)).setBackground(background);
					i++;
					continue;
				}
				break;
			}
		
		}
	
	}

	/**
	 * Replaces the navigator only on existing tables; tables added later by updateCalendarPanels
	 * still get defaultController.
	 */
	public void setCalendarController(CalendarNavigator controller) {
	
		for(int i=0;i >= 0;){
			if(i<calendarsPanel.getComponentCount()){
				((CalendarTable) calendarsPanel.getComponent(i)).setCalendarController(controller);
				i++;
				continue;
			}
			break;
		}
	
	}

	/**
	 * Replaces the renderer only on existing tables; tables added later still get defaultRenderer.
	 */
	public void setCalendarDayRenderer(CalendarDayRenderer renderer) {
	
		for(int i=0;i >= 0;){
			if(i<calendarsPanel.getComponentCount()){
				((CalendarTable) calendarsPanel.getComponent(i)).setCalendarDayRenderer(renderer);
				i++;
				continue;
			}
			break;
		}
	
	}

	/**
	 * The date is read before the rebuild and re-applied with changeSelected false. If that month
	 * is no longer shown, only the day carries over to the chosen table. The reported new value is
	 * the argument, not the value after updateLayout normalizes it.
	 */
	public void setCalendarsAmount(int calendarsAmount) {
	
		int oldCalendarsAmount = getCalendarsAmount();
		this.calendarsAmount = calendarsAmount;
		Date d = getDate();
		updateLayout();
		updateCalendarPanels();
		updateDate(d, false);
		firePropertyChange(PROPERTY_CALENDARS_AMOUNT, oldCalendarsAmount, calendarsAmount);
	
	}

	public void setCaptionForeground(Color foreground) {
	
		for(int i=0;i >= 0;){
			if(i<calendarsPanel.getComponentCount()){
				((CalendarTable) calendarsPanel.getComponent(i)).setCaptionForeground(foreground);
				i++;
				continue;
			}
			break;
		}
	
	}

	/**
	 * Makes the table that shows date the current one and realigns the others. It first tries a
	 * table with the same month and year, then one with the same month in any year. Failing both,
	 * it takes the first table, or the last one when the first table's date is before date.
	 */
	protected void applyDate(Date date, boolean changeSelected) {
		
		updating = true;
		Calendar calendar = Calendar.getInstance(locale);
		calendar.setTime(date);
		try {
			boolean changed = false;
			// Clears the selection on the old current table before it may lose that role.
			currentCalendar.getTable().clearSelection();
			for(int i = 0;i>=0;){
				if(i<calendarsPanel.getComponentCount()){
					CalendarTable calendarTab = (CalendarTable)calendarsPanel.getComponent(i);
					// On an exact match the months are already in sequence, so the others are not
					// resynced.
					if((calendarTab.getMonth() == calendar.get(Calendar.MONTH)) && (calendarTab.getYear() == calendar.get(Calendar.YEAR))){
						currentCalendar = calendarTab;
						currentCalendar.setDate(date);
						changed = true;
						break;
					}
					i++;
					continue;
				}
				break;
			}
			if (!changed) {
				for(int i =0;i >= 0; ){
					if(i<calendarsPanel.getComponentCount()){
						CalendarTable calenderTab = (CalendarTable) calendarsPanel.getComponent(i);
						if((calenderTab.getMonth() == calendar.get(Calendar.MONTH))){
							currentCalendar = calenderTab;
							changed = true;
							break;
						}
						i++;
						continue;
					}
					break;
				}
				if (!changed) {
					// Example: the tables show March to June 2024 and date is September 2023. No
					// month matches, and March 2024 is not before the date, so the first table
					// becomes current.
					CalendarTable calendarTable = (CalendarTable) calendarsPanel.getComponent(0);
					if (calendarTable.getDate().before(date)) {
						calendarTable = (CalendarTable) calendarsPanel
								.getComponent(calendarsPanel.getComponentCount() - 1);
					}
					currentCalendar = calendarTable;
				}
				// With changeSelected, the current table jumps to date itself, and the sync then
				// makes the row September to December 2023. Otherwise the table keeps its month
				// and year and takes date's day, capped at that month's length. Example: day 31 on
				// a February 2023 table gives February 28.
				if (changeSelected) {
					currentCalendar.setDate(date);
				} else {
					int maxDays = CalendarUtil.getDaysInMonth(currentCalendar.getDate());
					int day = calendar.get(Calendar.DAY_OF_MONTH);
					calendar.setTime(currentCalendar.getDate());
					if (day > maxDays) {
						calendar.set(Calendar.DAY_OF_MONTH, maxDays);
					} else {
						calendar.set(Calendar.DAY_OF_MONTH, day);
					}
					currentCalendar.setDate(calendar.getTime());
				}
				syncCalendarMonths(currentCalendar);
			}
		} finally {
			updating = false;
		}
	
	}

	public final void setDate(Date date) {
	
		updateDate(date, true);
	
	}

	/**
	 * The change is applied only when checkAboutToChangeDate returns false. The events report
	 * getDate() after the change, which can differ from the argument when changeSelected is false.
	 * Focus is requested later on the event thread.
	 */
	protected final void updateDate(Date date, boolean changeSelected) {
	
		Date oldDate = getDate();
		if (!checkAboutToChangeDate(this, oldDate, date)) {
			applyDate(date, changeSelected);
			SwingUtilities.invokeLater(new FocusRequestTask(this));
			fireDateChanged(oldDate, getDate());
			firePropertyChange(strings[4], oldDate, getDate());
		}
	
	}

	/**
	 * Also enables or disables the button bar, while isEnabled reads only the current table.
	 */
	public void setEnabled(boolean enabled) {
	
		for(int i =0;i >= 0;){
			if(i< calendarsPanel.getComponentCount()){
				((CalendarTable) calendarsPanel.getComponent(i)).setEnabled(enabled);
				i++;
			}else{
				break;
			}
		}
		buttonPanel.setEnabled(enabled);
	
	}

	/**
	 * Moves table 0 to the given month, 0 to 11 as in Calendar.MONTH, within the current date's
	 * year. It then re-applies the old date without forcing it. Example: old date March 15 2024
	 * and month 5 with 4 tables gives June to September. March is not shown and June 1 is not
	 * before March 15, so the first table becomes current at June 15.
	 */
	public void setFirstMonth(int month) {
	
		if ((month < 0) || (month > 11)) {
			throw new IllegalArgumentException(strings[2]);
		}
		int oldFirstMonth = getFirstMonth();
		CalendarTable calendarTable = (CalendarTable) calendarsPanel.getComponent(0);
		Calendar calendar = Calendar.getInstance();
		Date oldDate = getDate();
		calendar.setTime(oldDate);
		// The day is set to 1 before the month so that a day such as 31 cannot roll into the
		// following month.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.MONTH, month);
		calendarTable.setDate(calendar.getTime());
		syncCalendarMonths(calendarTable);
		updateDate(oldDate, false);
		firePropertyChange(PROPERTY_FIRST_MONTH, oldFirstMonth, month);
	
	}

	public void setForeground(Color foreground) {
	
		super.setForeground(foreground);
		if (calendarsPanel != null) {
			
			for(int i=0;i >= 0;){
				if(i< calendarsPanel.getComponentCount()){
					((CalendarTable) calendarsPanel.getComponent(i)).setForeground(foreground);
					i++;
					continue;
				}
				break;
			}
		}
	
	}

	public void setGridColor(Color gridColor) {
	
		for(int i=0;i>=0;){
			if(i< calendarsPanel.getComponentCount()){
				((CalendarTable) calendarsPanel.getComponent(i)).setGridColor(gridColor);
				i++;
				continue;
			}
			break;
		}
	
	}

	public void setHeaderForeground(Color headerForeground) {
	
		for(int i =0;i >= 0;){
			if(i< calendarsPanel.getComponentCount()){
				((CalendarTable) calendarsPanel.getComponent(i)).setHeaderForeground(headerForeground);
				i++;
				continue;
			}
			break;
		}
	
	}

	/**
	 * Does nothing when the locale is unchanged. Otherwise each table gets the new locale,
	 * non-current tables lose their selection, and the others are realigned around the current
	 * table.
	 */
	public void setLocale(Locale locale) {
		
		if (!this.locale.equals(locale)) {
			
			this.locale = locale;
			
			for(int i = 0;i >= 0;){
				if(i< calendarsPanel.getComponentCount()){
					CalendarTable calenderTab = (CalendarTable)calendarsPanel.getComponent(i);
					calenderTab.setLocale(this.locale);
					if(calenderTab!=currentCalendar){
						calenderTab.getTable().clearSelection();
					}
					i++;
					continue;
				}
				break;
			}
			
			syncCalendarMonths(currentCalendar);
			fireLocaleChanged(this.locale, getDate());
		}
	
	}

	public void setMonthNavigatorVisible(boolean monthNavigatorVisible) {

		// The flag is stored for rebuilds and applied only to table 0 and table columns-1, the two
		// ends of the top row.
		this.monthNavigatorVisible = monthNavigatorVisible;
		((CalendarTable) calendarsPanel.getComponent(0))
				.setMonthNavigatorVisible(monthNavigatorVisible);
		((CalendarTable) calendarsPanel.getComponent(gridLayout.getColumns() - 1))
				.setMonthNavigatorVisible(monthNavigatorVisible);
	
	}

	public void setOffMonthWeekdayBackground(Color offMonthWeekdayBackground) {

		for(int i = 0;i >= 0;){
			if(i< calendarsPanel.getComponentCount()){
				((CalendarTable) calendarsPanel.getComponent(i)).setOffMonthWeekdayBackground(offMonthWeekdayBackground);
				i++;
				continue;
			}
			break;
		}
	
	}

	public void setOffMonthWeekdayForeground(Color offMonthWeekdayForeground) {
	
		for(int i=0;i >= 0;){
			if(i< calendarsPanel.getComponentCount()){
				((CalendarTable) calendarsPanel.getComponent(i)).setOffMonthWeekdayForeground(offMonthWeekdayForeground);
				i++;
				continue;
			}
			break;
		}
	
	}

	public void setOffMonthWeekendBackground(Color offMonthWeekendBackground) {
	
		for(int i=0;i >= 0;){
			if(i< calendarsPanel.getComponentCount()){
				((CalendarTable) calendarsPanel.getComponent(i)).setOffMonthWeekendBackground(offMonthWeekendBackground);
				i++;
				continue;
			}
			break;
		}
	
	}

	public void setOffMonthWeekendForeground(Color offMonthWeekendForeground) {
	
		for(int i=0;i >= 0;){
			if(i< calendarsPanel.getComponentCount()){
				((CalendarTable) calendarsPanel.getComponent(i)).setOffMonthWeekendForeground(offMonthWeekendForeground);
				i++;
				continue;
			}
			break;
		}
	
	}

	public void setOkButtonVisible(boolean okButtonVisible) {
	
		buttonPanel.setOkButtonVisible(okButtonVisible);
	
	}

	public void setPreserveCurrentDate(boolean preserveCurrentDate) {
	
		for(int i = 0;i >= 0;){
			if(i< calendarsPanel.getComponentCount()){
				((CalendarTable) calendarsPanel.getComponent(i)).setPreserveCurrentDate(preserveCurrentDate);
				i++;
				continue;
			}
			break;
		}
	
	}

	/**
	 * Uses the same rebuild sequence as setCalendarsAmount, with the date captured before the
	 * layout changes.
	 */
	public void setRows(int rows) {
	
		int oldRows = getRows();
		this.rows = rows;
		Date oldDate = getDate();
		updateLayout();
		updateCalendarPanels();
		updateDate(oldDate, false);
		firePropertyChange(PROPERTY_ROWS, oldRows, rows);
	
	}

	/**
	 * Non-current tables lose their selection, so only the current month shows a selected day.
	 */
	public void setShortDayCaption(boolean showShortDayCaption) {
	
		for(int i=0;i >= 0;){
			if(i< calendarsPanel.getComponentCount()){
				CalendarTable calenderTab = (CalendarTable)calendarsPanel.getComponent(i);
				calenderTab.setShortDayCaption(showShortDayCaption);
				if(currentCalendar!=calenderTab){
					calenderTab.getTable().clearSelection();
				}
				i++;
				continue;
			}
			break;
		}
	
	}

	public void setShowBottomDelimiter(boolean showBottomDelimiter) {
	
		boolean oldShowBottomDelimiter = isShowBottomDelimiter();
		this.showBottomDelimiter = showBottomDelimiter;
		// The border is rebuilt so that the bottom line follows the new flag.
		updateBorder();
		firePropertyChange(PROPERTY_SHOW_BOTTOM_DELIMITER, oldShowBottomDelimiter, showBottomDelimiter);
	
	}

	public void setShowGrid(boolean showGrid) {
	
		for(int i =0;i >= 0;){
			if(i< calendarsPanel.getComponentCount()){
				((CalendarTable) calendarsPanel.getComponent(i)).setShowGrid(showGrid);
				i++;
				continue;
			}
			break;
		}
	
	}

	public void setShowHorizontalLines(boolean showHorizontalLines) {
	
		for(int i=0;i >= 0;){
			if(i< calendarsPanel.getComponentCount()){
				((CalendarTable) calendarsPanel.getComponent(i)).setShowHorizontalLines(showHorizontalLines);
				i++;
				continue;
			}
			break;
		}
	
	}

	public void setShowVerticalLines(boolean showVerticalLines) {
	
		for(int i = 0;i >= 0;){
			if(i< calendarsPanel.getComponentCount()){
				((CalendarTable) calendarsPanel.getComponent(i)).setShowVerticalLines(showVerticalLines);
				i++;
				continue;
			}
			break;
		}
	
	}

	public void setTodayBorderColor(Color todayBorderColor) {
	
		for(int i = 0;i >= 0;){
			if(i< calendarsPanel.getComponentCount()){
				((CalendarTable) calendarsPanel.getComponent(i)).setTodayBorderColor(todayBorderColor);
				i++;
				continue;
			}
			break;
		}
	
	}

	public void setTodayBorderThickness(int todayBorderThickness) {
	
		for(int i=0; i>=0;){
			if(i< calendarsPanel.getComponentCount()){
				((CalendarTable) calendarsPanel.getComponent(i)).setTodayBorderThickness(todayBorderThickness);
				i++;
				continue;
			}
			break;
		}
		
	
	}

	public void setTodayButtonVisible(boolean todayButtonVisible) {
	
		buttonPanel.setTodayButtonVisible(todayButtonVisible);
	
	}

	public void setWeekNavigatorVisible(boolean weekNavigatorVisible) {
	
		// Uses the same pair of tables as setMonthNavigatorVisible.
		this.weekNavigatorVisible = weekNavigatorVisible;
		((CalendarTable) calendarsPanel.getComponent(0)).setWeekNavigatorVisible(weekNavigatorVisible);
		((CalendarTable) calendarsPanel.getComponent(gridLayout.getColumns() - 1))
				.setWeekNavigatorVisible(weekNavigatorVisible);
	
	}

	public void setWeekendBackground(Color weekendBackground) {

		for(int i=0;i >= 0;){
			if(i< calendarsPanel.getComponentCount()){
				((CalendarTable) calendarsPanel.getComponent(i)).setWeekendBackground(weekendBackground);
				i++;
				continue;
			}
			break;
		}
	
	}

	public void setWeekendForeground(Color weekendForeground) {
	
		for(int i=0;i >=0;){
			if(i< calendarsPanel.getComponentCount()){
				((CalendarTable) calendarsPanel.getComponent(i)).setWeekendForeground(weekendForeground);
				i++;
				continue;
			}
			break;
		}
	
	}

	public void setYearNavigatorVisible(boolean yearNavigatorVisible) {
	
		// Uses the same pair of tables as setMonthNavigatorVisible.
		this.yearNavigatorVisible = yearNavigatorVisible;
		((CalendarTable) calendarsPanel.getComponent(0)).setYearNavigatorVisible(yearNavigatorVisible);
		((CalendarTable) calendarsPanel.getComponent(gridLayout.getColumns() - 1))
				.setYearNavigatorVisible(yearNavigatorVisible);
	
	}

	/**
	 * Sets every other table to whole months before or after fromCalendar, by position. One
	 * Calendar is reused in each direction, so day clamping carries over: from March 31 2023, the
	 * two earlier tables get February 28 and then January 28. If fromCalendar is not a child,
	 * index stays -1 and all tables are set to the months after it.
	 */
	protected void syncCalendarMonths(CalendarBase2 fromCalendar) {
	
		if (calendarsPanel.getComponentCount() > 1) {
			int index = -1;
			
			for(int i = 0;i >= 0; ){
				if(i< calendarsPanel.getComponentCount()){
					if(fromCalendar == calendarsPanel.getComponent(i)){
						index = i;
						break;
					}
					i++;
					continue;
				}
				break;
			}
			
			Calendar calendar = Calendar.getInstance(locale);
			// Raised while the other tables change date. Each of those tables also loses its
			// selection, so only fromCalendar keeps one.
			updating = true;
			try {
				calendar.setTime(fromCalendar.getDate());
				for (int i = index - 1; i >= 0; i--) {
					calendar.add(Calendar.MONTH, -1);
					CalendarTable calendarTable = (CalendarTable) calendarsPanel.getComponent(i);
					calendarTable.setDate(calendar.getTime());
					calendarTable.getTable().clearSelection();
				}
				calendar.setTime(fromCalendar.getDate());
				for (int i = index + 1, n = calendarsPanel.getComponentCount(); i < n; i++) {
					calendar.add(Calendar.MONTH, 1);
					CalendarTable calendarTable = (CalendarTable) calendarsPanel.getComponent(i);
					calendarTable.setDate(calendar.getTime());
					calendarTable.getTable().clearSelection();
				}
			} finally {
				updating = false;
			}
		}
	
	}

	protected void updateBorder() {
	
		// The bottom line is drawn only when showBottomDelimiter is true, in the system
		// dark-shadow colour.
		calendarsPanel.setBorder(new CustomLineBorder(false, false, showBottomDelimiter, false,
				SystemColor.controlDkShadow));
	
	}

	public void updateUI() {
	
		super.updateUI();
		// Guarded because updateUI may run during superclass construction, before calendarsPanel
		// is assigned. The colour is re-read because the look and feel may have changed.
		if (calendarsPanel != null) {
			((CustomLineBorder) calendarsPanel.getBorder()).setColor(SystemColor.controlDkShadow);
		}
	
	}

}
