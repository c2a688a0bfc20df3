/*
 * Keeps a six-by-seven grid of CalendarDay cells for the month of the current date, with leading
 * cells from the end of the previous month and trailing cells from the start of the next, and
 * tracks the selected cell. Column captions are the locale's weekday names starting at the
 * calendar's first day of week. indexOfFirstDay matches the first of the month against those
 * names, so updateColumnNames must run before updateDates after any format or locale change. Date
 * and locale changes go to registered CalendarListeners with the context as source.
 */
package com.jp.comp.calendar;

import dev.util.CalendarUtil;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Custom table model class for calendar items
 */
public class CalendarTableModel extends AbstractTableModel
{
    protected static final int DAYS_IN_WEEK = 7;
    protected static final int WEEKS_IN_MONTH = 6;

    /**
     * Column class shared by every model instance, loaded on first use from the name in
     * strings[0].
     */
    static Class cachedColumnClass;

    // Current locale
    protected Locale locale;

    // Current calendar
    protected Calendar calendar;

    // Scratch calendar for the date being set
    protected Calendar shownCalendar;

    // Format for the week day captions
    protected SimpleDateFormat dayFormat;

    // Names of the week days
    protected String[] columnNames = new String[DAYS_IN_WEEK];

    // Full names of the week days, in column order (the captions may be shortened)
    protected String[] dayNames = new String[DAYS_IN_WEEK];

    // Number format for displaying day numbers
    protected NumberFormat numberFormat;

    // Holds calendar items
    protected CalendarDay[][] items = new CalendarDay[WEEKS_IN_MONTH][DAYS_IN_WEEK];

    // Selected row
    protected int selectedRow = -1;

    // Selected column
    protected int selectedColumn = -1;

    protected CalendarContext context;

    /**
     * When true, captions keep only the first character of each weekday name; dayNames always
     * keeps the full name.
     */
    protected boolean shortDayCaption = false;

    /**
     * Replaced by a fresh copy on each add or remove rather than changed in place.
     */
    protected Vector listeners = new Vector();

    private static String[] strings;

    static
    {
        String[] decoded = new String[2];
        decoded[0] = decode("");
        decoded[1] = decode("");
        strings = decoded;
    }

