/*
 * Runnable that restores focus inside the view's current calendar, then requests focus for the
 * view itself.
 */
package com.jp.comp.calendar;

class FocusRequestTask implements Runnable {
    private final MultiCalendarPanel view;

    FocusRequestTask(MultiCalendarPanel view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.currentCalendar.restoreFocus();
        view.requestFocus();
    }
}
