/*
 * Abstract Swing panel base for the calendar components that holds their listener lists and the
 * two off-month-day flags, and sends events to those listeners. Listener lists are copy-on-write
 * Vectors: add and remove build a changed clone under the object lock and swap the field in, so
 * these methods never modify a Vector once it has been published. The date-change and day-renderer
 * lists hold at most one entry, and their dispatch methods call a listener only in that case. A
 * veto check runs through checkAboutToChangeDate, which guards against being re-entered.
 */
package com.jp.comp.calendar;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Gère les événements piur CalendarBase2
 * Contient les éléments statiques
 *
 */
public abstract class CalendarBase extends JPanel implements CalendarContext {

	/** définit si les jours extérieurs au mois sont affichés */
	public static final String PROPERTY_SHOW_OFFMONTH_DAYS = decode("");
	/** définit si les jours extérieurs au mois sont sélectionnables */
	public static final String PROPERTY_ALLOW_SELECT_OFFMONTH_DAYS = decode("");

	/**
	 * All four listener Vectors are transient and start null, so they are null before the first
	 * add and after deserialization; every fire and notify method checks for null first.
	 */
	protected transient Vector actionListeners;
	/**
	 * The setters keep this consistent with showOffMonthDays: allowing selection turns showing on,
	 * and hiding turns selection off, so allow implies show.
	 */
	protected boolean allowSelectOffMonthDays;
	protected transient Vector calendarDateListeners;
	protected transient Vector dayRendererListeners;
	protected transient Vector calendarListeners;
	protected Locale locale;
	protected boolean showOffMonthDays = true;
	/**
	 * Re-entrancy guard for checkAboutToChangeDate: true while a date listener is being asked, so
	 * a date change that the listener itself triggers is not checked again.
	 */
	protected boolean inDateChange;