    // Reverses the XOR obfuscation of a string literal
    private static String decode(String value)
    {
        // Each character is XORed with a key chosen by its position modulo 5, so the keys repeat
        // every five characters; the result is interned.
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 117;
                    break;
                case 1:
                    key = 44;
                    break;
                case 2:
                    key = 7;
                    break;
                case 3:
                    key = 103;
                    break;
                default:
                    key = 84;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    // Creates a new CalendarTableModel with the given locale and context.
    public CalendarTableModel(Locale locale, CalendarContext context)
    {
        this.locale = locale;
        this.context = context;
        calendar = Calendar.getInstance(this.locale);
        shownCalendar = Calendar.getInstance(this.locale);
        numberFormat = NumberFormat.getIntegerInstance(this.locale);
        // dayFormat produces both the column captions and the lookup text in indexOfFirstDay, so
        // both must use the same pattern and locale.
        dayFormat = new SimpleDateFormat(strings[1], this.locale);

        // Every cell gets its own CalendarDay once; later updates only change these objects in
        // place, so a reference from getItem stays valid across months.
        for (int i = 0; i < WEEKS_IN_MONTH; i++)
            for (int j = 0; j < DAYS_IN_WEEK; j++)
                items[i][j] = new CalendarDay();

        updateColumnNames();
        // Column names are filled first because updateDates finds the first day's column by
        // comparing against dayNames; the forced update builds the grid for today.
        updateDates(new Date(), true, true);
    }

    public synchronized void addCalendarListener(CalendarListener l)
    {
        // Duplicates are ignored; a copy is changed and then swapped in, so a Vector already
        // published is never modified.
        Vector v = listeners == null ? new Vector(2) : (Vector) listeners.clone();

        if (!v.contains(l))
        {
            v.addElement(l);
            listeners = v;
        }
    }

    protected void updateColumnNames()
    {
        // Walks the clone forward from the 1st to the first day of the week, at most six steps,
        // then names seven consecutive days. Example: with Monday first and the 1st a Wednesday,
        // the walk stops on the 6th and the columns run Monday to Sunday.
        int firstDay = calendar.getFirstDayOfWeek();
        Calendar dayCal = (Calendar) calendar.clone();
        dayCal.set(Calendar.DAY_OF_MONTH, 1);

        while (dayCal.get(Calendar.DAY_OF_WEEK) != firstDay)
            dayCal.set(Calendar.DAY_OF_MONTH, dayCal.get(Calendar.DAY_OF_MONTH) + 1);

        for (int i = 0; i < DAYS_IN_WEEK; i++)
        {
            String name = dayFormat.format(dayCal.getTime());
            dayNames[i] = name;
            columnNames[i] = shortDayCaption ? name.substring(0, 1) : name;

            dayCal.set(Calendar.DAY_OF_MONTH, dayCal.get(Calendar.DAY_OF_MONTH) + 1);
        }

        // The structure event makes the table rebuild its columns so the new captions appear.
        fireTableStructureChanged();
    }

    static Class loadClass(String name)
    {
        Class result = null;

        try
        {
            result = Class.forName(name);
        }
        catch (ClassNotFoundException ex)
        {
            // A missing column class becomes an error rather than a checked exception, since
            // getColumnClass cannot throw one.
            throw new NoClassDefFoundError(ex.getMessage());
        }

        return result;
    }

    protected void fireDateChanged(Date oldValue, Date newValue)
    {
        if (listeners != null)
        {
            DateChangeEvent evt = new DateChangeEvent(context, oldValue, newValue);

            for (int i = 0; i < listeners.size(); i++)
                ((CalendarListener) listeners.elementAt(i)).dateChanged(evt);
        }
    }

    protected void fireLocaleChanged(Locale newValue, Date date)
    {
        if (listeners != null)
        {
            for (int i = 0; i < listeners.size(); i++)
                ((CalendarListener) listeners.elementAt(i)).localeChanged(context, newValue, date);
        }
    }

    protected String formatNumber(int i)
    {
        // Uses the locale's integer format, so day numbers follow that locale's digits and
        // grouping.
        return numberFormat.format(new Integer(i));
    }

    //******************************
    // TableModel Implementation
    //******************************
    public Class getColumnClass(int columnIndex)
    {
        // Every column reports the same class; the first call loads it and later calls reuse the
        // static cache.
        return cachedColumnClass == null ? (cachedColumnClass = loadClass(strings[0])) : cachedColumnClass;
    }

    public int getColumnCount()
    {
        return DAYS_IN_WEEK;
    }

    public String getColumnName(int column)
    {
        return columnNames[column];
    }

    /**
     * Returns a java.util.Date object that is represented by this table.
     * 
     * @return java.util.Date object represented by this table
     */
    public Date getDate()
    {
        return calendar.getTime();
    }

    /**
     * Returns the day of month from the currently set java.util.Date instance.
     * 
     * @return day of month from the current java.util.Date instance
     */
    public int getDayOfMonth()
    {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Returns the column, 0 to 6, whose full weekday name matches the first of aDate's month, or
     * -1 when none matches. Example: columns Sunday to Saturday and a month starting on Tuesday
     * give 2.
     */
    protected int indexOfFirstDay(Date aDate)
    {
        Calendar cal = Calendar.getInstance(locale);
        cal.setTime(aDate);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        String firstDay = dayFormat.format(cal.getTime());
        for (int i = 0; i < dayNames.length; i++)
        {
            if (firstDay.equals(dayNames[i])) return i;
        }

        return -1;
    }

    /**
     * Returns the CalendarDay instance at the specified row and column.
     */
    public CalendarDay getItem(int row, int column)
    {
        return items[row][column];
    }

    /**
     * Returns the month from the currently set java.util.Date instance.
     * 
     * @return month from the current java.util.Date instance
     */
    public int getMonth()
    {
        return calendar.get(Calendar.MONTH);
    }

    public int getRowCount()
    {
        return WEEKS_IN_MONTH;
    }

    /**
     * Returns the column of the selected cell.
     */
    public int getSelectedColumn()
    {
        return selectedColumn;
    }

    /**
     * Returns the CalendarDay instance of the currently selected cell.
     */
    public CalendarDay getSelectedItem()
    {
        return getItem(selectedRow, selectedColumn);
    }

    /**
     * Returns the row of the selected cell.
     */
    public int getSelectedRow()
    {
        return selectedRow;
    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {
        // The table receives each cell's string form; the cell renderer in this package looks up
        // the CalendarDay by row and column instead of using this value.
        return items[rowIndex][columnIndex].toString();
    }

    /**
     * Returns the year from the currently set java.util.Date instance.
     * 
     * @return year from the current java.util.Date instance
     */
    public int getYear()
    {
        return calendar.get(Calendar.YEAR);
    }

    public boolean isShortDayCaption()
    {
        return shortDayCaption;
    }

    public synchronized void removeCalendarListener(CalendarListener l)
    {
        if (listeners != null && listeners.contains(l))
        {
            Vector v = (Vector) listeners.clone();
            v.removeElement(l);
            listeners = v;
        }
    }

    /**
     * Rebuilds the grid when the new date falls in another month or year, or when forceUpdate is
     * set; otherwise it only moves the selection to the new day. oldValue is read first so the
     * event can carry both dates.
     */
    protected void updateDates(Date aDate, boolean forceUpdate, boolean fireEvent)
    {
        Date oldValue = getDate();
        shownCalendar.setTime(aDate);

        if ((shownCalendar.get(Calendar.MONTH) != calendar.get(Calendar.MONTH))
                || (shownCalendar.get(Calendar.YEAR) != calendar.get(Calendar.YEAR)) || forceUpdate)
        {
            calendar.setTime(aDate);
            // Time fields are cleared so getDate returns midnight of the selected day.
            calendar.set(Calendar.AM_PM, Calendar.AM);
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.HOUR, 0);

            // Determine the previous and next months of the new date
            Calendar prevCal = Calendar.getInstance(locale);
            Calendar nextCal = Calendar.getInstance(locale);

            prevCal.setTime(CalendarUtil.getPreviousMonth(aDate));
            nextCal.setTime(CalendarUtil.getNextMonth(aDate));

            int prevMonth = prevCal.get(Calendar.MONTH);
            int prevYear = prevCal.get(Calendar.YEAR);

            int currentMonth = calendar.get(Calendar.MONTH);
            int currentYear = calendar.get(Calendar.YEAR);

            int nextMonth = nextCal.get(Calendar.MONTH);
            int nextYear = nextCal.get(Calendar.YEAR);

            // The column of the 1st fixes how many leading cells belong to the previous month.
            int firstDay = indexOfFirstDay(aDate);
            int daysInMonth = CalendarUtil.getDaysInMonth(aDate);
            int daysInPrevMonth = CalendarUtil.getDaysInMonth(CalendarUtil.getPreviousMonth(aDate));

            int selectedDay = calendar.get(Calendar.DAY_OF_MONTH);

            int dayIndex = 1;
            int nextMonthIndex = 1;

            // Fills 42 cells row by row; each also gets its weekend flag, set only on column 0
            // when the week starts on Sunday and otherwise only on column 6.
            for (int i = 0; i < WEEKS_IN_MONTH; i++)
            {
                for (int j = 0; j < DAYS_IN_WEEK; j++)
                {
                    // Leading cells count up to the previous month's last day. Example: firstDay 3
                    // and a 30-day previous month give days 28, 29 and 30 in columns 0 to 2.
                    if (i == 0 && j < firstDay)
                    {
                        items[i][j].setMonthType(-1);
                        items[i][j].setDay(daysInPrevMonth - firstDay + j + 1);
                        items[i][j].setStringDay(formatNumber(items[i][j].getDay()));
                        items[i][j].setToday(false);

                        items[i][j].setMonth(prevMonth);
                        items[i][j].setYear(prevYear);
                    }
                    else if (dayIndex <= daysInMonth)
                    {
                        // The cell whose day equals the date's day becomes the selected cell.
                        if (selectedDay == dayIndex)
                        {
                            setSelectedRow(i);
                            setSelectedColumn(j);
                        }

                        // Each current-month cell is compared with the system date by day, month
                        // and year, so at most one cell is marked today and only when the shown
                        // month is the current one.
                        Calendar cal = Calendar.getInstance(locale);
                        cal.setTime(aDate);
                        cal.set(Calendar.DAY_OF_MONTH, dayIndex);

                        int indexMonth = cal.get(Calendar.MONTH);
                        int indexYear = cal.get(Calendar.YEAR);

                        Calendar today = Calendar.getInstance(locale);
                        today.setTime(new Date());

                        int todayDay = today.get(Calendar.DAY_OF_MONTH);
                        int todayMonth = today.get(Calendar.MONTH);
                        int todayYear = today.get(Calendar.YEAR);

                        if (dayIndex == todayDay && indexMonth == todayMonth && indexYear == todayYear)
                        {
                            items[i][j].setToday(true);
                        }
                        else
                            items[i][j].setToday(false);

                        items[i][j].setMonthType(0);
                        items[i][j].setDay(dayIndex++);
                        items[i][j].setStringDay(formatNumber(items[i][j].getDay()));
                        items[i][j].setMonth(currentMonth);
                        items[i][j].setYear(currentYear);
                    }
                    else
                    {
                        // Later cells count up from 1 in the next month; at most six leading cells
                        // plus 31 days leave at least five cells here.
                        items[i][j].setMonthType(1);
                        items[i][j].setDay(nextMonthIndex++);
                        items[i][j].setStringDay(formatNumber(items[i][j].getDay()));
                        items[i][j].setToday(false);

                        items[i][j].setMonth(nextMonth);
                        items[i][j].setYear(nextYear);
                    }

                    // Set weekend based on first day of week
                    if (calendar.getFirstDayOfWeek() == Calendar.SUNDAY)
                        items[i][j].setWeekend(j == 0);
                    else
                        items[i][j].setWeekend(j == 6);
                }
            }

            // The data event makes the table repaint every cell from the refreshed items.
            fireTableDataChanged();
        }
        else
            selectDay(shownCalendar.get(Calendar.DAY_OF_MONTH));

        // Fires even when only the selected day moved, and also when the date did not change at
        // all.
        if (fireEvent) fireDateChanged(oldValue, getDate());
    }

    public final void setDate(Date aDate)
    {
        // Rebuilds only when the month or year changes, and always notifies listeners.
        updateDates(aDate, false, true);
    }

    /**
     * Sets the day in the current month with time cleared, then selects the current-month cell
     * with that number; off-month cells with the same number are skipped, and if none matches the
     * old selection stays.
     */
    protected void selectDay(int day)
    {
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.AM_PM, Calendar.AM);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.HOUR, 0);

        for (int i = 0; i < WEEKS_IN_MONTH; i++)
            for (int j = 0; j < DAYS_IN_WEEK; j++)
                if (items[i][j].getMonthType() == 0 && items[i][j].getDay() == day)
                {
                    setSelectedRow(i);
                    setSelectedColumn(j);
                }
    }

