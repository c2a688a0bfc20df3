/*
 * A multi-month calendar panel that registers itself as its own day-renderer listener, so every
 * rendered date can take tooltip, border, colors, font style and icon from a matching CalendarDay.
 */
package com.jp.samples.comp.calendarnew;

import com.jp.comp.calendar.CalendarContext;
import com.jp.comp.calendar.CalendarDayRendererListener;
import com.jp.comp.calendar.MultiCalendarPanel;

import java.awt.Component;
import java.util.Date;

import javax.swing.JLabel;

/**
 * Demo multiple month calendar panel.
 */
public class DemoMultipleMonthCalendarPanel extends MultiCalendarPanel
                                            implements
                                               CalendarDayRendererListener
{
   /**
    * Instantiate DemoMultipleMonthCalendarPanel.
    */
   public DemoMultipleMonthCalendarPanel()
   {
      super();

      addCalendarDayRendererListener(this);
   }

   /**
    * Exposes the current date under the dateProperties name by delegating to getDate.
    */
   public Date getDateProperties() {

      return getDate();
   }

   /**
    * Applies the settings of the matching calendar day, if any,
    * to the renderer component of the given date.
    */
   public void onCalendarDayRenderer(CalendarContext calendarContext,
         Date value, Component renderer) {

      // The lookup runs twice for a matching date; when it finds nothing, the renderer keeps its
      // defaults.
      if (CalendarDay.getCalendarDay(value) != null) {
         CalendarDay calendarDay = CalendarDay.getCalendarDay(value);

         // The tooltip, border and icon branches cast to JLabel, so a renderer of another type
         // fails only when one of those settings is non-null.
         if (calendarDay.getToolTipText() != null) {
            ((JLabel) renderer).setToolTipText(calendarDay.getToolTipText());
         }

         if (calendarDay.getBorder() != null) {
            ((JLabel) renderer).setBorder(calendarDay.getBorder());
         }

         if (calendarDay.getForeground() != null) {
            renderer.setForeground(calendarDay.getForeground());
         }

         if (calendarDay.getBackground() != null) {
            renderer.setBackground(calendarDay.getBackground());
         }

         // The font style is applied on every match, keeping the current family and size.
         renderer.setFont(renderer.getFont().deriveFont(
               calendarDay.getFontStyle()));

         if (calendarDay.getIcon() != null) {
            ((JLabel) renderer).setIcon(calendarDay.getIcon());
         }
      }
   }

   public void setDateProperties(Date date) {

   }
}
