/*
 * Declares an empty package-private class with no members.
 */
package com.jp.comp.calendar;

class CalendarStub {
}