	// XOR-decodes an obfuscated string literal
	private static String decode(String s) {
		// Each character is XORed with a key chosen by its index modulo 5, so the key sequence
		// repeats every five characters; the result is interned.
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 83;
					break;
				case 1:
					key = 68;
					break;
				case 2:
					key = 68;
					break;
				case 3:
					key = 38;
					break;
				default:
					key = 110;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Both off-month flags start true (showOffMonthDays through its initializer), which meets the
	 * rule that selecting off-month days implies showing them.
	 */
	public CalendarBase() {
		allowSelectOffMonthDays = true;
		inDateChange = false;
	}
	
    /**
     * Returns true only when the single date listener vetoes; a nested call made while a check is
     * already running returns false without asking anyone.
     */
    protected boolean checkAboutToChangeDate(CalendarContext calendarContext, Date oldDate, Date newDate) {
        boolean vetoed = false;
        if(!inDateChange) {
	        inDateChange = true;
	        // The listener gets copies of both dates, so changing them cannot alter the caller's
	        // objects; both arguments must be non-null because getTime is called on them.
	        vetoed = notifyAboutToChangeDate(calendarContext, new Date(oldDate.getTime()), new Date(newDate.getTime()));
       		inDateChange = false;
        }
        return vetoed;
    }

	public synchronized void addActionListener(ActionListener actionListener) {
		// The shared Vector is never modified in place; a listener that is already registered is
		// not added twice.
		Vector vector = actionListeners == null ? new Vector(2) : (Vector) actionListeners.clone();
		if (!vector.contains(actionListener)) {
			vector.addElement(actionListener);
			actionListeners = vector;
		}
	}
	
	public synchronized void addCalendarDateListener(CalendarDateListener calendarDateListener) {
		Vector vector = calendarDateListeners == null ? new Vector(2) : (Vector) calendarDateListeners.clone();
		if (!vector.contains(calendarDateListener)) {
			// Clearing the clone makes the new listener replace any earlier one, so at most one
			// date listener is registered; notifyAboutToChangeDate relies on this by asking only
			// when the size is 1.
			vector.removeAllElements();
			vector.addElement(calendarDateListener);
			calendarDateListeners = vector;
		}
	}

	public synchronized void addCalendarDayRendererListener(CalendarDayRendererListener calendarDayRendererListener) {
		Vector vector = dayRendererListeners == null ? new Vector(2) : (Vector) dayRendererListeners.clone();
		if (!vector.contains(calendarDayRendererListener)) {
			// Same single-slot replacement as for date listeners; fireRenderDay calls the listener
			// only when exactly one is present.
			vector.removeAllElements();
			vector.addElement(calendarDayRendererListener);
			dayRendererListeners = vector;
		}
	}

	public synchronized void addCalendarListener(CalendarListener calendarListener) {
		Vector vector = calendarListeners == null ? new Vector(2) : (Vector) calendarListeners.clone();
		if (!vector.contains(calendarListener)) {
			vector.addElement(calendarListener);
			calendarListeners = vector;
		}
	}

    protected boolean notifyAboutToChangeDate(CalendarContext calendarContext, Date oldDate, Date newDate) {
    	boolean vetoed = false;
        // With no date listener registered, the change is allowed and false is returned.
        if(calendarDateListeners != null){
			if (calendarDateListeners.size() == 1) {
			    vetoed = ((CalendarDateListener) calendarDateListeners.elementAt(0)).aboutToChangeDate(calendarContext, oldDate, newDate);
			}
        }
        return vetoed;
    }

    protected void fireActionPerformed(ActionEvent actionEvent) {
		if (actionListeners != null) {
			// Iterates a local reference; because add and remove swap in a new Vector, a change
			// made during dispatch takes effect from the next event.
			Vector vector = actionListeners;
			int i = vector.size();
			for (int j = 0; j < i; j++) {
				ActionListener actionListener = (ActionListener) vector.elementAt(j);
				actionListener.actionPerformed(actionEvent);
			}
		}
	}

	protected void fireDateChanged(Date oldDate, Date newDate) {
		if (calendarListeners != null) {
			DateChangeEvent dateChangeEvent = new DateChangeEvent(this, oldDate, newDate);
			for (int i = 0; i < calendarListeners.size(); i++) {
				((CalendarListener) calendarListeners.elementAt(i)).dateChanged(dateChangeEvent);
			}
		}
	}

	protected void fireDateSelected() {
		if (calendarListeners != null) {
			// The selection event carries the current getDate() value as both its old and its new
			// date.
			DateChangeEvent dateChangeEvent = new DateChangeEvent(this, getDate(), getDate());
			for (int i = 0; i < calendarListeners.size(); i++) {
				((CalendarListener) calendarListeners.elementAt(i)).dateSelected(dateChangeEvent);
			}
		}
	}

	protected void fireLocaleChanged(Locale locale, Date date) {
		if (calendarListeners != null) {
			for (int i = 0; i < calendarListeners.size(); i++) {
				((CalendarListener) calendarListeners.elementAt(i)).localeChanged(this, locale, date);
			}
		}
	}

    protected void fireRenderDay(CalendarContext calendarContext, Date day, Component component) {
        if(dayRendererListeners != null){
			if (dayRendererListeners.size() == 1) {
			    ((CalendarDayRendererListener) dayRendererListeners.elementAt(0)).onCalendarDayRenderer(calendarContext, day, component);
			}
        }
	}

	public boolean isAllowSelectOffMonthDays() {
		return allowSelectOffMonthDays;
	}

	public boolean isShowOffMonthDays() {
		return showOffMonthDays;
	}

    public synchronized void removeActionListener(ActionListener actionListener) {
        // Removing a listener that is not registered, or from a list that was never created, does
        // nothing and allocates nothing.
        if(actionListeners != null && actionListeners.contains(actionListener)){
            Vector vector = (Vector)actionListeners.clone();
            vector.removeElement(actionListener);
            actionListeners = vector;
        }
    }

    public synchronized void removeCalendarDateListener(CalendarDateListener calendarDateListener) {
        if(calendarDateListeners != null && calendarDateListeners.contains(calendarDateListener)){
            Vector vector = (Vector)calendarDateListeners.clone();
            vector.removeElement(calendarDateListener);
            calendarDateListeners = vector;
        }
    }

    public synchronized void removeCalendarDayRendererListener(CalendarDayRendererListener calendarDayRendererListener) {
        if(dayRendererListeners != null && dayRendererListeners.contains(calendarDayRendererListener)){
            Vector vector = (Vector)dayRendererListeners.clone();
            vector.removeElement(calendarDayRendererListener);
            dayRendererListeners = vector;
        }
    }

    public synchronized void removeCalendarListener(CalendarListener calendarListener) {
        if(calendarListeners != null && calendarListeners.contains(calendarListener)){
            Vector vector = (Vector)calendarListeners.clone();
            vector.removeElement(calendarListener);
            calendarListeners = vector;
        }
    }

	public void setAllowSelectOffMonthDays(boolean allow) {
		boolean old = isAllowSelectOffMonthDays();

		allowSelectOffMonthDays = allow;
		// Allowing off-month selection forces the days visible; disallowing it leaves
		// showOffMonthDays as it was.
		if (allowSelectOffMonthDays) {
			showOffMonthDays = true;
		}
		repaint();
		// Only this property is announced: the boolean firePropertyChange sends nothing when old
		// equals allow, and the forced change to showOffMonthDays raises no event.
		firePropertyChange(PROPERTY_ALLOW_SELECT_OFFMONTH_DAYS, old, allow);
	}

	public void setShowOffMonthDays(boolean show) {
		boolean old = isShowOffMonthDays();

		showOffMonthDays = show;
		// Hiding off-month days also forbids selecting them, keeping the rule that allow implies
		// show.
		if (!showOffMonthDays) {
			allowSelectOffMonthDays = false;
		}
		repaint();
		firePropertyChange(PROPERTY_SHOW_OFFMONTH_DAYS, old, show);
	}
	
	public static int flag = 0;

	public static int controlFlag;
}
