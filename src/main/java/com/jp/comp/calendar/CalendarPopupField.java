/*
 * A date entry component that pairs a text field, whose content is held by a locale-aware
 * DateDocument, with a lazily built CalendarComponent used as the popup panel. The document is the
 * single store of the current date: getDate, getYear, getMonth and getDayOfMonth read it, and
 * setDate writes it and then queues a caret refresh on the event thread. Appearance settings,
 * action listeners and date listeners are forwarded to the calendar, while the calendar's calendar
 * and property events are re-fired with this field as their source. Before the popup opens, the
 * calendar is seeded with the field's date or with today. Picking a day closes the menu path,
 * writes the date back and notifies CalendarListeners.
 */
package com.jp.comp.calendar;

import dev.gui.actions.BasicAction;
import dev.gui.field.PopupField;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

public class CalendarPopupField extends PopupField implements CalendarListener, PropertyChangeListener, CalendarContext
{
  /**
   * Order matters here: locale must be set before getCalendar builds the popup calendar with it,
   * and the document must exist before it is installed in the text field. The hot key is bound in
   * the WHEN_ANCESTOR_OF_FOCUSED_COMPONENT map, so it fires while the text field or anything
   * inside it has focus.
   */
  public CalendarPopupField(Locale locale)
  {
    this.locale = locale;
    int i = CalendarBase.controlFlag;
    document = new DateDocument(locale);
    setPopupPanel(getCalendar());
    setField(new JTextField());
    ((JTextField)getField()).setDocument(document);
    ((JTextField)getField()).setInputVerifier(new DateInputVerifier(this, document));
    ((JTextField)getField()).getDocument().addDocumentListener(new CaretFollowListener(this));
    ((JTextField)getField()).getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(DEFAULT_POPUP_CALENDAR_HOT_KEY, popupHotKeyActionName);
    ((JTextField)getField()).getActionMap().put(popupHotKeyActionName, new DateFieldAction(this));
    setPopupButtonToolTipText(strings[1]);
    scheduleRefresh();
    // Today is normalised to midnight in the default time zone; for example, a field created at
    // 15:42:10.250 sets today to the same date at 00:00:00.000. Because today is static, every new
    // field overwrites the shared value.
    Calendar cal = Calendar.getInstance();
    cal.setTime(new Date());
    cal.set(Calendar.AM_PM, Calendar.AM);
    cal.set(Calendar.MILLISECOND, 0);
    cal.set(Calendar.SECOND, 0);
    cal.set(Calendar.MINUTE, 0);
    cal.set(Calendar.HOUR_OF_DAY, 0);
    cal.set(Calendar.HOUR, 0);
    today = cal.getTime();
    if (i != 0)
      BasicAction.counter++;
  }

  public CalendarPopupField()
  {
    this(Locale.getDefault());
  }

  /**
   * Static bridge that lets classes in this package run the inherited btnPopup_actionPerformed
   * handler of a given field.
   */
  static void invokePopupButton(CalendarPopupField field, ActionEvent event)
  {
    field.btnPopup_actionPerformed(event);
  }

  /**
   * Action listeners are registered on the popup calendar, not on this component, so they receive
   * the calendar's action events.
   */
  public synchronized void addActionListener(ActionListener actionListener)
  {
    getCalendar().addActionListener(actionListener);
  }

  public void addCalendarDateListener(CalendarDateListener calendarDateListener)
  {
    getCalendar().addCalendarDateListener(calendarDateListener);
  }

  public void addCalendarDayRendererListener(CalendarDayRendererListener calendarDayRendererListener)
  {
    getCalendar().addCalendarDayRendererListener(calendarDayRendererListener);
  }

  /**
   * Copy-on-write: the vector is cloned, extended and then swapped in, so a vector once assigned
   * to calendarListeners is not modified afterwards. Adding a listener that is already present
   * changes nothing.
   */
  public void addCalendarListener(CalendarListener calendarListener)
  {
    Vector v = calendarListeners == null ? new Vector(2) : (Vector)calendarListeners.clone();
    if (!v.contains(calendarListener))
    {
      v.addElement(calendarListener);
      calendarListeners = v;
    }
  }

