/*
 * A month calendar component that styles single day cells from per-date CalendarDay settings and
 * keeps its top and bottom decorations on separate sides. The constructor registers the panel as
 * its own day-renderer listener, so each rendered date passes through onCalendarDayRenderer. It
 * also records the decorations present at that moment as the inspector's choices. The two
 * decoration setters call each other to clear a decoration that is moved to the opposite side,
 * then attach it as a child using a decoded layout constraint.
 */
package com.jp.samples.comp.calendarnew;

import com.jp.comp.calendar.CalendarComponent;
import com.jp.comp.calendar.CalendarContext;
import com.jp.comp.calendar.CalendarDayRendererListener;
import com.jp.comp.calendar.CalendarDecoration;
import com.jp.comp.inspector.PropertyChoiceProvider;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JLabel;

/**
 * Demo month calendar panel.
 */
public class DemoMonthCalendarPanel extends CalendarComponent
                                    implements
                                       CalendarDayRendererListener,
                                       PropertyChoiceProvider
{
   protected List fPropertyChoices = new ArrayList();

   /**
    * Instantiate DemoMonthCalendarPanel.
    */
   public DemoMonthCalendarPanel()
   {
      super();

      // The choices are captured once here, so decorations set later do not appear in the list.
      this.fPropertyChoices.add(getTopDecoration());
      this.fPropertyChoices.add(getBottomDecoration());

      // Self-registration means every day the superclass renders is passed back to
      // onCalendarDayRenderer below.
      addCalendarDayRendererListener(this);
   }

   public Date getDateProperties() {

      return getDate();
   }

   /**
    * The type argument is ignored; the same list is returned for every requested type.
    */
   public List getPropertyChoices(Class type) {

      return this.fPropertyChoices;
   }

   /**
    * Applies the settings of the matching calendar day, if any,
    * to the renderer component of the given date.
    */
   public void onCalendarDayRenderer(CalendarContext calendarContext,
         Date value, Component renderer) {

      // Dates without a CalendarDay keep the default rendering. Each attribute is applied only
      // when it is non-null, except the font style, which is always applied. The JLabel casts
      // require the renderer to be a JLabel whenever a tooltip, border or icon is set.
      if (CalendarDay.getCalendarDay(value) != null) {
         CalendarDay calendarDay = CalendarDay.getCalendarDay(value);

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

         // deriveFont(int) keeps the current family and size and replaces only the style.
         renderer.setFont(renderer.getFont().deriveFont(
               calendarDay.getFontStyle()));

         if (calendarDay.getIcon() != null) {
            ((JLabel) renderer).setIcon(calendarDay.getIcon());
         }
      }
   }

   public void setBottomDecoration(CalendarDecoration bottomDecoration)
   {

      // The identity check ends the mutual calls with setTopDecoration. For example, with top D
      // and bottom E, setBottomDecoration(D) first calls setTopDecoration(null), which clears the
      // top without calling back because E is not null, and then stores D as the bottom.
      if (fBottomDecoration == bottomDecoration) {
         return;
      }

      if (bottomDecoration == getTopDecoration()) {
         setTopDecoration(null);
      }

      super.setBottomDecoration(bottomDecoration);

      // Index 0 of decorationConstraints is the bottom constraint and index 1 the top; a
      // decoration that already has this panel as its parent is not added again.
      if ((bottomDecoration != null) && (bottomDecoration.getParent() != this)) {
         add(bottomDecoration, decorationConstraints[0]);
      }
   }

   public void setDateProperties(Date date) {

   }

   public void setTopDecoration(CalendarDecoration topDecoration)
   {

      if (fTopDecoration == topDecoration) {
         return;
      }

      // Clears the bottom first so that one decoration never holds both positions at once.
      if (topDecoration == getBottomDecoration()) {
         setBottomDecoration(null);
      }

      super.setTopDecoration(topDecoration);

      if ((topDecoration != null) && (topDecoration.getParent() != this)) {
         add(topDecoration, decorationConstraints[1]);
      }
   }

   /**
    * Decoration constraints.
    */
   static private String[] decorationConstraints =
   {
      /*  0 */ DemoMonthCalendarPanel.decodeString("".toCharArray()),
      /*  1 */ DemoMonthCalendarPanel.decodeString("".toCharArray()),
   };

   /* Decoding of the encoded string constants. */
   private static String decodeString(char[] bufferChars) {
      // Decodes the literal's characters in place, XORing position i with cipherKeys[i % 5], with
      // no single-character pre-step, and interns the result.
      int cipherKeyCount = 5;
      int[] cipherKeys = {44, 76, 34, 109, 69};
      int i = 0;

      while (i < bufferChars.length) {
         switch(i % cipherKeyCount)
         {
            case 0:
               bufferChars[i] ^= cipherKeys[0];
               break;
            case 1:
               bufferChars[i] ^= cipherKeys[1];
               break;
            case 2:
               bufferChars[i] ^= cipherKeys[2];
               break;
            case 3:
               bufferChars[i] ^= cipherKeys[3];
               break;
            default:
               bufferChars[i] ^= cipherKeys[4];
               break;
         }
         i++;
      }

      return new String(bufferChars).intern();
   }
}