    /**
     * Sets a new locale for the current model and refills the calendar items for the current date.
     */
    public void setLocale(Locale locale)
    {
        // Only a different locale triggers work; the date is carried into new Calendar and format
        // objects, captions are rebuilt before the grid because indexOfFirstDay depends on them,
        // and listeners hear the locale change but get no date event from the rebuild.
        if (!this.locale.equals(locale))
        {
            this.locale = locale;
            Date date = getDate();
            calendar = Calendar.getInstance(this.locale);
            calendar.setTime(date);
            shownCalendar = Calendar.getInstance(this.locale);
            numberFormat = NumberFormat.getIntegerInstance(this.locale);
            dayFormat = new SimpleDateFormat(strings[1], this.locale);
            updateColumnNames();
            fireLocaleChanged(this.locale, getDate());
            updateDates(getDate(), true, false);
        }
    }

    public void setSelectedColumn(int selectedColumn)
    {
        this.selectedColumn = selectedColumn;
    }

    public void setSelectedRow(int selectedRow)
    {
        this.selectedRow = selectedRow;
    }

    public void setShortDayCaption(boolean shortDayCaption)
    {
        if (this.shortDayCaption != shortDayCaption)
        {
            this.shortDayCaption = shortDayCaption;
            updateColumnNames();
        }
    }
}