  /**
   * Seeds the calendar with the field's date, or with today when the text holds no date. Focusing
   * the calendar is deferred with invokeLater so that it runs after the current event has
   * finished.
   */
  protected void beforeShowPopup()
  {
    Date date = getDate();
    if (date != null)
    {
      getCalendar().setDate(date);
      if (CalendarBase.controlFlag != 0)
        getCalendar().setDate(today);
    }
    else
    {
      getCalendar().setDate(today);
    }
    SwingUtilities.invokeLater(new FocusCalendarTask(this));
  }

  /**
   * Relays the calendar's date change to this field's own CalendarListeners.
   */
  public void dateChanged(DateChangeEvent event)
  {
    fireDateChanged(event.getOldDate(), event.getNewDate());
  }

  /**
   * Clearing the MenuSelectionManager path dismisses any open popup menu before the date is
   * written back. Listeners then get an event whose old and new dates are both the value read back
   * from the document.
   */
  public void dateSelected(DateChangeEvent event)
  {
    MenuSelectionManager.defaultManager().clearSelectedPath();
    setDate(event.getNewDate());
    fireDateSelected();
  }

  /**
   * Listeners are called in registration order. The method re-reads calendarListeners at every
   * step and does nothing while no listener has ever been added.
   */
  protected void fireDateChanged(Date oldDate, Date newDate)
  {
    if (calendarListeners != null)
    {
      DateChangeEvent event = new DateChangeEvent(this, oldDate, newDate);
      int i = 0;
      boolean skipCheck = CalendarBase.controlFlag != 0;
      do
      {
        if (!skipCheck && i >= calendarListeners.size())
          break;
        skipCheck = false;
        ((CalendarListener)calendarListeners.elementAt(i)).dateChanged(event);
        i++;
      }
      while (true);
    }
  }

  protected void fireDateSelected()
  {
    if (calendarListeners != null)
    {
      DateChangeEvent event = new DateChangeEvent(this, getDate(), getDate());
      int i = 0;
      boolean skipCheck = CalendarBase.controlFlag != 0;
      do
      {
        if (!skipCheck && i >= calendarListeners.size())
          break;
        skipCheck = false;
        ((CalendarListener)calendarListeners.elementAt(i)).dateSelected(event);
        i++;
      }
      while (true);
    }
  }

  protected void fireLocaleChanged(Locale locale, Date date)
  {
    if (calendarListeners != null)
    {
      int i = 0;
      boolean skipCheck = CalendarBase.controlFlag != 0;
      do
      {
        if (!skipCheck && i >= calendarListeners.size())
          break;
        skipCheck = false;
        ((CalendarListener)calendarListeners.elementAt(i)).localeChanged(this, locale, date);
        i++;
      }
      while (true);
    }
  }

  /**
   * The about text comes from strings[0], which the static block fills.
   */
  public String getAbout()
  {
    return strings[0];
  }

  /**
   * The colour getters and setters in this class address the popup calendar, not the text field.
   */
  public Color getBackground()
  {
    return getCalendar().getBackground();
  }

  /**
   * The calendar is created on first use, and this field registers as its calendar and property
   * listener so that its events can be re-fired from here. The first call comes from the
   * constructor through setPopupPanel.
   */
  public CalendarComponent getCalendar()
  {
    if (calendar == null)
    {
      calendar = new CalendarComponent(locale);
      calendar.addCalendarListener(this);
      calendar.addPropertyChangeListener(this);
    }
    return calendar;
  }

  public CalendarNavigator getCalendarController()
  {
    return getCalendar().getCalendarController();
  }

  public CalendarDayRenderer getCalendarDayRenderer()
  {
    return getCalendar().getCalendarDayRenderer();
  }

  /**
   * The document holds the date. Callers in this class treat a null result as no date.
   */
  public Date getDate()
  {
    return document.getDate();
  }

  /**
   * With no date, the fresh Calendar still holds the current instant, so the current day is
   * returned; for example, an empty field on the 9th gives 9.
   */
  public int getDayOfMonth()
  {
    Calendar cal = Calendar.getInstance(locale);
    Date d = getDate();
    if (d != null)
      cal.setTime(d);
    return cal.get(Calendar.DAY_OF_MONTH);
  }

  public DateDocument getDocument()
  {
    return document;
  }

  public Color getForeground()
  {
    return getCalendar().getForeground();
  }

  public Color getGridColor()
  {
    // Reads calendar directly rather than through getCalendar. The constructor has already built
    // it, so it is non-null after construction.
    return calendar.getGridColor();
  }

  public Color getHeaderForeground()
  {
    return getCalendar().getHeaderForeground();
  }

  public Locale getLocale()
  {
    return locale;
  }

  /**
   * The month follows java.util.Calendar, so January is 0 and December is 11; an empty field gives
   * the current month.
   */
  public int getMonth()
  {
    Calendar cal = Calendar.getInstance(locale);
    Date d = getDate();
    if (d != null)
      cal.setTime(d);
    return cal.get(Calendar.MONTH);
  }

  public Color getOffMonthWeekdayBackground()
  {
    return getCalendar().getOffMonthWeekdayBackground();
  }

  public Color getOffMonthWeekdayForeground()
  {
    return getCalendar().getOffMonthWeekdayForeground();
  }

  public Color getOffMonthWeekendBackground()
  {
    return getCalendar().getOffMonthWeekendBackground();
  }

  public Color getOffMonthWeekendForeground()
  {
    return getCalendar().getOffMonthWeekendForeground();
  }

  /**
   * Scans the bindings of the text field's input map for a keystroke mapped to
   * popupHotKeyActionName. It returns the first match, or null when none is bound.
   */
  public KeyStroke getPopupCalendarHotKey()
  {
    KeyStroke keys[] = ((JTextField)getField()).getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).keys();
    KeyStroke keystroke = null;
    int i = 0;
    boolean skipCheck = CalendarBase.controlFlag != 0;
    do
    {
      if (!skipCheck && i >= keys.length)
        break;
      skipCheck = false;
      if (!((String)((JTextField)getField()).getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(keys[i])).equals(popupHotKeyActionName))
      {
        i++;
        continue;
      }
      keystroke = keys[i];
      break;
    }
    while (true);
    return keystroke;
  }

  /**
   * The width is raised to at least 100 pixels: a preferred width of 80 becomes 100, while 140
   * stays 140. The height is kept as is.
   */
  public Dimension getPreferredSize()
  {
    Dimension d = super.getPreferredSize();
    d.width = Math.max(d.width, 100);
    return d;
  }

  public Color getTodayBorderColor()
  {
    return getCalendar().getTodayBorderColor();
  }

  public int getTodayBorderThickness()
  {
    return getCalendar().getTodayBorderThickness();
  }

  public Color getWeekendBackground()
  {
    return getCalendar().getWeekendBackground();
  }

  public Color getWeekendForeground()
  {
    return getCalendar().getWeekendForeground();
  }

  /**
   * An empty field yields the current year.
   */
  public int getYear()
  {
    Calendar cal = Calendar.getInstance(locale);
    Date d = getDate();
    if (d != null)
      cal.setTime(d);
    return cal.get(Calendar.YEAR);
  }

  public int getYearDigitsAmount()
  {
    return document.getYearDigitsAmount();
  }

  public boolean isAllowSelectOffMonthDays()
  {
    return getCalendar().isAllowSelectOffMonthDays();
  }

  public boolean isPreserveCurrentDate()
  {
    return getCalendar().isPreserveCurrentDate();
  }

  public boolean isShortDayCaption()
  {
    return getCalendar().isShortDayCaption();
  }

  public boolean isShowGrid()
  {
    return getCalendar().isShowGrid();
  }

  public boolean isShowHorizontalLines()
  {
    return getCalendar().isShowHorizontalLines();
  }

  public boolean isShowOffMonthDays()
  {
    return getCalendar().isShowOffMonthDays();
  }

  public boolean isShowVerticalLines()
  {
    return getCalendar().isShowVerticalLines();
  }

  public void localeChanged(CalendarContext calendarContext, Locale locale, Date date)
  {
    fireLocaleChanged(locale, date);
  }

  /**
   * Re-fires the calendar's property changes under this component, so listeners on the field see
   * them.
   */
  public void propertyChange(PropertyChangeEvent event)
  {
    firePropertyChange(event.getPropertyName(), event.getOldValue(), event.getNewValue());
  }

  public synchronized void removeActionListener(ActionListener actionListener)
  {
    getCalendar().removeActionListener(actionListener);
  }

  public void removeCalendarDateListener(CalendarDateListener calendarDateListener)
  {
    getCalendar().removeCalendarDateListener(calendarDateListener);
  }

  public void removeCalendarDayRendererListener(CalendarDayRendererListener calendarDayRendererListener)
  {
    getCalendar().removeCalendarDayRendererListener(calendarDayRendererListener);
  }

  /**
   * Copy-on-write removal that mirrors addCalendarListener. It does nothing when the list is null
   * or the listener is absent.
   */
  public void removeCalendarListener(CalendarListener calendarListener)
  {
    if (calendarListeners != null && calendarListeners.contains(calendarListener))
    {
      Vector v = (Vector)calendarListeners.clone();
      v.removeElement(calendarListener);
      calendarListeners = v;
    }
  }

  public void setAbout(String about)
  {
  }

  public void setAllowSelectOffMonthDays(boolean flag)
  {
    getCalendar().setAllowSelectOffMonthDays(flag);
  }

  public void setBackground(Color color)
  {
    getCalendar().setBackground(color);
  }

  public void setCalendarController(CalendarNavigator calendarController)
  {
    getCalendar().setCalendarController(calendarController);
  }

  public void setCalendarDayRenderer(CalendarDayRenderer calendarDayRenderer)
  {
    getCalendar().setCalendarDayRenderer(calendarDayRenderer);
  }

  /**
   * CaretResetTask is queued on the event dispatch thread, so it runs only after the current event
   * and the document update have completed.
   */
  protected void scheduleRefresh()
  {
    SwingUtilities.invokeLater(new CaretResetTask(this));
  }

  /**
   * The date goes into the document first, so the repaint and the queued refresh see the new text.
   */
  public final void setDate(Date date)
  {
    document.setDate(date);
    repaint();
    scheduleRefresh();
  }

  public void setForeground(Color color)
  {
    getCalendar().setForeground(color);
  }

  /**
   * Like getGridColor, this writes to calendar directly and relies on the constructor having
   * created it.
   */
  public void setGridColor(Color color)
  {
    calendar.setGridColor(color);
  }

  public void setHeaderForeground(Color color)
  {
    getCalendar().setHeaderForeground(color);
  }

  /**
   * The locale field has to change as well, because getYear, getMonth and getDayOfMonth build
   * their Calendar from it.
   */
  public void setLocale(Locale locale)
  {
    this.locale = locale;
    document.setLocale(locale);
    getCalendar().setLocale(locale);
    repaint();
    scheduleRefresh();
  }

  public void setOffMonthWeekdayBackground(Color color)
  {
    getCalendar().setOffMonthWeekdayBackground(color);
  }

  public void setOffMonthWeekdayForeground(Color color)
  {
    getCalendar().setOffMonthWeekdayForeground(color);
  }

  public void setOffMonthWeekendBackground(Color color)
  {
    getCalendar().setOffMonthWeekendBackground(color);
  }

  public void setOffMonthWeekendForeground(Color color)
  {
    getCalendar().setOffMonthWeekendForeground(color);
  }

  /**
   * The old binding is removed first, so only one keystroke maps to the popup action. Listeners
   * get the previous stroke, or null, as the old value.
   */
  public void setPopupCalendarHotKey(KeyStroke keystroke)
  {
    KeyStroke oldHotKey = getPopupCalendarHotKey();
    if (oldHotKey != null)
      ((JTextField)getField()).getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).remove(oldHotKey);
    ((JTextField)getField()).getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(keystroke, popupHotKeyActionName);
    firePropertyChange(PROPERTY_POPUP_HOTKEY, oldHotKey, keystroke);
  }

  public void setPreserveCurrentDate(boolean flag)
  {
    getCalendar().setPreserveCurrentDate(flag);
  }

  public void setShortDayCaption(boolean flag)
  {
    getCalendar().setShortDayCaption(flag);
  }

  public void setShowGrid(boolean flag)
  {
    getCalendar().setShowGrid(flag);
  }

  public void setShowHorizontalLines(boolean flag)
  {
    getCalendar().setShowHorizontalLines(flag);
  }

  public void setShowOffMonthDays(boolean flag)
  {
    getCalendar().setShowOffMonthDays(flag);
  }

  public void setShowVerticalLines(boolean flag)
  {
    getCalendar().setShowVerticalLines(flag);
  }

  public void setTodayBorderColor(Color color)
  {
    getCalendar().setTodayBorderColor(color);
  }

  public void setTodayBorderThickness(int todayBorderThickness)
  {
    getCalendar().setTodayBorderThickness(todayBorderThickness);
  }

  public void setWeekendBackground(Color color)
  {
    getCalendar().setWeekendBackground(color);
  }

  public void setWeekendForeground(Color color)
  {
    getCalendar().setWeekendForeground(color);
  }

  /**
   * The old value is read before the document changes so that the property event carries both
   * values. Only the text field is repainted.
   */
  public void setYearDigitsAmount(int yearDigitsAmount)
  {
    int old = getYearDigitsAmount();
    document.setYearDigitsAmount(yearDigitsAmount);
    getField().repaint();
    firePropertyChange(PROPERTY_YEAR_DIGITS_AMOUNT, old, yearDigitsAmount);
  }
  /**
   * By default, the Down arrow with no modifiers opens the popup.
   */
  public static final KeyStroke DEFAULT_POPUP_CALENDAR_HOT_KEY = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);
  protected static final String popupHotKeyActionName;
  public static final String PROPERTY_POPUP_HOTKEY;
  public static final String PROPERTY_YEAR_DIGITS_AMOUNT;
  /**
   * strings[0] holds the about text and strings[1] holds the popup button tooltip.
   */
  private static String strings[] = new String[2];

  /**
   * Because the field is transient, a deserialized instance starts with null, which the fire
   * methods treat as having no listeners.
   */
  private transient Vector calendarListeners;
  protected DateDocument document;
  protected Locale locale;
  protected Date date;
  private CalendarComponent calendar;
  /**
   * The field is shared by all instances and is rewritten by each constructor.
   */
  protected static Date today;

  // Stored strings are XOR-encoded with a repeating five-value key.
  private static String decode(String s)
  {
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 123;
          break;
        case 1:
          key = 2;
          break;
        case 2:
          key = 43;
          break;
        case 3:
          key = 118;
          break;
        default:
          key = 28;
          break;
      }
      // The key is chosen by position modulo 5, so position 7 uses the case for 7 % 5 = 2. XOR is
      // its own inverse, so applying the same key again restores the input.
      chars[i] = (char)(chars[i] ^ key);
    }
    // Interning returns the canonical String instance for this text.
    return new String(chars).intern();
  }

  /**
   * Static initializers run in textual order, so the strings array is already allocated here. The
   * constructor relies on these names and on strings[1].
   */
  static
  {
    popupHotKeyActionName = decode("");
    PROPERTY_YEAR_DIGITS_AMOUNT = decode("");
    PROPERTY_POPUP_HOTKEY = decode("");
    strings[0] = decode("");
    strings[1] = decode("");
  }
}
